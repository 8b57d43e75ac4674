/*
 * Builds the activity-retained component for the application component it was created with. A
 * SavedStateHandleHolder must be supplied through savedStateHandleHolder before build is called;
 * build checks that one was set, then creates the component from the parent component alone.
 */
package unnamed;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public final class ActivityRetainedBuilder implements ActivityRetainedComponentBuilder {
   public final ApplicationComponent parentComponent;
   public SavedStateHandleHolder stateHandleHolder;

   public ActivityRetainedBuilder(ApplicationComponent parentComponent) {
      super();
      this.parentComponent = parentComponent;
   }

   @Override
   public final ActivityRetainedComponent build() {
      FileUtils.requireSet(this.stateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(this.parentComponent);
   }

   @Override
   public final ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
      // getClass() makes a null holder throw NullPointerException here, when it is passed in,
      // rather than later.
      holder.getClass();
      this.stateHandleHolder = holder;
      return this;
   }
}
