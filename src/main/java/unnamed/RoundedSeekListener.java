/*
 * Given a time value, measures the time since the first call the target has seen, optionally
 * rounds it in steps, and stores the result on the target; nothing happens while target.c() is
 * true.
 */
package unnamed;

public final class RoundedSeekListener implements oc3 {
    public final z08 target;
    public final float roundingStep;

    public RoundedSeekListener(z08 target, float roundingStep) {
        this.target = target;
        this.roundingStep = roundingStep;
    }

    @Override
    public final Object invoke(Object obj) {
        long longValue = (Long) obj;
        z08 target = this.target;
        boolean skipped = target.c();
        ta7 startTime = target.e;
        if (!skipped) {
            // Long.MIN_VALUE means no start is recorded yet, so the first call stores its own time
            // as the start and sets the flag on target.a_4, which gives it an elapsed value of 0.
            if (startTime.l() == Long.MIN_VALUE) {
                startTime.m(longValue);
                ((mq5) target.a_4.a_4).setValue(Boolean.TRUE);
            }
            long elapsed = longValue - startTime.l();
            float f = this.roundingStep;
            if (f != 0.0f) {
                // The result is a count of steps and is not scaled back to time: elapsed 250 with
                // step 100 gives 2.5, which rounds to 3. Only a NaN step makes the quotient NaN.
                double d = (double) elapsed / f;
                if (Double.isNaN(d)) {
                    xg.d("Cannot round NaN value.");
                    return null;
                }
                elapsed = Math.round(d);
            }
            target.d.m(elapsed);
            target.d(elapsed, f == 0.0f);
        }
        return y48.a;
    }
}
