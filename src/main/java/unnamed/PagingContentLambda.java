/*
 * Captures every argument of one TextLayouts.layoutText call so the call can be replayed later
 * with the composer passed to invoke. The fields are forwarded unchanged and in declaration order,
 * except that the two flag words are first passed through lt3.h.
 */
package unnamed;

import java.util.Map;

public final class PagingContentLambda
        implements cd3 {
    public final k35 theme;
    public final SearchResult text;
    public final oc3 onTextClick;
    public final boolean singleLine;
    public final Map styles;
    public final StateRef style;
    public final int maxLines;
    public final boolean overflowEnabled;
    public final int start;
    public final int end;
    public final FontDefaults.TypefaceResolver spanStyle;
    public final ModifierChain modifier;
    public final oc3 onOverflow;
    /**
     * Flag word passed to layoutText with bit 0 forced on, so 4 becomes 5 before lt3.h.
     */
    public final int flags;
    /**
     * Second flag word, passed through lt3.h without other change.
     */
    public final int changed;

    /**
     * The arguments are only assigned and the styles map is not copied, so changes made to that
     * map later are seen when invoke replays the call.
     */
    public PagingContentLambda(
            k35 theme,
            SearchResult text,
            oc3
                    onTextClick,
            boolean singleLine,
            Map styles,
            StateRef style,
            int maxLines,
            boolean overflowEnabled,
            int start,
            int end,
            FontDefaults.TypefaceResolver spanStyle,
            ModifierChain
                    modifier,
            oc3 onOverflow,
            int flags,
            int changed) {
        this.theme = theme;
        this.text = text;
        this.onTextClick = onTextClick;
        this.singleLine = singleLine;
        this.styles = styles;
        this.style = style;
        this.maxLines = maxLines;
        this.overflowEnabled = overflowEnabled;
        this.start = start;
        this.end = end;
        this.spanStyle = spanStyle;
        this.modifier = modifier;
        this.onOverflow = onOverflow;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        lc1 composer = (lc1) obj;
        int i = this.flags;
        // The argument order must match layoutText's parameter list, because several neighbouring
        // parameters share a type, such as maxLines, start and end.
        TextLayouts.layoutText(
                this.theme,
                this.text,
                this.onTextClick,
                this.singleLine,
                this.styles,
                this.style,
                this.maxLines,
                this.overflowEnabled,
                this.start,
                this.end,
                this.spanStyle,
                this.modifier,
                this.onOverflow,
                composer,
                lt3.h(i | 1),
                lt3.h(this.changed));
        return y48.a;
    }
}
