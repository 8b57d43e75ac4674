/*
 * Turns a saved value back into a typed value, with the kind chosen by type. Type 0 rebuilds a
 * ParagraphStyleValue from a list of at least nine entries, read in a fixed order: align,
 * direction, unit value, indent, platform paragraph, line height, line break, hyphens and motion.
 * Each entry is passed through the restore function of its codec. Any other type unpacks the long
 * inside a PackedFloats into a FloatPair.
 */
package unnamed;

import java.util.List;

public final class ResultMapper2 implements Function1 {
    public final int type;

    public ResultMapper2(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0: {
                obj.getClass();
                List list = (List) obj;
                // Fewer than nine entries make one of the list.get calls throw
                // IndexOutOfBoundsException.
                Object item = list.get(0);
                SimpleCodec alignCodec = Codecs.alignCodec;
                ObjectUtils.areEqual(item, false);
                TextAlignValue retrievedValue2 = item != null ? (TextAlignValue) alignCodec.restore.invoke(item) : null;
                // A null align entry leaves the value null, so getClass() throws
                // NullPointerException; the direction, unit, line break and hyphens entries are
                // required in the same way.
                retrievedValue2.getClass();
                int value2 = retrievedValue2.value;

                Object item2 = list.get(1);
                SimpleCodec directionCodec = Codecs.directionCodec;
                ObjectUtils.areEqual(item2, false);
                TextDirectionValue retrievedValue3 = item2 != null ? (TextDirectionValue) directionCodec.restore.invoke(item2) : null;
                retrievedValue3.getClass();
                int value3 = retrievedValue3.value;
                Object item3 = list.get(2);
                TextUnitKind[] entries2 = TextUnitValue.KINDS;
                SimpleCodec unitCodec = Codecs.unitCodec;
                ObjectUtils.areEqual(item3, false);
                TextUnitValue retrievedValue4 = item3 != null ? (TextUnitValue) unitCodec.restore.invoke(item3) : null;
                retrievedValue4.getClass();
                long value4 = retrievedValue4.value;
                Object item4 = list.get(3);
                TextIndentValue indentNone = TextIndentValue.NONE;
                Codec indentCodec = Codecs.indentCodec;
                // Indent is optional: an entry equal to false or null gives null, which is passed
                // on to the constructor; the paragraph, line height and motion entries are handled
                // the same way.
                TextIndentValue retrievedValue5 = ObjectUtils.areEqual(item4, false) || item4 == null ? null : (TextIndentValue) indentCodec.restore.invoke(item4);
                Object item5 = list.get(4);
                int defaultFlags = PlatformParagraphValue.DEFAULT_FLAGS;
                Codec paragraphCodec = CodecRegistry.paragraphCodec;
                PlatformParagraphValue retrievedValue6 = ObjectUtils.areEqual(item5, false) || item5 == null ? null : (PlatformParagraphValue) paragraphCodec.restore.invoke(item5);
                Object item6 = list.get(5);
                LineHeightValue lineHeightDefault = LineHeightValue.DEFAULT;
                Codec lineHeightCodec = Codecs.lineHeightCodec;
                LineHeightValue retrievedValue7 = ObjectUtils.areEqual(item6, false) || item6 == null ? null : (LineHeightValue) lineHeightCodec.restore.invoke(item6);
                Object item7 = list.get(6);
                Codec lineBreakCodec = CodecRegistry.verbatimTtsCodec;
                // Restored with CodecRegistry.verbatimTtsCodec and cast to LineBreakValue; unlike
                // the optional entries above, a false or null entry here ends in
                // NullPointerException at getClass().
                LineBreakValue retrievedValue8 = ObjectUtils.areEqual(item7, false) || item7 == null ? null : (LineBreakValue) lineBreakCodec.restore.invoke(item7);
                retrievedValue8.getClass();
                int value5 = retrievedValue8.value;
                Object item8 = list.get(7);
                SimpleCodec hyphensCodec = Codecs.hyphensCodec;
                ObjectUtils.areEqual(item8, false);
                HyphensValue retrievedValue9 = item8 != null ? (HyphensValue) hyphensCodec.restore.invoke(item8) : null;
                retrievedValue9.getClass();
                int value6 = retrievedValue9.value;
                Object item9 = list.get(8);
                Codec motionCodec = CodecRegistry.urlCodec;
                // The motion entry is restored with CodecRegistry.urlCodec.
                return new ParagraphStyleValue(value2, value3, value4, retrievedValue5, retrievedValue6, retrievedValue7, value5, value6, ObjectUtils.areEqual(item9, false) || item9 == null ? null : (TextMotionValue) motionCodec.restore.invoke(item9));
            }
            default: {
                PackedFloats packedFloats = (PackedFloats) obj;
                // high 32 bits hold the first float, low 32 bits the second
                return new FloatPair(Float.intBitsToFloat((int) (packedFloats.packed >> 32)), Float.intBitsToFloat((int) (packedFloats.packed & 4294967295L)));
            }
        }
    }
}
