/*
 * A final component type that only hands its builder to BuiltComponent.
 */
package unnamed;

public final class BuilderSubclass extends BuiltComponent {
    public BuilderSubclass(BuiltComponent.Builder builder) {
        super(builder);
    }
}
