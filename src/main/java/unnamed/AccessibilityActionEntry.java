/*
 * Immutable pair of a label and an action object that can serve as a map key or list element,
 * because equality and hashing both cover the two fields.
 */
package unnamed;

public final class AccessibilityActionEntry<T extends PointerEventData<? extends Boolean>> {
    public final T action;
    public final String label;

    public AccessibilityActionEntry(String str, T t) {
        this.label = str;
        this.action = t;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccessibilityActionEntry)) {
            return false;
        }
        AccessibilityActionEntry actionEntry = (AccessibilityActionEntry) other;
        // The cast is to the raw type, so the action's type parameter plays no part in equality.
        // Both fields are compared through ValueEquality.equal.
        return ValueEquality.equal(this.label, actionEntry.label) && ValueEquality.equal(this.action, actionEntry.action);
    }

    @Override
    public final int hashCode() {
        String str = this.label;
        // A null field contributes 0. Otherwise the label hash is multiplied by 31 and the action
        // hash is added to it.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        T t = this.action;
        return hashCode + (t != null ? t.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "AccessibilityAction(label=" + this.label + ", action=" + this.action + ")";
    }
}
