/*
 * Item visitor tied to one select listener fixed at construction; visit's integer result and the
 * listener call are its only effects.
 */
package unnamed;

public final class SelectFilter extends ItemVisitor<Item> {
    public final DanmakuSelectListener selectListener;

    public SelectFilter(DanmakuSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * 选中的条目交给监听器处理并返回 2，否则返回 0
     *
     * @param item Item
     * @return Int
     */
    @Override
    public final int visit(Item item) {
        if (item.isSelected()) {
            this.selectListener.onSelect(item);
            return 2;
        }
        return 0;
    }
}
