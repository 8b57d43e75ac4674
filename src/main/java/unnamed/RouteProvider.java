package unnamed;

/**
 * Modifier element that supplies a RouteDelegate.
 */
public interface RouteProvider extends UiModifier.Element {

    public RouteDelegate getDelegate();
}
