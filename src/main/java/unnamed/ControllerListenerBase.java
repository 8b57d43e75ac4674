/*
 * A concrete, empty ControllerListener implementation with a generic info type that adds no
 * behaviour.
 */
package unnamed;

public class ControllerListenerBase<INFO> implements ControllerListener<INFO> {
}
