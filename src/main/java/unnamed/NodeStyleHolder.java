/*
 * Screen state provider that can also be asked to submit, through onSubmitRequested.
 */
package unnamed;

public interface NodeStyleHolder extends ScreenStateProvider {
    void onSubmitRequested();
}
