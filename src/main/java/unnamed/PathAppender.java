/*
 * Static helpers for string concatenation and for throwing exceptions with built messages.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class PathAppender {

   /**
    * Appends to the caller's builder and returns its whole content, including any text it already
    * held.
    */
   public static String concat(StringBuilder builder, String first, String second) {
      builder.append(first);
      builder.append(second);
      return builder.toString();
   }

   /**
    * The message comes first, followed by detail's string form.
    */
   public static void throwGeneralSecurity(Object detail, String message) throws GeneralSecurityException {
      StringBuilder sb = new StringBuilder(message);
      sb.append(detail);
      throw new GeneralSecurityException(sb.toString());
   }

   public static void throwIndexOutOfBounds(String message) {
      throw new IndexOutOfBoundsException(message);
   }
}
