package unnamed;

import android.view.View;
import android.widget.TextView;

import com.peltavan.android.full.user.R;

/**
 * Media grid cell that also shows the item's duration.
 */
public final class DurationViewHolder extends MediaViewHolder {
   public final TextView durationView;

   public DurationViewHolder(View view, MediaSelectionConfig config) {
      super(view, config);
      // Resolved once per holder, so binding does not repeat the view lookup.
      this.durationView = (TextView)view.findViewById(R.id.tv_duration);
      e.Y.a();
   }

   @Override
   public final void a(MediaItem item, int position) {
      super.a(item, position);
      // Base binding runs first, and then item.j is formatted by TimeFormatter.b with the flag set
      // to true.
      String duration = TimeFormatter.b(item.j, true);
      this.durationView.setText(duration);
   }
}
