/*
 * Wraps a camera2 InputConfiguration so that equality, hashing and text all come from the wrapped
 * configuration. wrap returns null for null input. Otherwise it picks Api31Impl on API 31 (S) and
 * later and BaseImpl before that, and Api31Impl adds nothing to BaseImpl. Equality compares
 * configurations through the Impl interface, so wrappers built on different API paths still
 * compare equal when their configurations do.
 */
package unnamed;

import android.hardware.camera2.params.InputConfiguration;
import android.os.Build;

import java.util.Objects;

public final class InputConfigWrapper {
    public final BaseImpl impl;

    public InputConfigWrapper(BaseImpl baseImpl) {
        this.impl = baseImpl;
    }

    public static InputConfigWrapper wrap(Object obj) {
        if (obj == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Any non-null object that is not an InputConfiguration fails with ClassCastException
            // in the BaseImpl constructor.
            return new InputConfigWrapper(new Api31Impl(obj));
        }
        return new InputConfigWrapper(new BaseImpl(obj));
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof InputConfigWrapper)) {
            return false;
        }
        // Only other InputConfigWrapper instances can be equal; the check is passed on to the
        // impl's configuration comparison.
        return this.impl.equals(((InputConfigWrapper) obj).impl);
    }

    @Override
    public final int hashCode() {
        return this.impl.configuration.hashCode();
    }

    @Override
    public final String toString() {
        return this.impl.configuration.toString();
    }

    public static final class Api31Impl extends BaseImpl {
        public Api31Impl(Object obj) {
            super(obj);
        }
    }

    public interface Impl {
        InputConfiguration getConfiguration();
    }

    public static class BaseImpl implements Impl {
        public final InputConfiguration configuration;

        public BaseImpl(Object obj) {
            this.configuration = (InputConfiguration) obj;
        }

        @Override
        public final InputConfiguration getConfiguration() {
            return this.configuration;
        }

        @Override
        public final boolean equals(Object obj) {
            if (!(obj instanceof Impl)) {
                return false;
            }
            // Objects.equals treats two null configurations as equal, and it accepts any Impl, not
            // only BaseImpl.
            return Objects.equals(this.configuration, ((Impl) obj).getConfiguration());
        }

        @Override
        public final int hashCode() {
            return this.configuration.hashCode();
        }

        @Override
        public final String toString() {
            return this.configuration.toString();
        }
    }
}
