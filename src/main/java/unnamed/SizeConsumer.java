/*
 * Callback that expects an `int[]` of at least two entries. It passes entries 0 and 1 with
 * `padding` to `SizedView.updateSize` for `target`, which must be a `SizedView`.
 */
package unnamed;

public final class SizeConsumer implements ResultCallback {
    public int padding;
    public Object target;

    @Override
    public void onResult(Object data) {
        int[] values = (int[]) data;
        int min = values[0];
        int max = values[1];
        SizedView.updateSize((SizedView) this.target, min, max, this.padding);
    }
}
