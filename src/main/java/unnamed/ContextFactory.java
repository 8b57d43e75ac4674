/*
 * SourceProvider whose getSource builds a new Source from the four stored values on every call.
 * Equality and hashing cover the same four fields, so two factories with equal fields compare
 * equal and hash alike.
 */
package unnamed;

import android.content.Context;

public final class ContextFactory implements SourceProvider {

  public final Context context;

  public final ChatRepository repository;

  public final long color;

  public final Options options;


  public ContextFactory(Context context, ChatRepository repository, long color, Options options) {
    this.context = context;
    this.repository = repository;
    this.color = color;
    this.options = options;
  }


  @Override
  public final Source getSource() {
    return new Source(context, repository, color, options);
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;

    Class otherClass = other != null ? other.getClass() : null;
    // Compares exact classes rather than using instanceof, so only another ContextFactory or this
    // same object can match.
    if (!ContextFactory.class.equals(otherClass)) {
      return false;
    }

    other.getClass();
    ContextFactory that = (ContextFactory) other;
    if (!ObjectUtils.equal(this.context, that.context)) return false;
    if (!ObjectUtils.equal(repository, that.repository)) return false;
    if (!ColorMath.longsEqual(color, that.color)) return false;
    if (!ObjectUtils.equal(options, that.options)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // The fields must be non-null here, because hashing calls hashCode on them directly while
    // equals goes through ObjectUtils.equal.
    int result = this.context.hashCode();
    result = 31 * result + repository.hashCode();
    result = 31 * result + ColorMath.hashLong(color);
    result = 31 * result + options.hashCode();
    return result;
  }
}
