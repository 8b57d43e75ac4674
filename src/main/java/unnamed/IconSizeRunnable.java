/*
 * Captures a MaterialButton and a size so that applying the icon size can be run later as a
 * Runnable.
 */
package unnamed;

import com.google.android.material.button.MaterialButton;

public final class IconSizeRunnable implements Runnable {
   public final MaterialButton button;
   public final int iconSize;

   public IconSizeRunnable(MaterialButton button, int iconSize) {
      this.button = button;
      this.iconSize = iconSize;
   }

   @Override
   public final void run() {
      this.button.setIconSize(this.iconSize);
   }
}
