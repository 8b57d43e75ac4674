/*
 * Base for list adapters backed by a caller-supplied list. The item count is read from that list
 * on every call, and subclasses create and fill their own view holders through the two abstract
 * methods.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

public abstract class BaseListAdapter<VH extends BaseListAdapter.ItemViewHolder, T> extends android.widget.BaseAdapter {
   /**
    * The list is stored as passed, not copied, so later changes to it show up in getCount.
    */
   public final List<T> items;
   public final LayoutInflater inflater;

   public BaseListAdapter(Activity activity, List items) {
      this.items = items;
      // Built once from the activity so that subclasses can inflate item layouts without looking
      // up a context again.
      this.inflater = LayoutInflater.from(activity);
   }

   @Override
   public final int getCount() {
      return this.items.size();
   }

   public abstract BaseListAdapter.ItemViewHolder createViewHolder();

   public abstract void bindViewHolder(VH holder, int position);

   public static class ItemViewHolder {
      public final View itemView;

      public ItemViewHolder(View itemView) {
         this.itemView = itemView;
      }
   }
}
