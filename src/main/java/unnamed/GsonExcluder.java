/*
 * Type adapter factory that excludes whole classes. create checks the raw type for both directions
 * and returns null when neither direction is excluded, so other factories handle the type.
 * Otherwise it wraps the next adapter: an excluded read skips the JSON value and yields null, and
 * an excluded write emits null.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.List;

public final class GsonExcluder implements TypeAdapterFactory, Cloneable {
  public static final GsonExcluder INSTANCE = new GsonExcluder();

  public final List<ExclusionStrategy> serializationStrategies = Collections.emptyList();
  /**
   * Both lists are empty as initialised, so the strategy loop never excludes anything and only the
   * anonymous or local class check applies.
   */
  public final List<ExclusionStrategy> deserializationStrategies = serializationStrategies;

  @Override
  public final <T> ValueAdapter<T> create(final JsonHelper helper, final TypeInfo<T> typeInfo) {
    Class<? super T> rawType = typeInfo.getRawType();
    final boolean skipSerialize = isExcluded(rawType, true);
    final boolean skipDeserialize = isExcluded(rawType, false);

    if (!skipSerialize && !skipDeserialize) {
      return null;
    }

    return new ValueAdapter<T>() {
      public volatile ValueAdapter<T> delegate;

      @Override public final T read(ValueReader in) throws IOException {
        if (skipDeserialize) {
          in.skipValue();
          return null;
        }
        ValueAdapter<T> delegate = this.delegate;
        if (delegate == null) {
          // Passing this factory asks helper for the next adapter after it; that adapter is found
          // on first use and cached in the volatile field.
          delegate = helper.getAdapter(GsonExcluder.this, typeInfo);
          this.delegate = delegate;
        }
        return delegate.read(in);
      }

      @Override public final void write(ValueWriter out, T value) throws IOException {
        if (skipSerialize) {
          out.nullValue();
          return;
        }
        ValueAdapter<T> delegate = this.delegate;
        if (delegate == null) {
          delegate = helper.getAdapter(GsonExcluder.this, typeInfo);
          this.delegate = delegate;
        }
        delegate.write(out, value);
      }
    };
  }

  public final boolean isExcluded(Class<?> clazz, boolean serialize) {
    // Only deserialization rejects non-static anonymous and local classes, and enums are exempt;
    // an anonymous subclass is still written, but it reads back as null.
    if (!serialize && !Enum.class.isAssignableFrom(clazz)) {
      ClassAccess.Accessor accessor = ClassAccess.ACCESSOR;
      if (!Modifier.isStatic(clazz.getModifiers()) && (clazz.isAnonymousClass() || clazz.isLocalClass())) {
        return true;
      }
    }

    for (ExclusionStrategy strategy : serialize ? serializationStrategies : deserializationStrategies) {
      if (strategy.shouldSkipClass()) {
        return true;
      }
    }

    return false;
  }

  @Override public final Object clone() throws CloneNotSupportedException {
    try {
      // Returns a shallow copy; the lists are final and shared with the copy.
      return (GsonExcluder) super.clone();
    } catch (CloneNotSupportedException e) {
      ErrorLog.log(e);
      return null;
    }
  }
}
