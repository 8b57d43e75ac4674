/*
 * Single-method callback that renders content for a SlotScope, given a composer argument and a
 * $changed mask.
 */
package unnamed;

public interface ContentSlotRenderer {
    void render(SlotScope scope, lc1 composer, int $changed);
}
