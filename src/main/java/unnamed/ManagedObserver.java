/*
 * A ComposeNode element whose implementations offer a no-argument release call.
 */
package unnamed;

@InterfaceMarker
public interface ManagedObserver extends ComposeNode.Element {
   void release();
}
