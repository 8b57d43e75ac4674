/*
 * A coroutine context as a keyed set of elements that can be folded, looked up, reduced by key and
 * merged. An Element is a context that holds only itself, and ElementDefaults supplies the
 * behaviour for that single-element case.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface CoroutineContext {
    public interface Element extends CoroutineContext {
        Key<?> getKey();

        public final class ElementDefaults {
            /**
             * Folding a single element applies operation exactly once, to the initial value and
             * the element.
             */
            public static <R> R fold2(Element element, R r, Function2<? super R, ? super Element, ? extends R> operation) {
                Intrinsics.checkNotNullParameter(operation, "operation");
                return operation.invoke(r, element);
            }

            public static <E extends Element> E get2(Element element, Key<E> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Keys are matched with Intrinsics.areEqual; a mismatch returns null rather than
                // throwing.
                if (Intrinsics.areEqual(element.getKey(), key)) {
                    return (E) element;
                }
                return null;
            }

            public static CoroutineContext minusKey2(Element element, Key<?> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Removing the element's own key leaves EmptyContext; any other key leaves the
                // element unchanged.
                return Intrinsics.areEqual(element.getKey(), key) ? EmptyContext.INSTANCE : element;
            }

            public static CoroutineContext plus2(Element element, CoroutineContext context) {
                Intrinsics.checkNotNullParameter(context, "context");
                // Adding the empty context changes nothing; otherwise context is folded starting
                // from this element with ContextCombiner.
                if (context == EmptyContext.INSTANCE) {
                    return element;
                }
                return context.fold(element, new ContextCombiner());
            }
        }
    }

    public static interface Key<E extends Element> {
    }

    <R> R fold(R r, Function2<? super R, ? super Element, ? extends R> function2);

    <E extends Element> E get(Key<E> key);

    CoroutineContext minusKey(Key<?> key);

    CoroutineContext plus(CoroutineContext context);
}
