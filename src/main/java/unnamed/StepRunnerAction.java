/*
 * Two-argument compose lambda that calls the runner's a method with lt3.h(1) and the composer.
 */
package unnamed;

public final class StepRunnerAction implements cd3 {
    public final iv7 runner;

    public StepRunnerAction(iv7 runner, int i) {
        this.runner = runner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        lc1 composer = (lc1) obj;
        ((Integer) obj2).getClass();
        this.runner.a(lt3.h(1), composer);
        return y48.a;
    }
}
