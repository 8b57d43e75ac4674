/*
 * Opens the user-id suggestion drop-down when the field gains focus while no call record is being
 * edited; losing focus changes nothing.
 */
package unnamed;

import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.ExpertCallRecordListActivity;

  /**
   * 焦点变化回调事件监听
   */
  public final class CallRecordFocusListener implements View.OnFocusChangeListener {
    public final ExpertCallRecordListActivity activity;
    public CallRecordFocusListener(ExpertCallRecordListActivity activity){
      this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
      if (hasFocus) {
        // A non-null editingRecord suppresses the list, so focusing the field during an edit shows
        // no suggestions.
        if (activity.editingRecord == null) {
          activity.userIdInput.showDropDown();
        }
      } else {
      }
    }
  }
