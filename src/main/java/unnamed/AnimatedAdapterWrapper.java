/*
 * Wraps another RecyclerView adapter and adds a one-time entrance animation per row. Every data,
 * view-holder and lifecycle call is forwarded to the delegate, so item count, ids, view types and
 * binding come from it unchanged. After the delegate binds a row, the wrapper does one of two
 * things. It runs the animators a subclass builds for that row's view, or, for a row that already
 * animated, resets the view's transform so a recycled view does not keep a half-finished
 * animation. The highest animated position is the only state, and it only rises as rows further
 * down are bound.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.Reference;

public abstract class AnimatedAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Duration in milliseconds given to each animator from createAnimators.
    */
   public final int animDuration = 250;
   public final LinearInterpolator interpolator = new LinearInterpolator();
   /**
    * Highest adapter position that has animated; it starts at -1 so the row at position 0 still
    * animates on its first bind.
    */
   public int lastAnimatedPosition;
   public final boolean animationEnabled = true;
   /**
    * Adapter that does all the real work; the wrapper keeps no item data of its own.
    */
   public final BaseRecyclerAdapter delegate;

   public AnimatedAdapterWrapper(BaseRecyclerAdapter adapter) {
      this.delegate = adapter;
      this.lastAnimatedPosition = -1;
   }

   /**
    * Subclasses return the animators to run on a newly shown row; each one gets the shared
    * duration and the linear interpolator.
    */
   public abstract Animator[] createAnimators(View itemView);

   @Override
   public final int getItemCount() {
      return this.delegate.getItemCount();
   }

   @Override
   public final long getItemId(int position) {
      return this.delegate.getItemId(position);
   }

   @Override
   public final int getItemViewType(int position) {
      return this.delegate.getItemViewType(position);
   }

   @Override
   public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
      super.onAttachedToRecyclerView(recyclerView);
      this.delegate.onAttachedToRecyclerView(recyclerView);
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      this.delegate.onBindViewHolder(holder, position);
      // Read after the delegate binds; the holder's current adapter position is what is compared
      // with the mark and stored in it.
      int adapterPosition = holder.getAdapterPosition();
      // Rows at or below the mark have animated before. Example: on a first scroll down, rows 0 to
      // 5 animate and the mark ends at 5; scrolling back to row 3 takes this branch and only
      // resets the view.
      if (this.animationEnabled && adapterPosition <= this.lastAnimatedPosition) {
         // Already animated once: reset any leftover animation state on the recycled view.
         View itemView = holder.itemView;
         itemView.setAlpha(1.0F);
         itemView.setScaleY(1.0F);
         itemView.setScaleX(1.0F);
         itemView.setTranslationY(0.0F);
         itemView.setTranslationX(0.0F);
         itemView.setRotation(0.0F);
         itemView.setRotationY(0.0F);
         itemView.setRotationX(0.0F);
         // The pivot goes back to the view's centre, half its measured size, so any later scale or
         // rotation works around the middle.
         itemView.setPivotY(itemView.getMeasuredHeight() / 2);
         itemView.setPivotX(itemView.getMeasuredWidth() / 2);
         // The view is read from the reference again before each use because the reference can be
         // empty; its property animator goes back to the default interpolator and no start delay.
         Reference viewRef = ViewAnimators.animate(itemView).viewRef;
         View animatingView = (View) viewRef.get();
         if (animatingView != null) {
            animatingView.animate().setInterpolator(null);
         }

         animatingView = (View) viewRef.get();
         if (animatingView != null) {
            animatingView.animate().setStartDelay(0L);
         }
      } else {
         // New rows run every animator the subclass returns; an empty array just moves the mark
         // without animating anything.
         for (Animator animator : this.createAnimators(holder.itemView)) {
            animator.setDuration(this.animDuration).start();
            animator.setInterpolator(this.interpolator);
         }

         // Raising the mark here makes this row take the reset branch when it is bound again.
         this.lastAnimatedPosition = adapterPosition;
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return this.delegate.onCreateViewHolder(parent, viewType);
   }

   @Override
   public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
      super.onDetachedFromRecyclerView(recyclerView);
      this.delegate.onDetachedFromRecyclerView(recyclerView);
   }

   @Override
   public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
      super.onViewAttachedToWindow(holder);
      this.delegate.onViewAttachedToWindow(holder);
   }

   @Override
   public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
      super.onViewDetachedFromWindow(holder);
      this.delegate.onViewDetachedFromWindow(holder);
   }

   @Override
   public final void onViewRecycled(RecyclerView.ViewHolder holder) {
      // The delegate is told first, then the base adapter.
      this.delegate.onViewRecycled(holder);
      super.onViewRecycled(holder);
   }

   @Override
   public final void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
      // Observers are registered with both the wrapper and the delegate, so changes the delegate
      // announces also reach the RecyclerView; unregister mirrors this.
      super.registerAdapterDataObserver(observer);
      this.delegate.registerAdapterDataObserver(observer);
   }

   @Override
   public final void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
      super.unregisterAdapterDataObserver(observer);
      this.delegate.unregisterAdapterDataObserver(observer);
   }
}
