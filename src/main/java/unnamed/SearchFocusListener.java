package unnamed;

import android.view.View;

/**
 * Focus listener that records the search box's focus in its controller and refreshes the controls;
 * losing focus also hides the search and turns the transition animation off.
 */
public final class SearchFocusListener implements View.OnFocusChangeListener {
   public final SearchController owner;

   public SearchFocusListener(SearchController owner) {
      this.owner = owner;
   }

   @Override
   public final void onFocusChange(View v, boolean hasFocus) {
      SearchController owner = this.owner;
      // Set before updateSearchCtl so the refresh sees the new focus.
      owner.hasFocus = hasFocus;
      owner.updateSearchCtl();
      if (!hasFocus) {
         owner.hide(false);
         owner.needTransitionAnim = false;
      }
   }
}
