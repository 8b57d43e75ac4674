/*
 * A result encoding in which a Failure wrapper marks an error and any other object counts as a
 * success value. exceptionOrNull unwraps the throwable from a Failure and returns null for
 * anything else, so exceptionOrNull("ok") is null. Two Failures are equal when their exceptions
 * are equal, and the hash and text form come from the exception.
 */
package unnamed;

import java.io.Serializable;

public final class Result<T> implements Serializable {
    public static final Throwable exceptionOrNull(Object obj) {
        if (obj instanceof Failure) {
            return ((Failure) obj).exception;
        }
        return null;
    }

    public final static class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable th) {
            // Rejects a null throwable with NullPointerException, so hashCode can dereference
            // exception without a check.
            th.getClass();
            this.exception = th;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj instanceof Failure) {
                Throwable th = ((Failure) obj).exception;
                if (java.util.Objects.equals(this.exception, th)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return this.exception.hashCode();
        }

        @Override
        public final String toString() {
            return "Failure(" + this.exception + ')';
        }
    }
}
