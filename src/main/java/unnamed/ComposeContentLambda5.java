/*
 * Renders the fragment's list content. It shows an empty view when the video list is empty and
 * loading has finished; otherwise it shows a sheet driven by the held list state and a remembered
 * callback bound to the fragment.
 */
package unnamed;

public final class ComposeContentLambda5 implements Function3 {
    public final ExpertShotVideoListFragment fragment;
    public final ListLayoutState content;

    public ComposeContentLambda5(ExpertShotVideoListFragment expertShotVideoListFragment, ListLayoutState listLayoutState) {
        this.fragment = expertShotVideoListFragment;
        this.content = listLayoutState;
    }

    @Override
    public final Object apply(Object obj, Object obj2, Object obj3) {
        Composer composer = (Composer) obj2;
        int flags = ((Integer) obj3).intValue();
        // The composer decides from the flag bits whether this body must run; when it doesn't,
        // skipToGroupEnd keeps the earlier output.
        if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
            ExpertShotVideoListFragment expertShotVideoListFragment = this.fragment;
            // Loading must have finished before the empty view shows, so an empty list during a
            // load still renders the sheet.
            if (expertShotVideoListFragment.videoList.isEmpty() && !((Boolean) expertShotVideoListFragment.isLoading.getValue()).booleanValue()) {
                // Each branch sits in its own replace group with a distinct key, so switching
                // branches swaps the content.
                composer.startReplaceGroup(2146609597);
                expertShotVideoListFragment.ComposeEmptyView(0, composer);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(2146707185);
                LayoutModifier modifier = SizeModifiers.DEFAULT;
                Spacing spacing = Spacings.create(8.0f, 5);
                boolean changed = composer.changed(expertShotVideoListFragment);
                Object remembered = composer.rememberedValue();
                // The callback is rebuilt only when the fragment changed or nothing is remembered
                // yet, so recompositions reuse one Function1.
                if (changed || remembered == Composer.Companion.Empty) {
                    remembered = new ConversationLambdaDispatcher(expertShotVideoListFragment, 0);
                    composer.updateRememberedValue(remembered);
                }
                Function1 function1 = (Function1) remembered;
                ListLayoutState listLayoutState = this.content;
                ComposeSheetKt.ComposeSheet(390, 504, null, null, composer, null, function1, listLayoutState, modifier, null, spacing, false);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
