/*
 * Value object pairing an int code with an optional Throwable, exposed through pv0.a's b and a
 * accessors. Equality and hashing use both fields.
 */
package unnamed;

public final class StateError extends pv0.a {
    public final int code;
    public final Throwable cause;

    public StateError(int i, Throwable th) {
        this.code = i;
        this.cause = th;
    }

    @Override
    public final Throwable a() {
        return this.cause;
    }

    @Override
    public final int b() {
        return this.code;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any pv0.a is compared through its accessors, so another subclass with the same code and
        // an equal cause counts as equal.
        if (!(obj instanceof pv0.a)) {
            return false;
        }
        pv0.a other = (pv0.a) obj;
        if (this.code == other.b()) {
            Throwable th = this.cause;
            if (th == null ? other.a() == null : th.equals(other.a())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiplication wraps in int arithmetic. Example: code 0 with a null cause gives 1000003
        // times 1000003, which wraps to -721379959, and the null cause contributes 0 to the XOR.
        int i = (this.code ^ 1000003) * 1000003;
        Throwable th = this.cause;
        return (th == null ? 0 : th.hashCode()) ^ i;
    }

    @Override
    public final String toString() {
        return "StateError{code=" + this.code + ", cause=" + this.cause + "}";
    }
}
