/*
 * Context element that yields a value from provide(); Creator.CREATOR is the shared key instance
 * for it.
 */
package unnamed;

public interface ProfileProvider extends ContextChain.Element {
    Object provide();

    final class Creator implements ContextChain.Key<ProfileProvider> {
        public static final ProfileProvider.Creator CREATOR = new ProfileProvider.Creator();
    }
}
