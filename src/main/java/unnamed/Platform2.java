/*
 * Answers reflection questions about interface methods for different runtimes. The base class
 * treats no method as a default method, cannot invoke one, and numbers parameters from one.
 * Java8Platform and Android24Platform recognise default methods through Method.isDefault and
 * invoke them through DefaultMethodInvoker; Android24Platform does this only from API 26 and keeps
 * the numbered parameter description.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Parameter;

public class Platform2 {

    public Object invokeDefaultMethod(Method method, Object proxy, Object[] args) throws Throwable {
        // This is reached only when a caller invokes a method without isDefaultMethod returning
        // true, which the base class never does.
        throw new AssertionError();
    }

    public boolean isDefaultMethod(Method method) {
        return false;
    }

    public String describeParameter(Method method, int index) {
        // Counts from one, so index 0 reads "parameter #1".
        return "parameter #" + (index + 1);
    }

    public static final class Java8Platform extends Platform2 {

        @Override
        public final boolean isDefaultMethod(Method method) {
            return method.isDefault();
        }

        @Override
        public final Object invokeDefaultMethod(Method method, Object proxy, Object[] args) throws Throwable {
            return DefaultMethodInvoker.invoke(method, proxy, args);
        }

        @Override
        public final String describeParameter(Method method, int index) {
            Parameter parameter = method.getParameters()[index];
            // Parameter names are present only when the class was compiled with parameter
            // metadata; otherwise the numbered form is used.
            if (parameter.isNamePresent()) {
                return "parameter '" + parameter.getName() + "'";
            }
            return super.describeParameter(method, index);
        }
    }

    public static final class Android24Platform extends Platform2 {

        @Override
        public final boolean isDefaultMethod(Method method) {
            return method.isDefault();
        }

        @Override
        public final Object invokeDefaultMethod(Method method, Object proxy, Object[] args) throws Throwable {
            if (Build.VERSION.SDK_INT >= 26) {
                return DefaultMethodInvoker.invoke(method, proxy, args);
            }
            // On API 24 and 25, default methods are detected but cannot be invoked here; null is
            // returned if the reporter returns normally.
            ErrorReporter.unsupported("Calling default methods on API 24 and 25 is not supported");
            return null;
        }
    }
}
