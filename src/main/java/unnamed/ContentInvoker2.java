/*
 * A two-argument callback that draws the type label through the fragment, passing the stored tag
 * and the stored flags.
 */
package unnamed;

public final class ContentInvoker2 implements Function2 {

    public final ExpertShotVideoListFragment presenter;
    public final String tag;
    public final int flags;

    public ContentInvoker2(ExpertShotVideoListFragment presenter,
                           String tag,
                           int flags) {
        this.presenter = presenter;
        this.tag = tag;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Sets bit 0 of the stored flags before handing them to ComposeUtils.updateChangedFlags;
        // the result is the flags value passed to ComposeTypeLabel.
        int updateChangedFlags = ComposeUtils.updateChangedFlags(flags | 1);
         presenter.ComposeTypeLabel(tag, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
