/*
 * A measure policy for a text field that lays out the text held in an eg4 state. Measuring reuses
 * the previous layout when all of its inputs match and builds a new paragraph otherwise. It
 * publishes a changed result to the state and the onLayout callback, stores a single-line value,
 * and places the content with two values rounded from the result. The intrinsic width query
 * depends on the delegate's intrinsics, which b also reads when it builds a layout.
 */
package unnamed;

import java.util.List;

public final class TextLayoutPolicy implements zy4 {
    public final eg4 state;
    public final oc3<zu7, y48> onLayout;
    public final cu7 value;
    public final wb5 style;
    public final hz1 density;
    public final int maxLines;

    public TextLayoutPolicy(eg4 textState, oc3<? super zu7, y48> function1, cu7 textFieldValue, wb5 textStyle, hz1 density, int i) {
        this.state = textState;
        this.onLayout = (oc3<zu7, y48>) function1;
        this.value = textFieldValue;
        this.style = textStyle;
        this.density = density;
        this.maxLines = i;
    }

    @Override
    public final int a(q24 intrinsicMeasureScope, List<? extends p24> list, int i) {
        eg4 textState = this.state;
        // Intrinsics are brought up to date for the current direction before j is read, so the
        // width matches that direction.
        textState.a.a(intrinsicMeasureScope.getLayoutDirection());
        c65 intrinsics = textState.a.j;
        if (intrinsics != null) {
            return xr7.a(intrinsics.b());
        }
        es.c("layoutIntrinsics must be called first");
        return 0;
    }

    @Override
    public final az4 b(bz4 measureScope, List<? extends xy4> list, long j) {
        eg4 textState = this.state;
        ia7 scope = ((ia7.a) null).a();
        oc3<Object, y48> function1;
        if (scope != null) {
            function1 = scope.e();
        } else {
            function1 = null;
        }
        ia7 oldScope = ((ia7.a) null).b(scope);
        av7 proxy;
        // The finally block restores oldScope even if d throws.
        try {
            proxy = textState.d();
        } finally {
            ((ia7.a) null).e(scope, oldScope, function1);
        }
        // Without a proxy there is no previous result, so the reuse check is skipped.
        zu7 textLayoutResult = proxy != null ? proxy.a : null;
        wr7 delegate = textState.a;
        u94 layoutDirection = measureScope.getLayoutDirection();
        int overflow = delegate.f;
        boolean softWrap = delegate.e;
        int lineLimit = delegate.c;
        zu7 layoutResult;
        layout:
        {
            // Reuse the previous paragraph when nothing that affects layout has changed.
            if (textLayoutResult != null) {
                a65 afterLayout = textLayoutResult.b;
                yu7 oldInput = textLayoutResult.a;
                sq text = delegate.a;
                vv7 textStyle = delegate.b;
                List<sq.c<ww5>> placeholders = delegate.i;
                hz1 delegateDensity = delegate.g;
                w73.a resourceLoader = delegate.h;
                if (!afterLayout.a.a()) {
                    long oldConstraints = oldInput.j;
                    // Every layout input must match the stored one, and the style is checked
                    // through c rather than equality. The min width from ef1.j must always match;
                    // ef1.h and ef1.g matter only when text can wrap or overflow is 2. For
                    // example, with softWrap false and overflow 1 a new max width still reuses the
                    // paragraph.
                    if (x24.a(oldInput.a, text) && oldInput.b.c(textStyle) && x24.a(oldInput.c, placeholders)
                            && oldInput.d == lineLimit && oldInput.e == softWrap && oldInput.f == overflow
                            && x24.a(oldInput.g, delegateDensity) && oldInput.h == layoutDirection
                            && x24.a(oldInput.i, resourceLoader) && ef1.j(j) == ef1.j(oldConstraints)
                            && (!softWrap && overflow != 2 || ef1.h(j) == ef1.h(oldConstraints) && ef1.g(j) == ef1.g(oldConstraints))) {
                        // The reused result records the current style and constraints j, so the
                        // next comparison runs against them.
                        yu7 input = new yu7(oldInput.a, delegate.b, oldInput.c, oldInput.d, oldInput.e, oldInput.f, oldInput.g, oldInput.h, oldInput.i, j);
                        int paragraphWidth = xr7.a(afterLayout.d);
                        // Size is packed with width in the high 32 bits and height in the low 32,
                        // e.g. width 120 and height 40 give 120L << 32 | 40, and is passed to
                        // gf1.d with j.
                        long reusedSize = gf1.d(j, xr7.a(afterLayout.e) & 0xffffffffL | (long) paragraphWidth << 32);
                        layoutResult = new zu7(input, afterLayout, reusedSize);
                        break layout;
                    }
                }
            }
            // A fresh layout recomputes intrinsics for the current direction first, since the
            // width below may come from them.
            delegate.a(layoutDirection);
            int minWidth = ef1.j(j);
            int maxWidth;
            // Width stays unbounded unless the text can wrap or overflow is 2 and ef1.d(j) holds.
            if (!softWrap && overflow != 2 || !ef1.d(j)) {
                maxWidth = Integer.MAX_VALUE;
            } else {
                maxWidth = ef1.h(j);
            }
            // Overflow 2 without soft wrap forces one line; otherwise the delegate's line limit
            // applies.
            int lines = !softWrap && overflow == 2 ? 1 : lineLimit;
            // When min and max are equal, e.g. both 200, that width is used directly; otherwise
            // the intrinsic width is fitted into the range with bg6.g.
            if (minWidth != maxWidth) {
                c65 intrinsics = delegate.j;
                if (intrinsics == null) {
                    es.c("layoutIntrinsics must be called first");
                    return null;
                }
                maxWidth = bg6.g(xr7.a(intrinsics.b()), minWidth, maxWidth);
            }
            c65 paragraphIntrinsics = delegate.j;
            if (paragraphIntrinsics == null) {
                es.c("layoutIntrinsics must be called first");
                return null;
            }
            // The paragraph's constraints are built from 0, the chosen width, 0 and ef1.g(j).
            long constraints = ((ef1.a) null).b(0, maxWidth, 0, ef1.g(j));
            a65 paragraph = new a65(paragraphIntrinsics, constraints, lines, delegate.f);
            // Uses the same width-high, height-low packing as the reuse path, unpacked below.
            long newSize = gf1.d(j, (long) xr7.a(paragraph.d) << 32 | xr7.a(paragraph.e) & 0xffffffffL);
            layoutResult = new zu7(new yu7(delegate.a, delegate.b, delegate.i, delegate.c, delegate.e, delegate.f, delegate.g, layoutDirection, delegate.h, j), paragraph, newSize);
        }
        long packedSize = layoutResult.c;
        int width = (int) (packedSize >> 32);
        int height = (int) (packedSize & 0xffffffffL);
        // Only a result unlike the previous one updates the state. The new proxy keeps the old
        // coordinates, p is cleared, onLayout is called, and ql1.f runs with the current value and
        // style. An identical result skips all of this, so onLayout does not fire twice for one
        // layout.
        if (!x24.a(textLayoutResult, layoutResult)) {
            t94 coordinates = proxy != null ? proxy.c : null;
            av7 newProxy = new av7(coordinates, layoutResult);
            textState.i.setValue(newProxy);
            textState.p = false;
            this.onLayout.invoke(layoutResult);
            ql1.f(textState, this.value, this.style);
        }
        int lineBottom = this.maxLines == 1 ? xr7.a(layoutResult.b.b(0)) : 0;
        float singleLineHeight = this.density.V0(lineBottom);
        textState.g.setValue(new x62(singleLineHeight));
        // Placement gets the unpacked width and height, the rounded d and e of the result under
        // cd.a_4 and cd.b_3, and ll1(0).
        return measureScope.Y(width, height, lw4.c(new jp5<>(cd.a_4, Integer.valueOf(Math.round(layoutResult.d))), new jp5<>(cd.b_3, Integer.valueOf(Math.round(layoutResult.e)))), new ll1(0));
    }

    /**
     * The remaining intrinsic queries go to yy4 helpers with this policy, not to the text state.
     */
    @Override
    public final int h(q24 intrinsicMeasureScope, List list, int i) {
        return yy4.d(this, intrinsicMeasureScope, list, i);
    }

    @Override
    public final int i(q24 intrinsicMeasureScope, List list, int i) {
        return yy4.a(this, intrinsicMeasureScope, list, i);
    }

    @Override
    public final int j(q24 intrinsicMeasureScope, List list, int i) {
        return yy4.c(this, intrinsicMeasureScope, list, i);
    }
}
