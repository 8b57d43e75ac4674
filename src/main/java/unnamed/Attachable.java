/*
 * Screen state provider that can also be attached to an AttachTarget.
 */
package unnamed;

public interface Attachable extends ScreenStateProvider {
    void attach(AttachTarget attachTarget);
}
