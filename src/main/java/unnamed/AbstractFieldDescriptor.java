/*
 * Abstract MemberReference subtype that adds no members and only forwards each of its three
 * constructor forms to the superclass.
 */
package unnamed;

public abstract class AbstractFieldDescriptor extends MemberReference {
    public AbstractFieldDescriptor() {
    }

    public AbstractFieldDescriptor(Object obj) {
        super(obj);
    }

    public AbstractFieldDescriptor(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
