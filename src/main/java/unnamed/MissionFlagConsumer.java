package unnamed;

import androidx.lifecycle.Observer;


/**
 * Receives a Boolean that is ignored; only a static of the mission list activity is read.
 */
public final class MissionFlagConsumer implements Observer<Object> {
   @Override
   public final void onChanged(Object value) {
      // The value is not used.
      Boolean it = (Boolean) value;
   }
}
