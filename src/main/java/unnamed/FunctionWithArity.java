/*
 * PointerEventData type that also exposes an int through getArity.
 */
package unnamed;

public interface FunctionWithArity<R> extends PointerEventData<R> {
    int getArity();
}
