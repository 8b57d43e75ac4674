/*
 * Adds a click handler to a modifier, with mask bits that restore default arguments, and tests
 * whether a key event is center, enter, numpad enter or space.
 */
package unnamed;

import android.view.KeyEvent;

public final class KeyEvents {
   /**
    * Bit 1 resets enabled to true and bit 2 resets label to null. For example, mask 2 keeps the
    * passed enabled value but drops the label.
    */
   public static ComposeNode addRequest(final ComposeNode modifier, boolean enabled, String label, final Supplier onClick, int mask) {
      // set bits in mask mark arguments that take their default value
      if ((1 & mask) != 0) {
         enabled = true;
      }

      if ((2 & mask) != 0) {
         label = null;
      }

      return modifier.then(new ClickHandlerElement(null, null, true, enabled, label, onClick));
   }

   public static final boolean isNavigationKey(KeyEvent event) {
      long key = KeyEventUtilsKt.toKey(event);
      int stability = KeyCodes.STABILITY;
      return KeyCodes.matches(key, KeyCodes.CENTER_KEY) || KeyCodes.matches(key, KeyCodes.ENTER_KEY) || KeyCodes.matches(key, KeyCodes.NUMPAD_ENTER_KEY) || KeyCodes.matches(key, KeyCodes.SPACE_KEY);
   }
}
