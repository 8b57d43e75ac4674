package unnamed;

/**
 * Folds context elements into an accumulated context, copying or merging copyable elements.
 */
public final class ContextCopier implements TwoArgFunction {
    public final ContextRef contextRef;
    public final boolean copyElements;

    public ContextCopier(ContextRef contextRef, boolean copyElements) {
        this.contextRef = contextRef;
        this.copyElements = copyElements;
    }

    @Override // unnamed.TwoArgFunction
    public final Object invoke(Object accumulated, Object current) {
        ExecutionContext context = (ExecutionContext) accumulated;
        ExecutionContext.Element element = (ExecutionContext.Element) current;
        if (!(element instanceof CopyableElement)) {
            return context.plus(element);
        }
        ContextRef contextRef = this.contextRef;
        // A key absent from the referenced context means the element is added as is or as a child
        // copy; if present, that key is removed from the reference and the element merged with the
        // reference's overriding element is added.
        Object overriding = ((ExecutionContext) contextRef.element).get(element.getKey());
        if (overriding == null) {
            CopyableElement copyableElement = (CopyableElement) element;
            return context.plus(this.copyElements ? copyableElement.copyForChild() : copyableElement);
        }
        contextRef.element = ((ExecutionContext) contextRef.element).minusKey(element.getKey());
        return context.plus(((CopyableElement) element).mergeForChild(overriding));
    }
}
