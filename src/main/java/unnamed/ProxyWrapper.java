/*
 * Wraps a ContentView, passing it to ViewWrapperBase and keeping it as owner.
 */
package unnamed;

public final class ProxyWrapper extends ViewWrapperBase {

    public final ContentView owner;

    public ProxyWrapper(ContentView view) {
        super(view);
        owner = view;
    }

}
