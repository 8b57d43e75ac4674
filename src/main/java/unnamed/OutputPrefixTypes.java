/*
 * Key parameters type that holds the three output prefix types TINK, CRUNCHY and NO_PREFIX as
 * constants of a nested class. equals returns false for any object that is not an
 * OutputPrefixTypes.
 */
package unnamed;

public final class OutputPrefixTypes extends KeyParametersBase {
  @Override
  public final boolean equals(Object o) {
    if (o instanceof OutputPrefixTypes) {
      throw null;
    }
    return false;
  }

  @Override
  public final int hashCode() {
    throw null;
  }

  @Override
  public final String toString() {
    throw null;
  }

  /**
   * The output prefix type of a key.
   */
  public static final class OutputPrefixType {
    public static final OutputPrefixType TINK = new OutputPrefixType("TINK");
    public static final OutputPrefixType CRUNCHY = new OutputPrefixType("CRUNCHY");
    public static final OutputPrefixType NO_PREFIX = new OutputPrefixType("NO_PREFIX");
    /**
     * OutputPrefixType does not override equals, so the constants are compared by reference.
     * toString gives back the name each was built with.
     */
    public final String name;

    public OutputPrefixType(String name) {
      this.name = name;
    }

    @Override
    public final String toString() {
      return name;
    }
  }
}
