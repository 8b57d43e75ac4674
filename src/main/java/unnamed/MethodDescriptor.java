/*
 * Records a reflective call as its receiver, Method and argument list. The arguments are wrapped
 * in a read-only view, so the caller's list cannot be changed through this object.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Represents a call to an API. */
public final class MethodDescriptor {

    public final Object receiver;

    public final Method method;

    public final List<?> arguments;

    public MethodDescriptor(Object receiver, Method method, ArrayList arguments) {
        this.receiver = receiver;
        this.method = method;
        this.arguments = Collections.unmodifiableList(arguments);
    }

    @Override
    public final String toString() {
        String api = ApiService.class.getName();
        // Prints the ApiService class name rather than the receiver's class, e.g.
        // "unnamed.ApiService.fetch() [1, x]".
        return String.format("%s.%s() %s", api, method.getName(), arguments);
    }
}
