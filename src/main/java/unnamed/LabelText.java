/*
 * Composable text body that shows labelText in the theme's primary color when the holder's
 * selected index equals labelTag, and in a fixed gray otherwise.
 */
package unnamed;

public final class LabelText implements Function2 {
    public final int labelTag;
    public final String labelText;
    public final Holder labelState;

    public LabelText(int labelTag,
                     String labelText,
                     Holder labelState) {
        this.labelTag = labelTag;
        this.labelText = labelText;
        this.labelState = labelState;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        Composer firstLine = (Composer) composer;
        int widthInConstraints = ((Integer) i).intValue();
        // The text is emitted only when shouldExecute accepts bit 0 together with the test that
        // the low two bits are not exactly 2. Otherwise skipToGroupEnd keeps the earlier output.
        if (firstLine.shouldExecute(widthInConstraints & 1, (widthInConstraints & 3) != 2)) {
            long packIntToLong = ComposeTimer.packIntToLong(14);
            long value;
            // 选中时使用主题主色，否则使用灰色
            if (this.labelState.getSelectedIndex() == this.labelTag) {
                // Each branch opens its own replace group with a distinct key, so flipping between
                // selected and unselected swaps whole groups. The gray branch opens and closes an
                // empty group to keep that pairing.
                firstLine.startReplaceGroup(1492570665);
                value = ((ColorScheme) firstLine.consume(ColorSchemeLocal.LOCAL)).primary;
                firstLine.endReplaceGroup();
            } else {
                firstLine.startReplaceGroup(1492571091);
                firstLine.endReplaceGroup();
                value = ColorConverter2.color(4284900966L);
            }
            // Only the text, the chosen color and the size built by packIntToLong(14) are set
            // here. The other style arguments are passed as null, zero or false.
            TextKt.text(this.labelText,
                    null,
                    value,
                    packIntToLong,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    firstLine,
                    24576,
                    0,
                    262122);
        } else {
            firstLine.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
