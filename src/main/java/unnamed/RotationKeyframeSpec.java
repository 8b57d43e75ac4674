/*
 * Keyframe spec for a 6-second rotation in four quarter turns. Each turn reaches its angle 300 ms
 * after the previous hold ends, then holds for 1200 ms: 90 from 300 to 1500 ms, 180 from 1800 to
 * 3000 ms, and so on up to 360 at 6000 ms. Only the first keyframe gets an explicit easing.
 */
package unnamed;

public final class RotationKeyframeSpec implements UnaryFunction {
   @Override
   public final Object invoke(Object spec) {
      KeyframeTrack.Config config = (KeyframeTrack.Config) spec;
      config.durationMillis = 6000;
      Float angle = 90.0F;
      config.at(angle, 300).easing = KeyframeEasing.DEFAULT;
      config.at(angle, 1500);
      angle = 180.0F;
      config.at(angle, 1800);
      config.at(angle, 3000);
      angle = 270.0F;
      config.at(angle, 3300);
      config.at(angle, 4500);
      angle = 360.0F;
      config.at(angle, 4800);
      config.at(angle, 6000);
      return UnitValue.INSTANCE;
   }
}
