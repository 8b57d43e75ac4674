/*
 * Step policy that moves a frame counter forward one step at a time and wraps any step in a result
 * that says whether it is non-negative; the target is never read.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class FrameStepPolicy implements StepPolicy {
   @Override
   public final int nextStep(StepTarget target, int current) {
      // No explicit steps are configured, so this always advances by one.
      List steps = Collections.EMPTY_LIST;
      // With a non-empty list, the first entry above current would be returned, or
      // Integer.MAX_VALUE once past the last entry.
      if (steps != null && !steps.isEmpty()) {
         for (int index = 0; index < steps.size(); index++) {
            if (((Integer) steps.get(index)).intValue() > current) {
               return (Integer) steps.get(index);
            }
         }

         return Integer.MAX_VALUE;
      } else {
         return current + 1;
      }
   }

   @Override
   public final StepResult stepAt(StepTarget target, int step) {
      // Example: step 3 gives a result with nonNegative true and step -1 gives false; flag is
      // false either way.
      boolean nonNegative;
      if (step >= 0) {
         nonNegative = true;
      } else {
         nonNegative = false;
      }

      StepResult result = new StepResult();
      result.step = step;
      result.nonNegative = nonNegative;
      result.flag = false;
      return result;
   }

   public static final class Marker {}
}
