/*
 * Helpers that turn text style values into pixels or into Android spans over a start to end range
 * of a Spannable. The packed TextUnit type is compared with two constants: the first is converted
 * through Density.toPx, the second scales a font size. Any other type gives NaN or, in the span
 * helpers, adds no span.
 */
package unnamed;

import android.os.Build;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LocaleSpan;
import android.text.style.RelativeSizeSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class TextSpanKt {

    /**
     * UNSPECIFIED falls back to defFontSize. Example for the scaling type: value 1.5 with
     * defFontSize 16 gives 24.
     */
    public static final float toPixels(long unit, float defFontSize, Density density) {
        if (TextUnit.isEqual(unit, TextUnit.UNSPECIFIED)) {
            return defFontSize;
        }
        long type = TextUnit.getType(unit);
        if (TextUnitType.isEqual(type, 4294967296L)) {
            return density.toPx(unit);
        }
        if (TextUnitType.isEqual(type, 8589934592L)) {
            return TextUnit.getValue(unit) * defFontSize;
        }
        return Float.NaN;
    }

    /**
     * No UNSPECIFIED check here. For the first type, when font scale exceeds 1.05 the size becomes
     * a ratio to defFontSize converted to the same unit: value 20 against defFontSize worth 10 in
     * that unit gives 2 times defFontSize.
     */
    public static final float toPixelsRelative(long unit, float defFontSize, Density density) {
        long type = TextUnit.getType(unit);
        if (TextUnitType.isEqual(type, 4294967296L)) {
            if (density.getFontScale() > 1.05f) {
                return TextUnit.getValue(unit) / TextUnit.getValue(density.toSp(defFontSize)) * defFontSize;
            } else {
                return density.toPx(unit);
            }
        } else if (TextUnitType.isEqual(type, 8589934592L)) {
            return TextUnit.getValue(unit) * defFontSize;
        } else {
            return Float.NaN;
        }
    }

    public static final void applyColorSpan(Spannable spannable, long colorVal, final int start, int end) {
        // A colorVal of 16L adds no span.
        if (colorVal != 16L) {
            spannable.setSpan(new ForegroundColorSpan(ColorKt.toArgb(colorVal)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static final void applySizeSpan(Spannable spannable, long unit, Density density, int start, int end) {
        long type = TextUnit.getType(unit);
        // First type: absolute size, rounded to an int, with dip false so the number is read as
        // pixels.
        if (TextUnitType.isEqual(type, 4294967296L)) {
            spannable.setSpan(new AbsoluteSizeSpan(Float_jvmKt.roundToInt(density.toPx(unit)), false), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return;
        }
        // Second type: relative span using the unit's value as the proportion; other types add
        // nothing.
        if (TextUnitType.isEqual(type, 8589934592L)) {
            spannable.setSpan(new RelativeSizeSpan(TextUnit.getValue(unit)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static final void applyLocaleSpan(Spannable spannable, LocaleList localeList, int start, int end) {
        // A null list adds no span.
        if (localeList != null) {
            List<LocaleWrapper> locales = localeList.locales;
            LocaleSpan localeSpan;
            // API 24 and up carry the whole list in one LocaleSpan; older versions take one
            // locale, the first, or the provider's default for an empty list.
            if (Build.VERSION.SDK_INT >= 24) { // Build.VERSION_CODES.N
                // collectionSizeOrDefault gives the list size as initial capacity, or 10 when no
                // size is known.
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(localeList, 10));
                for (LocaleWrapper element : locales) {
                    list.add(element.locale);
                }
                Locale[] localeArray = (Locale[]) list.toArray(new Locale[0]);
                localeSpan = LocaleSpanFactory.create(LocaleListFactory.of(Arrays.copyOf(localeArray, localeArray.length)));
            } else {
                LocaleWrapper element = locales.isEmpty() ? LocaleProvider.INSTANCE.get().getDefault() : localeList.getFirst();
                localeSpan = new LocaleSpan(element.locale);
            }
            spannable.setSpan(localeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
