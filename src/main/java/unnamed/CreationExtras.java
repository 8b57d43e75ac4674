/*
 * Base type for typed extras looked up by Key. Equality, hash code and string form all come from
 * the extras map. Empty is a shared instance whose get always returns null.
 */
package unnamed;

import java.util.LinkedHashMap;

/**
 * 扩展属性模型
 */
public abstract class CreationExtras {

    public interface Key<T> {
    }

    public final LinkedHashMap extras = new LinkedHashMap<>();


    public static final class Empty extends CreationExtras {
        public static final Empty INSTANCE = new Empty();

        @Override
        public final <T> T get(Key<T> key) {
            return null;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Instances with equal maps compare equal even when their subclasses differ.
        return (obj instanceof CreationExtras) && ObjectUtils.equal(extras, ((CreationExtras) obj).extras);
    }

    public abstract <T> T get(Key<T> key);

    @Override
    public final int hashCode() {
        return extras.hashCode();
    }

    @Override
    public final String toString() {
        return "CreationExtras(extras=" + extras + ')';
    }
}
