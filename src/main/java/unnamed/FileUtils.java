/*
 * Groups unrelated static helpers: shared marker and boolean constants, unwrapping of a
 * WrappedValue, a null check that throws, a test for HTTP methods that carry a body, and file
 * operations that read a whole file into a string, delete a directory tree depth-first and copy a
 * directory tree recursively. The helpers share no mutable state; each call works only on its
 * arguments and the file system. The file helpers report failure by returning null or false, or by
 * printing the exception, rather than throwing it.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

public final class FileUtils {
    /**
     * Each marker is a single StateSymbol instance created once when the class loads and shared by
     * every user.
     */
    public static final StateSymbol completingAlready = new StateSymbol("COMPLETING_ALREADY", 1);
    public static final StateSymbol completingWaitingChildren = new StateSymbol("COMPLETING_WAITING_CHILDREN", 1);
    public static final StateSymbol completingRetry = new StateSymbol("COMPLETING_RETRY", 1);
    public static final StateSymbol tooLateToCancel = new StateSymbol("TOO_LATE_TO_CANCEL", 1);
    public static final StateSymbol sealed = new StateSymbol("SEALED", 1);
    /**
     * Shared BoolResult instances for false and true, also created once at class load.
     */
    public static final BoolResult falseBool = new BoolResult(false);
    public static final BoolResult trueBool = new BoolResult(true);

    /**
     * Returns the inner value of a WrappedValue when that value is non-null; any other object, a
     * WrappedValue with a null inner value, or null itself (instanceof is false for null) is
     * returned unchanged.
     */
    public static final Object unwrapDelegate(Object value) {
        WrappedValue value1;
        if (value instanceof WrappedValue) {
            value1 = (WrappedValue) value;
        } else {
            value1 = null;
        }
        if (value1 != null) {
            WrappedState inner = value1.value;
            if (inner != null) {
                return inner;
            }
        }
        return value;
    }

    /**
     * Throws IllegalStateException when value is null, naming the class; for example String.class
     * gives "java.lang.String must be set". A non-null value returns with no effect.
     */
    public static final void requireSet(Object value, Class clazz) {
        if(null == value) {
            throw new IllegalStateException(clazz.getCanonicalName() + " must be set");
        }
    }

    /**
     * Reads the whole file through a 5120-char buffer, decoding with FileReader's default charset.
     */
    public static final String readFileToString(String path) {
        File file = new File(path);
        if (file.exists()) {
            BufferedReader buff = null;
            try {
                buff = new BufferedReader(new FileReader(file));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (buff != null) {
                StringBuilder sb = new StringBuilder();
                try {
                    char[] cbuf = new char[5120];
                    int n;
                    // Raw characters are read, so line terminators stay as they are in the file.
                    while ((n = buff.read(cbuf)) != -1) {
                        sb.append(cbuf, 0, n);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A read error returns null rather than the partial text; the finally block
                    // still closes the reader.
                    return null;
                } finally {
                    try {
                        buff.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return sb.toString();
            }
        }
        // Null means the file is missing or could not be opened or read; an empty file gives an empty
        // string instead.
        return null;
    }

    /**
     * Exact, case-sensitive match against five method names, so "post" or null give false.
     */
    public static final boolean requiresBody(String method) {
        return "POST".equals(method) ||
                "PUT".equals(method) ||
                "PATCH".equals(method) ||
                "PROPPATCH".equals(method) ||
                "REPORT".equals(method);
    }

    /**
     * 删除目录（文件夹）以及目录下的文件
     * @param sPath 被删除目录的文件路径
     * @return  目录删除成功返回true，否则返回false
     */
    public static final boolean deleteDirectory(String sPath) {
        // An empty or null path, or one containing "../", is refused before anything on disk is
        // touched.
        if(TextUtils.isEmpty(sPath) || sPath.contains("../")) {
            return false;
        }
        //如果sPath不以文件分隔符结尾，自动添加文件分隔符
        if (!sPath.endsWith(File.separator)) {
            sPath = sPath + File.separator;
        }
        File dirFile = new File(sPath);
        //如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        //删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // listFiles returns null when the directory cannot be listed, and that counts as failure.
        if (files == null) return false;
        for (File file : files) {
            //删除子文件
            if (file.isFile()) {
                String filePath = file.getAbsolutePath();
                File target;
                // 路径为文件且不为空则进行删除
                if (!TextUtils.isEmpty(filePath) && !filePath.contains("../")
                        && (target = new File(filePath)).isFile() && target.exists()) {
                    // The absolute path is checked again for "../" and for still being an existing
                    // file; if any check fails the entry counts as not deleted.
                    flag = target.delete();
                } else {
                    flag = false;
                }
                // The first failure stops the loop, so later entries and the directory itself are
                // left in place.
                if (!flag) break;
            } //删除子目录
            else {
                // Subdirectories are emptied and removed first by recursion, because a directory
                // can only be deleted once it is empty.
                flag = deleteDirectory(file.getAbsolutePath());
                if (!flag) break;
            }
        }
        if (!flag) return false;
        //删除当前目录
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Creates toFile with any missing parents, copies each plain file byte for byte in 5120-byte
     * chunks and recurses into each subdirectory; entries that are neither are skipped. Any
     * exception is printed and ends the copy of this level, leaving files already copied in place.
     */
    public static void copyDirectory(String fromFile, String toFile) {

        try {
            (new File(toFile)).mkdirs();
            File f = new File(fromFile);
            String[] file = f.list();

            File temp;
            FileInputStream input;
            FileOutputStream out;
            byte[] b;
            int len;
            for(int i = 0; i < file.length; ++i) {
                // A separator is added only when fromFile lacks one, so "/a/" and "/a" both give
                // "/a/x" for entry x.
                if (fromFile.endsWith(File.separator)) {
                    temp = new File(fromFile + file[i]);
                } else {
                    temp = new File(fromFile + File.separator + file[i]);
                }

                if (temp.isFile()) {
                    input = new FileInputStream(temp);
                    // The streams are closed in finally blocks, so an exception mid-copy
                    // does not leave them open.
                    try {
                        // The copy keeps the source name and overwrites any file of that name
                        // already in toFile.
                        out = new FileOutputStream(toFile + "/" + temp.getName());
                        try {
                            b = new byte[5120];

                            while ((len = input.read(b)) != -1) {
                                out.write(b, 0, len);
                            }

                            out.flush();
                        } finally {
                            out.close();
                        }
                    } finally {
                        input.close();
                    }
                } else if (temp.isDirectory()) {
                    // The recursive call has its own catch, so a failure inside a subdirectory is
                    // printed there and the loop here carries on with the next entry.
                    copyDirectory(fromFile + "/" + file[i], toFile + "/" + file[i]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
