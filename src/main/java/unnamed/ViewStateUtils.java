/*
 * Static helpers for state saving in a view tree. One builds the error text for a value the
 * registry cannot store. One walks up from a view to the nearest ViewModelStoreOwner tag. One
 * remembers a value under a key built from the composer's compound key hash, restores it from the
 * registry through a Saver on first composition, and records a side-effect block on every call.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.peltavan.android.full.user.R;

import java.util.Arrays;

public final class ViewStateUtils {
   /**
    * Helper to ensure that a condition is met.
    *
    * @param value whether an argument complies with a certain condition
    */
   public static void check (boolean value) {
      if (value) { }
      else TextBuilder.build();

   }

   /**
    * The value is concatenated as text, so a null value appears as "null".
    */
   public static final String unsaveableMessage (Object value) {
      return value + " cannot be saved using the current SaveableStateRegistry. The default " +
              "implementation only supports types which can be stored inside the Bundle. " +
              "Please consider implementing a custom Saver for this class and pass it to " +
              "rememberSaveable().";
   }

   /**
    * The first ViewModelStoreOwner tag found from this view upward is returned. The walk ends with
    * null once the parent from ViewParentUtils.findParent is not a View.
    */
   public static final ViewModelStoreOwner findViewModelStoreOwner (View view) {
      View currentView = view;
      while (currentView != null) {
         Object tag = currentView.getTag(R.id.view_tree_view_model_store_owner);
         ViewModelStoreOwner owner;
         if (tag instanceof ViewModelStoreOwner) {
            owner = (ViewModelStoreOwner) tag;
         } else {
            owner = null;
         }
         if (owner != null) {
            return owner;
         }
         ViewParent parent = ViewParentUtils.findParent(currentView);
         if (parent instanceof View) {
            currentView = (View) parent;
            continue;
         }
         currentView = null;
      }
      return null;
   }

   /**
    * Remembers a value that is restored from the registry under a key derived from the compound key
    * hash. The stored value is only reused while the given inputs stay equal; otherwise
    * {@code init} produces a new one.
    */
   @Composable
   public static final Object rememberSavedWithInputs (final Object[] inputs, Saver saver, final Function0 init, Composer composer, int changed) {
      // The registry key is the compound key hash written in base 36. For example, a hash of 100
      // gives "2s".
      long keyHash = composer.getCompoundKeyHash();
      RadixUtils.checkRadix(36);
      String cacheKey = Long.toString(keyHash, 36);
      EventBus registry = (EventBus) composer.consume(StoreHolder.store);
      Object remembered = composer.rememberedValue();
      Object value = null;
      ComposerEmpty empty = Composer.Companion.Empty;
      // Only when nothing is remembered yet is the saved entry fetched and restored through the
      // saver. init runs when there is no registry, no entry, or the restore returns null.
      if (remembered == empty) {
         Object saved;
         Object restored;
         if (registry != null && (saved = registry.fetch(cacheKey)) != null) {
            restored = saver.restore(saved);
         } else {
            restored = null;
         }
         Object initialValue = restored == null ? init.invoke() : restored;
         SaveHolder created = new SaveHolder<>(saver, registry, cacheKey, initialValue, inputs);
         composer.updateRememberedValue(created);
         remembered = created;
      }
      SaveHolder holder = (SaveHolder) remembered;
      // The held value is reused only when the inputs are equal element by element. Otherwise, or
      // when the held value is null, init runs again.
      if (Arrays.equals(inputs, holder.inputs)) {
         value = holder.value;
      }
      if (value == null) {
         value = init.invoke();
      }
      // The non-short-circuit | makes every changed check run on each call, whatever the earlier
      // results were.
      boolean invalid = composer.changed(holder)
              | ((changed & 0x70 ^ 0x30) > 32 && composer.changed(saver) || (changed & 0x30) == 32)
              | composer.changed(registry) | composer.changedValue(cacheKey) | composer.changed(value)
              | composer.changed(inputs);
      Object rememberedEffect = composer.rememberedValue();
      Object result;
      // A new block is created and remembered when anything changed or no block exists yet.
      // Otherwise the existing block is kept.
      if (!invalid && rememberedEffect != empty) {
         result = value;
      } else {
         ComputeBlock block = new ComputeBlock(holder, saver, registry, cacheKey, result = value, inputs);
         composer.updateRememberedValue(block);
         rememberedEffect = block;
      }
      Function0 onCommit = (Function0) rememberedEffect;
      Invalidation invalidMarker = EffectDefaults.invalid;
      composer.recordSideEffect(onCommit);
      return result;
   }

   /**
    * The inputs are copied before forwarding, and the changed bits are moved by shifting left 3,
    * masking with 0x1c00 and setting 0x180. For example, changed 0x80 gives 0x400 | 0x180 = 0x580.
    */
   public static final Object rememberSavedCopyingInputs (Object[] inputs, Saver saver, Function0 init, Composer composer, int changed) {
      Object[] copiedInputs = Arrays.copyOf(inputs, inputs.length);
      int forwardedChanged = changed << 3 & 0x1c00 | 0x180;
      return rememberSavedWithInputs(copiedInputs, saver, init, composer, forwardedChanged);
   }


   public void unsupported(boolean it) {
      throw null;
   }
}
