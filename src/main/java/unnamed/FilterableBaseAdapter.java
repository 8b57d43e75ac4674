package unnamed;

import android.widget.BaseAdapter;
import android.widget.Filterable;

/**
 * FilterableBaseAdapter：组合 BaseAdapter 与 Filterable 的抽象适配器，本身不添加实现。
 */
public abstract class FilterableBaseAdapter extends BaseAdapter implements Filterable {
}
