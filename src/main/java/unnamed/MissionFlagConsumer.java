package unnamed;

import androidx.lifecycle.Observer;

import com.peltavan.android.full.user.mine.ui.activity.MyMissionListActivity;

/**
 * Receives a Boolean that is ignored; only a static of the mission list activity is read.
 */
public final class MissionFlagConsumer implements Observer<Object> {
   @Override
   public final void onChanged(Object value) {
      // The value is not used; only the activity class is touched.
      Boolean it = (Boolean) value;
      int state = MyMissionListActivity.DEFAULT_VALUE;
   }
}
