/*
 * Read-only s13 that serves class-loader resources. Every write-type override throws IOException
 * naming the instance. q and t turn the path into a string relative to ROOT, try each (file
 * system, base) pair from roots in list order, and return the first hit. y instead asks the
 * ClassLoader for a resource URL and reads from it. All three lookups refuse paths whose name ends
 * with ".class".
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

public final class ClassLoaderFileSystem extends s13 {
    public static final ar5 ROOT;
    public final ClassLoader classLoader;
    public final s13 delegate;
    public final vl7 roots;

    public static final class ResourcePaths {
        // Paths whose file name ends with ".class" are never served as resources.
        public static final boolean isNotClassFile(ar5 path) {
            ar5 root = ClassLoaderFileSystem.ROOT;
            dm0 name = path.a_4;
            // The path bytes are searched for e.a_4, then for e.b; when either is found, the name
            // is cut with dm0.p starting just after that index.
            int k = dm0.k(name, e.a_4);
            if (k == -1) {
                k = dm0.k(path.a_4, e.b);
            }
            if (k != -1) {
                name = dm0.p(name, k + 1, 0, 2);
            } else if (path.e() != null && name.d() == 2) {
                name = dm0.d;
            }
            // Returns false for names ending in ".class" as tested by yh7.o, which makes q, t and
            // y refuse the path.
            return !yh7.o(name.r(), ".class", true);
        }
    }

    static {
        String str = ar5.b;
        // ROOT comes from an empty string, and every lookup path is made relative to it.
        ROOT = ar5.a.a("");
    }

    public ClassLoaderFileSystem(ClassLoader classLoader) {
        this.classLoader = classLoader;
        this.delegate = s13.a_4;
        // roots is read through getValue in q and t, and it is built from a y12 bound to this
        // instance.
        this.roots = new vl7(new y12(this, 3));
    }

    @Override // unnamed.s13
    public final f97 a(ar5 path) throws IOException {
        throw new IOException(this + " is read-only");
    }

    @Override // unnamed.s13
    public final void k(ar5 source, ar5 target) throws IOException {
        throw new IOException(this + " is read-only");
    }

    @Override // unnamed.s13
    public final void l(ar5 dir) throws IOException {
        throw new IOException(this + " is read-only");
    }

    @Override // unnamed.s13
    public final void m(ar5 path) throws IOException {
        throw new IOException(this + " is read-only");
    }

    @Override // unnamed.s13
    public final p13 q(ar5 path) throws IOException {
        // A class file reports no metadata instead of throwing.
        if (!ResourcePaths.isNotClassFile(path)) {
            return null;
        }
        ar5 root = ROOT;
        String relativePath = e.b(root, path, true).c(root).a_4.r();
        List<jp5> list = (List<jp5>) this.roots.getValue();
        // Roots are tried in list order, so an earlier root wins when two hold the same relative
        // path.
        for (jp5 pair : list) {
            s13 fileSystem = (s13) pair.a;
            ar5 base = (ar5) pair.b;
            p13 metadata = fileSystem.q(base.d(relativePath));
            if (metadata != null) {
                return metadata;
            }
        }
        return null;
    }

    @Override // unnamed.s13
    public final k13 t(ar5 path) throws IOException {
        if (!ResourcePaths.isNotClassFile(path)) {
            r13.b(path, "file not found: ");
            return null;
        }
        ar5 root = ROOT;
        String relativePath = e.b(root, path, true).c(root).a_4.r();
        List<jp5> list = (List<jp5>) this.roots.getValue();
        for (jp5 pair : list) {
            s13 fileSystem = (s13) pair.a;
            ar5 base = (ar5) pair.b;
            // A FileNotFoundException from one root moves on to the next; any other IOException
            // propagates at once.
            try {
                return fileSystem.t(base.d(relativePath));
            } catch (FileNotFoundException ignored) {
            }
        }
        r13.b(path, "file not found: ");
        return null;
    }

    @Override // unnamed.s13
    public final f97 u(ar5 path) throws IOException {
        throw new IOException(this + " is read-only");
    }

    @Override // unnamed.s13
    public final tc7 y(ar5 path) throws IOException {
        if (!ResourcePaths.isNotClassFile(path)) {
            r13.b(path, "file not found: ");
            return null;
        }
        ar5 root = ROOT;
        // This path is built with false rather than true, and the lookup goes through the
        // ClassLoader instead of the roots list.
        String relativePath = e.b(root, path, false).c(root).a_4.r();
        URL resource = this.classLoader.getResource(relativePath);
        if (resource != null) {
            URLConnection connection = resource.openConnection();
            if (connection instanceof JarURLConnection) {
                ((JarURLConnection) connection).setUseCaches(false);
            }
            InputStream inputStream = connection.getInputStream();
            return qj4.e(inputStream);
        }
        r13.b(path, "file not found: ");
        return null;
    }
}
