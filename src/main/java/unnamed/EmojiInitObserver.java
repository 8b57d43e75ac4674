/*
 * One-shot lifecycle observer: on resume it posts an emoji-compat load task to the main thread
 * with a 500 ms delay, then calls c(this) on the lifecycle. Every other callback does nothing.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompatInitializer;
import androidx.lifecycle.Lifecycle;

public final class EmojiInitObserver implements LifecycleCallbacks {
  /**
   * The initializer argument is not stored; only the lifecycle is kept.
   */
  public EmojiInitObserver(EmojiCompatInitializer emojiCompatInitializer, Lifecycle lifecycle) {
    this.lifecycle = lifecycle;
  }

  @Override
  public final void onCreate(LifecycleOwner lifecycleOwner) {}

  @Override
  public final void onDestroy(LifecycleOwner lifecycleOwner) {}

  @Override
  public final void onPause(LifecycleOwner lifecycleOwner) {}

  @Override
  public final void onResume(LifecycleOwner lifecycleOwner) {
    MainThreadHandlers.mainHandler().postDelayed(new EmojiCompatInitializer.LoadEmojiCompatRunnable(), 500L);
    // Called after the post, so the load task is already scheduled when this runs.
    this.lifecycle.c(this);
  }

  @Override
  public final void onStart(LifecycleOwner lifecycleOwner) {}

  @Override
  public final void onStop(LifecycleOwner lifecycleOwner) {}

  public final Lifecycle lifecycle;
}
