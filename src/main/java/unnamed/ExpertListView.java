/*
 * A screen-state provider that can render a state with a handler and be reset.
 */
package unnamed;

public interface ExpertListView extends ScreenStateProvider {
    void render(RenderState state, RenderHandler handler);

    void reset();
}
