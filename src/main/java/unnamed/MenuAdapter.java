/*
 * Adapter for shortcut items whose look is set from outside through the public fields itemWidth,
 * options and onItemClick. onBindViewHolder reads these fields on every bind, so a change reaches
 * only rows bound after it unless the list is refreshed. A zero itemWidth or an unset option
 * leaves the inflated layout's own value in place.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;

import java.util.List;

/**
 * The mine page's row of shortcuts: an icon over a label each, itemWidth wide. A tap hands the
 * item's icon resource to onItemClick, which the page routes like a view id.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.Holder> {

    /**
     * The id passed is the item's iconRes, so two items that share an icon cannot be told apart
     * here.
     */
    public interface OnItemClickListener {
        void onItemClick(int viewId);
    }

    public static final class MenuItem2 {
        public final int iconRes;
        public final int textRes;

        public MenuItem2(int iconRes, int textRes) {
            this.iconRes = iconRes;
            this.textRes = textRes;
        }
    }

    /** How the items draw: the icon's side in pixels; the label's size (px), colour and padding (px) where set. */
    public static final class Options {
        public final int iconSize;
        /**
         * Zero in textSize, textColor or padding means the layout's own value is kept. textColor
         * is a colour resource id, resolved at bind time, not a colour value.
         */
        public int textSize;
        public int textColor;
        public int padding;

        public Options(int iconSize) {
            this.iconSize = iconSize;
        }
    }

    public final List<MenuItem2> items;
    public Options options;
    /**
     * Row width in pixels; zero or less leaves the layout's width as inflated.
     */
    public int itemWidth;
    public OnItemClickListener onItemClick;

    public MenuAdapter(List<MenuItem2> items) {
        this.items = items;
    }

    /**
     * Gives a 28dp icon, converted to pixels for this context's density; the label fields stay
     * zero until the caller sets them.
     */
    public static Options createOptions(Context context) {
        return new Options(DensityUtil.dp2px(context, 28f));
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        MenuItem2 item = items.get(position);
        // Width is written only when positive, so a recycled view keeps the width it was last
        // given.
        if (itemWidth > 0) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            params.width = itemWidth;
            holder.itemView.setLayoutParams(params);
        }
        if (options != null) {
            ViewGroup.LayoutParams iconParams = holder.icon.getLayoutParams();
            iconParams.width = options.iconSize;
            iconParams.height = options.iconSize;
            holder.icon.setLayoutParams(iconParams);
        }
        holder.icon.setImageResource(item.iconRes);
        holder.text.setText(item.textRes);
        if (options != null && options.textSize > 0) {
            holder.text.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, options.textSize);
        }
        if (options != null && options.textColor != 0) {
            holder.text.setTextColor(holder.itemView.getContext().getResources().getColor(options.textColor));
        }
        if (options != null && options.padding > 0) {
            holder.itemView.setPadding(options.padding, options.padding, options.padding, options.padding);
        }
        // A new listener on each bind captures this position's item, so a recycled row never
        // reports the item it showed before.
        holder.itemView.setOnClickListener(new MenuAdapterItemClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView text;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_menu_icon);
            text = itemView.findViewById(R.id.tv_menu_text);
        }
    }
}
