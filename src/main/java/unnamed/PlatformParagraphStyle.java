/*
 * Immutable value pairing an includeFontPadding flag with an emojiSupportMatch int. Equality and
 * hashing use both fields, and toString renders the int through IntWrapper.
 */
package unnamed;

/**
 * 段落的平台特定参数
 */
public final class PlatformParagraphStyle {

   public static final int STABILITY;

   public final boolean includeFontPadding;

   public final int emojiSupportMatch;

   static {
      STABILITY = 0;
      // Constructs one default instance while the class loads and keeps no reference to it.
      new PlatformParagraphStyle();
   }

   // the argument is ignored; both fields take their defaults
   public PlatformParagraphStyle(int emojiSupportMatch) {
      this.includeFontPadding = false;
      this.emojiSupportMatch = 0;
   }

   public PlatformParagraphStyle(int emojiSupportMatch, boolean includeFontPadding) {
      this.includeFontPadding = includeFontPadding;
      this.emojiSupportMatch = emojiSupportMatch;
   }

   public PlatformParagraphStyle() {
      this(0, false);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PlatformParagraphStyle)) {
         return false;
      } else {
         PlatformParagraphStyle other2 = (PlatformParagraphStyle)other;
         boolean padding = other2.includeFontPadding;
         // Two styles are equal only when both the flag and the int match.
         return this.includeFontPadding != padding ? false : this.emojiSupportMatch == other2.emojiSupportMatch;
      }
   }

   @Override
   public final int hashCode() {
      int paddingHash;
      if (this.includeFontPadding) {
         // 1231 and 1237 are the values Boolean.hashCode uses. For example, padding false with
         // match 0 hashes to 1237 × 31 = 38347.
         paddingHash = 1231;
      } else {
         paddingHash = 1237;
      }

      return this.emojiSupportMatch + paddingHash * 31;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("PlatformParagraphStyle(includeFontPadding=");
      builder.append(this.includeFontPadding);
      builder.append(", emojiSupportMatch=");
      builder.append(IntWrapper.describe(this.emojiSupportMatch));
      builder.append(')');
      return builder.toString();
   }
}
