/*
 * Carries one ClipData reference, fixed at construction, in a single public field.
 */
package unnamed;

import android.content.ClipData;

public final class ClipDataHolder {
   public final ClipData clipData;

   public ClipDataHolder(ClipData clipData) {
      this.clipData = clipData;
   }
}
