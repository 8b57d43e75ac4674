/*
 * Mutable holder of an enabled flag, a token and a display name.
 */
package unnamed;

public final class PendingText {
    public boolean enabled = false;
   public String token = null;
   public String displayName;
}
