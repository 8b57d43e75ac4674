/*
 * Builds the delete-account confirmation layout through the composer passed to invoke. The layout
 * is a warning glyph and a title in the $backgroundColor value, an hk7.a panel holding
 * DeleteAccountWarning, a prompt, a confirmation sentence highlighted up to $maxLength, a grid of
 * character tiles built from $rows, and a cancel and confirm button row. $maxLength,
 * $checkedStates and $selectedIndex are read while drawing and are also handed to each tile's
 * CharTileClickHandler, so the sentence, the tiles and their handlers share those state holders.
 * Every node is emitted with the same open, configure and close call sequence on the composer.
 */
package unnamed;

import androidx.compose.ui.node.e$a;

import com.peltavan.android.full.user.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

/**
 * All inputs are captured in final fields at construction, and invoke only reads them.
 */
public final class DeleteAccountConfirmContent implements cd3 {
    public final long $backgroundColor;
    public final long $contentColor;
    /**
     * Holds a Number whose int value is the progress limit compared with the running letter count
     * in the sentence loop; it is also given to every tile handler.
     */
    public final y75 $maxLength;
    public final List $rows;
    /**
     * Looked up by tile index and cast to Boolean, so it needs a non-null entry for every index
     * produced from $rows.
     */
    public final ab7 $checkedStates;
    public final boolean $isConfirmed;
    /**
     * A tile is drawn as selected only when its index equals this holder's int value.
     */
    public final y75 $selectedIndex;
    public final mc3 $onCancel;
    public final mc3 $onConfirm;

    public DeleteAccountConfirmContent(long backgroundColor, long contentColor, y75 maxLength, List rows, ab7 checkedStates, boolean isConfirmed, y75 selectedIndex, mc3 onCancel, mc3 onConfirm) {

        this.$backgroundColor = backgroundColor;
        this.$contentColor = contentColor;
        this.$maxLength = maxLength;
        this.$rows = rows;
        this.$checkedStates = checkedStates;
        this.$isConfirmed = isConfirmed;
        this.$selectedIndex = selectedIndex;
        this.$onCancel = onCancel;
        this.$onConfirm = onConfirm;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        lc1 composer = (lc1) obj;
        int changedFlags = (Integer) obj2;
        // The layout is emitted only when composer.p returns true for the low bits of
        // changedFlags; otherwise the else branch calls composer.A() and nothing more.
        if (composer.p(changedFlags & 1, (changedFlags & 3) != 2)) {
            f23 baseModifier = j97.a_4;
            k35 columnModifier = i10.g(baseModifier, 16.0f, 18.0f, 16.0f, 16.0f);

            q71 columnPolicy = o71.a(a00.c, ad.a.n, composer, 48);
            long compositeKeyHash = composer.k();
            // Folds the 64-bit value from composer.k() into an int by XOR-ing its high and low
            // halves, so 0x0000000100000002 gives 1 ^ 2 = 3; every node below repeats this fold.
            int keyHash = (int) (compositeKeyHash ^ (compositeKeyHash >>> 32));

            os5 localMap = composer.m();
            k35 materializedModifier = kc1.c(composer, columnModifier);
            dc1.b0.getClass();
            e$a nodeFactory = dc1.a.b_3;
            // composer.j() must be non-null; otherwise eb1.b() is called and, if it returns, throw
            // null raises a NullPointerException before any node is opened.
            if (composer.j() == null) {
                eb1.b();
                throw null;
            }
            // Shared opening sequence: composer.y(), then composer.w(nodeFactory) when
            // composer.g() is true or composer.o() otherwise, then the m62 calls storing measure
            // policy, local map, key hash and modifier; each such opening is matched by a later
            // composer.r().
            composer.y();
            if (composer.g()) {
                composer.w(nodeFactory);
            } else {
                composer.o();
            }
            dc1$a$c setMeasurePolicy = dc1.a.e_3;
            m62.c(composer, setMeasurePolicy, columnPolicy);
            dc1$a$e setLocalMap = dc1.a.d_3;
            m62.c(composer, setLocalMap, localMap);
            dc1$a$b setKeyHash = dc1.a.f;
            m62.c(composer, setKeyHash, Integer.valueOf(keyHash));

            dc1$a$a applyKeyHash = dc1.a.g;
            m62.b(composer, applyKeyHash);
            dc1$a$d setModifier = dc1.a.c_3;
            m62.c(composer, setModifier, materializedModifier);
            long iconSize = d61.b(34);
            long accentColor = this.$backgroundColor;
            vu7.b("⚠", null, accentColor, iconSize, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24582, 0, 262122);

            String titleText = us1.b(R.string.delete_account_confirm_title, composer);
            k35 titleModifier = i10.h(k35.a.a, 0.0f, 2.0f, 0.0f, 0.0f, 13);

            long titleSize = d61.b(17);

            u83 titleWeight = u83.e;
            vp7 titleAlign = new vp7(3);

            vu7.b(titleText, titleModifier, accentColor, titleSize, titleWeight, 0L, null, titleAlign, 0L, 0, false, 0, 0, null, composer, 1597488, 0, 261032);
            long mutedColor = this.$contentColor;
            // The panel sits 12 below the title and receives a DeleteAccountWarning built from the
            // same accent and muted colors used for the rest of this layout.
            hk7.a(i10.h(baseModifier, 0.0f, 12.0f, 0.0f, 0.0f, 13), aq6.a(8.0f),
                    s61.a(R.color.md_theme_errorContainer, composer), 0L,
                    y91.b(-303654416, new DeleteAccountWarning(accentColor, mutedColor), composer), composer, 12582918, 120);

            vu7.b(us1.b(R.string.delete_account_confirm_prompt, composer), i10.h(baseModifier, 0.0f, 12.0f, 0.0f, 8.0f, 5), mutedColor, d61.b(13), null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24624, 0, 262120);
            // The sentence box is its own node nested in the column; its composer.r() comes right
            // after the sentence text, before the tile grid opens.
            k35 boxModifier = i10.e(z50.a(baseModifier, zn.c(4294440951L), aq6.a(8.0f)), 10.0f, 8.0f);
            zy4 boxPolicy = qh0.d(ad.a.a, false);
            long compositeKeyHash2 = composer.k();
            int keyHash2 = (int) (compositeKeyHash2 ^ (compositeKeyHash2 >>> 32));

            os5 localMap2 = composer.m();
            k35 materializedModifier2 = kc1.c(composer, boxModifier);
            if (composer.j() == null) {
                eb1.b();
                throw null;
            }
            composer.y();
            if (composer.g()) {
                composer.w(nodeFactory);
            } else {
                composer.o();
            }
            m62.c(composer, setMeasurePolicy, boxPolicy);
            m62.c(composer, setLocalMap, localMap2);
            m62.c(composer, setKeyHash, Integer.valueOf(keyHash2));
            m62.b(composer, applyKeyHash);
            m62.c(composer, setModifier, materializedModifier2);

            sq.b textBuilder = new sq.b();

            // The loop below reads exactly 20 characters by index, so this string must stay at
            // least 20 characters long or charAt throws StringIndexOutOfBoundsException.
            String confirmText = "\u6211\u786e\u8ba4\u6c38\u4e45\u5220\u9664\u8d26\u6237\uff0c\u653e\u5f03\u6570\u636e\u4e0e\u6240\u6709\u6743\u76ca\u3002";

            int count = 0;

            // Each character gets its own style span, so the highlight can change from one
            // character to the next.
            for (int i4 = 0; i4 < 20; i4++) {
                char cCharAt = confirmText.charAt(i4);

                // Only the two marks ， and 。 count as punctuation; every other character advances
                // count.
                boolean isPunctuation = cCharAt == '，' || cCharAt == '。';

                // Punctuation does not count towards the progress and follows the preceding character's highlight
                boolean highlighted = isPunctuation
                        ? count <= ((Number) this.$maxLength.getValue()).intValue()
                        : count < ((Number) this.$maxLength.getValue()).intValue();

                // With $maxLength at 3, the first three letters see count 0, 1 and 2 and are
                // highlighted, while the fourth sees 3 and is not; a ， right after the third
                // letter sees count 3, passes the <= test and is highlighted too.
                long charColor = highlighted ? accentColor : zn.c(4291151301L);
                u83 charWeight = highlighted ? u83.e : u83.c;

                // The index from textBuilder.d is passed to textBuilder.c in the finally block, so
                // each d call is paired with one c call even if the append throws.
                int styleIndex = textBuilder.d(new dd7(charColor, 0L, charWeight, null, null, null,
                        null, 0L, null, null, null, 0L,
                        null, null, 65530));

                try {
                    textBuilder.a.append(cCharAt);
                } finally {
                    textBuilder.c(styleIndex);
                }

                // count is raised only after styling, so each letter is compared with the number
                // of letters before it, not counting itself.
                if (!isPunctuation) {
                    count++;
                }
            }

            sq confirmSentence = textBuilder.e();

            f23 textModifier = j97.a_4;
            long textSize = d61.b(15);

            long lineHeight = d61.b(24);

            vp7 textAlign = new vp7(3);

            vu7.c(confirmSentence, textModifier, 0L, textSize, 0L, textAlign, lineHeight, 0, false, 0, 0, null, null, null, composer, 24624, 48, 521196);
            // Closes the sentence box; the tile grid below is a sibling column spaced 6.0f between
            // rows.
            composer.r();
            k35 gridModifier = i10.h(textModifier, 0.0f, 10.0f, 0.0f, 0.0f, 13);

            a00.g gridSpacing = new a00.g(6.0f, new n36());

            q71 gridPolicy = o71.a(gridSpacing, ad.a.m, composer, 6);
            long compositeKeyHash3 = composer.k();
            int keyHash3 = (int) (compositeKeyHash3 ^ (compositeKeyHash3 >>> 32));

            os5 localMap3 = composer.m();
            k35 materializedModifier3 = kc1.c(composer, gridModifier);
            dc1.b0.getClass();
            e$a gridNodeFactory = dc1.a.b_3;
            if (composer.j() == null) {
                eb1.b();
                throw null;
            }
            composer.y();
            if (composer.g()) {
                composer.w(gridNodeFactory);
            } else {
                composer.o();
            }
            m62.c(composer, dc1.a.e_3, gridPolicy);
            m62.c(composer, dc1.a.d_3, localMap3);
            m62.c(composer, dc1.a.f, Integer.valueOf(keyHash3));
            m62.b(composer, dc1.a.g);
            m62.c(composer, dc1.a.c_3, materializedModifier3);
            composer.I(1188197482);
            Iterable chars = (Iterable) this.$rows;
            chars.getClass();
            // Wraps $rows through pv, ex3 and m61.H; the loop below reads each element as a dx3
            // whose a is an int index and whose b is a Character, so $rows must hold Characters.
            Iterable indexedChars = (Iterable) m61.H(new ex3<>(new pv(chars, 1)));
            // Split the indexed characters into rows of six
            ArrayList chunks;
            // A RandomAccess List is cut by index: with 14 items, fullChunks is 2 and partialChunk
            // is 1, giving capacity 3 and rows of 6, 6 and 2.
            if (indexedChars instanceof RandomAccess && indexedChars instanceof List) {
                List indexedList = (List) indexedChars;
                int total = indexedList.size();
                int fullChunks = total / 6;
                int partialChunk = total % 6 == 0 ? 0 : 1;
                chunks = new ArrayList<>(fullChunks + partialChunk);
                // The start >= 0 test ends the loop if start += 6 overflows past Integer.MAX_VALUE
                // and turns negative.
                for (int start = 0; start >= 0 && start < total; start += 6) {
                    int chunkSize = total - start;
                    if (6 <= chunkSize) {
                        chunkSize = 6;
                    }
                    ArrayList chunk = new ArrayList<>(chunkSize);
                    for (int offset = 0; offset < chunkSize; offset++) {
                        chunk.add(indexedList.get(offset + start));
                    }
                    chunks.add(chunk);
                }
            } else {
                // Other iterables are consumed through an iterator; an empty one takes pe2.a
                // instead of building an r97 chunk iterator.
                chunks = new ArrayList<>();
                Iterator iterator = indexedChars.iterator();
                iterator.getClass();
                Iterator chunkIterator;
                if (!iterator.hasNext()) {
                    chunkIterator = pe2.a;
                } else {
                    chunkIterator = i23.d(new r97(iterator, null));
                }
                while (chunkIterator.hasNext()) {
                    chunks.add((List) chunkIterator.next());
                }
            }
            int chunkCount = chunks.size();
            int chunkIndex = 0;
            // Each chunk becomes one row node with 6.0f spacing, opened and closed with the same
            // sequence as the outer nodes.
            while (chunkIndex < chunkCount) {
                List list = (List) chunks.get(chunkIndex);
                chunkIndex++;
                oq6 rowPolicy = mq6.a(new a00.g(6.0f, new n36()), ad.a.j, composer, 6);
                long compositeKeyHash4 = composer.k();
                int keyHash4 = (int) (compositeKeyHash4 ^ (compositeKeyHash4 >>> 32));

                os5 localMap4 = composer.m();
                k35 materializedModifier4 = kc1.c(composer, j97.a_4);
                dc1.b0.getClass();
                e$a rowNodeFactory = dc1.a.b_3;
                if (composer.j() == null) {
                    eb1.b();
                    throw null;
                }
                composer.y();
                if (composer.g()) {
                    composer.w(rowNodeFactory);
                } else {
                    composer.o();
                }
                m62.c(composer, dc1.a.e_3, rowPolicy);
                m62.c(composer, dc1.a.d_3, localMap4);
                m62.c(composer, dc1.a.f, Integer.valueOf(keyHash4));
                m62.b(composer, dc1.a.g);
                m62.c(composer, dc1.a.c_3, materializedModifier4);
                composer.I(24239403);
                for (dx3 indexedChar : (List<dx3>) list) {
                    int index = indexedChar.a;
                    char chars2 = (Character) indexedChar.b;
                    ab7 checkedStates = this.$checkedStates;
                    // The result is cast to Boolean and unboxed, so a null entry for this index
                    // throws NullPointerException.
                    boolean checked = (Boolean) checkedStates.get(index);
                    y75 selectedIndex = this.$selectedIndex;
                    boolean selected = ((Number) selectedIndex.getValue()).intValue() == index;
                    k35 cellModifier = hf1.c();
                    boolean isConfirmed = this.$isConfirmed;
                    // Uses | rather than || so all three composer checks run for every tile; a new
                    // CharTileClickHandler is built and stored with composer.q only when one of
                    // them returns true or composer.u() returns lc1.a.a, and otherwise the object
                    // from composer.u() is reused.
                    boolean changed = composer.d(index) | composer.b(isConfirmed) | composer.f(chars2);
                    Object clickAction = composer.u();
                    if (changed || clickAction == lc1.a.a) {
                        CharTileClickHandler handler = new CharTileClickHandler(checkedStates, index, isConfirmed, chars2, this.$maxLength, selectedIndex);
                        composer.q(handler);
                        clickAction = handler;
                    }
                    DeleteAccountWidgets.charTile(chars2, checked, selected, cellModifier, (mc3) clickAction, composer, 0);
                }
                composer.C();
                composer.I(24269852);
                // Pads short rows so each spans six cells: a last row of 2 tiles gets 4 k57.a
                // calls, and full rows get none.
                int size = 6 - list.size();
                for (int i11 = 0; i11 < size; i11++) {
                    k57.a(composer, hf1.c());
                }
                composer.C();
                composer.r();
            }
            // composer.C() ends the group opened by composer.I(1188197482) before the rows, and
            // composer.r() then closes the grid column.
            composer.C();
            composer.r();
            k35 buttonsModifier = i10.h(j97.a_4, 0.0f, 16.0f, 0.0f, 0.0f, 13);
            a00.g buttonsSpacing = new a00.g(10.0f, new n36());
            oq6 buttonsPolicy = mq6.a(buttonsSpacing, ad.a.j, composer, 6);
            long compositeKeyHash5 = composer.k();
            int keyHash5 = (int) (compositeKeyHash5 ^ (compositeKeyHash5 >>> 32));
            os5 localMap5 = composer.m();
            k35 materializedModifier5 = kc1.c(composer, buttonsModifier);
            dc1.b0.getClass();
            e$a buttonsNodeFactory = dc1.a.b_3;
            if (composer.j() == null) {
                eb1.b();
                throw null;
            }
            composer.y();
            if (composer.g()) {
                composer.w(buttonsNodeFactory);
            } else {
                composer.o();
            }
            m62.c(composer, dc1.a.e_3, buttonsPolicy);
            m62.c(composer, dc1.a.d_3, localMap5);
            m62.c(composer, dc1.a.f, Integer.valueOf(keyHash5));
            m62.b(composer, dc1.a.g);
            m62.c(composer, dc1.a.c_3, materializedModifier5);
            String cancelText = us1.b(R.string.cancel, composer);
            long cancelContainerColor = mutedColor;
            long cancelContentColor = zn.c(4294111986L);
            k35 cancelModifier = hf1.c();
            boolean cancelEnabled = false;
            boolean cancelHighlighted = false;
            DeleteAccountWidgets.actionButton(cancelText, cancelContainerColor, cancelContentColor, cancelModifier, cancelEnabled, cancelHighlighted, this.$onCancel, composer, 384, 48);
            String confirmButtonText = us1.b(R.string.delete_account_confirm_bt, composer);
            boolean confirmed = this.$isConfirmed;
            // Both confirm colors and both boolean flags follow $isConfirmed: true gives n61.c and
            // accentColor, false gives the two fixed zn.c colors; $onConfirm is passed either way.
            long confirmContainerColor = confirmed ? n61.c : zn.c(4289769648L);
            long confirmContentColor = confirmed ? accentColor : zn.c(4293256677L);
            k35 confirmModifier = hf1.c();
            DeleteAccountWidgets.actionButton(confirmButtonText, confirmContainerColor, confirmContentColor, confirmModifier, confirmed, confirmed, this.$onConfirm, composer, 0, 0);

            // Closes the button row, then the outer column opened at the start of invoke.
            composer.r();
            composer.r();
        } else {
            composer.A();
        }
        // Both branches return y48.a.
        return y48.a;
    }
}
