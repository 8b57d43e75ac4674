/*
 * Replays a ContentLayouts.render call as a Function2. The constructor captures every render
 * argument, and invoke, given a Composer and an int, calls render again with those captured
 * values. The captured flag words are not passed on as stored: both first go through
 * ChangedFlags.spreadBitPairs, and the changed word has its lowest bit set before that.
 */
package unnamed;

public final class ComposableLambda2 implements Function2 {

    public final ComposableLambda3 density;

    public final Function2 content;

    public final Function2 footer;

    public final TaskFactory shape;

    public final long startPadding;

    public final long endPadding;

    public final long topPadding;

    public final long bottomPadding;

    public final ViewState alignment;

    public final Supplier composer;

    /**
     * Changed-flag word as captured; invoke ORs in bit 1 before spreading it, so 0 becomes 1 and 6
     * becomes 7.
     */
    public final int changedFlags;

    /**
     * Default-flag word; unlike changedFlags, it is spread without any bit added.
     */
    public final int defaultFlags;

    public final ComposeNode typography;

	public final Function2 header;

    public ComposableLambda2(
        Supplier composer,
        ComposableLambda3 density,
        ComposeNode typography,
        Function2 content,
        Function2 header,
        Function2 footer,
        TaskFactory shape,
        long startPadding,
        long endPadding,
        long topPadding,
        long bottomPadding,
        ViewState alignment,
        int changedFlags,
        int defaultFlags
    ) {
        this.composer = composer;
        this.density = density;
        this.typography = typography;
        this.content = content;
        this.header = header;
        this.footer = footer;
        this.shape = shape;
        this.startPadding = startPadding;
        this.endPadding = endPadding;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.alignment = alignment;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object object1, Object object2) {
        // The first argument must be a Composer and the second an Integer; any other type fails
        // the cast with ClassCastException.
        Composer composer = (Composer) object1;
        int changedArg = (Integer) object2;
        Supplier composer2 = this.composer;
        ComposableLambda3 density = this.density;
        ComposeNode typography = this.typography;
        Function2 content = this.content;
        Function2 header = this.header;
        Function2 footer = this.footer;
        TaskFactory shape = this.shape;
        long startPadding = this.startPadding;
        long endPadding = this.endPadding;
        long topPadding = this.topPadding;
        long bottomPadding = this.bottomPadding;
        ViewState alignment = this.alignment;
        int changedFlags = this.changedFlags;
        int changed = ChangedFlags.spreadBitPairs(changedFlags | 1);
        int defaultFlags = this.defaultFlags;
        int default_ = ChangedFlags.spreadBitPairs(defaultFlags);

        // Argument order matters: the captured Supplier goes first, and the Composer received by
        // invoke is passed after alignment, followed by the two spread flag words.
        ContentLayouts.render(
            composer2,
                density,
                typography,
                content,
                header,
                footer,
                shape,
                startPadding,
                endPadding,
                topPadding,
                bottomPadding,
                alignment,
                composer,
                changed,
                default_
        );
        return Unit.INSTANCE;
    }
}
