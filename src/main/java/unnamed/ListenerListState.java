package unnamed;

/**
 * The list screens' scroll state holder (BaseWithListViewActivity.scrollHelper): the screens keep
 * one per list and read nothing from it yet.
 */
public final class ListenerListState {
}
