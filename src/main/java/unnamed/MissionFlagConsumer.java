package unnamed;

import com.peltavan.android.full.user.mine.ui.activity.MyMissionListActivity;

/**
 * Receives a Boolean that is ignored; only a static of the mission list activity is read.
 */
public final class MissionFlagConsumer implements ValueListener {
   @Override
   public final void accept(Object value) {
      // The value is not used; only the activity class is touched.
      Boolean it = (Boolean) value;
      int state = MyMissionListActivity.inProcess;
   }
}
