/*
 * Static helpers that style substrings of a SpannableString as bold, colored or small text.
 * Matches are found with indexOf or a case-insensitive regex, and highlightKeywords also sets the
 * result on a TextView.
 */
package unnamed;

import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SpanHighlighter {
    /**
     * Marks only the first case-sensitive occurrence of each word. Empty words and words not found
     * are skipped.
     */
    public static void applyBoldSpans(SpannableString string, String... words) {
        for (String word : words) {
            int spanEndInd = string.toString().indexOf(word);
            if (spanEndInd >= 0 && !word.isEmpty()) {
                string.setSpan(new BoldSpan(0), spanEndInd, word.length() + spanEndInd, 33);
            }
        }
    }

    public static SpannableString createColoredText(int color, String text, String keyword) {
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        SpannableString spannableString = new SpannableString(text);
        // Matching is case-insensitive because both strings are lowered first, and only the first
        // match is colored.
        int indexOf = text.toLowerCase().indexOf(keyword.toLowerCase());
        if (indexOf >= 0 && !keyword.isEmpty()) {
            spannableString.setSpan(span, indexOf, keyword.length() + indexOf, 33);
        }
        return spannableString;
    }

    public static void colorMatches(int color, SpannableString spannableString, String... keywords) {
        for (int i = 0; i < keywords.length; i++) {
            if (!TextUtils.isEmpty(keywords[i])) {
                // Pattern.quote makes the keyword literal and flag 2 is CASE_INSENSITIVE, so every
                // occurrence gets its own span. Null or empty keywords are skipped.
                Matcher matcher = Pattern.compile(Pattern.quote(keywords[i]), 2).matcher(spannableString);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    if (start >= 0 && end > 0 && start < end) {
                        spannableString.setSpan(new ForegroundColorSpan(color), start, end, 33);
                    }
                }
            }
        }
    }

    public static SpannableString createSizedText(String inputString, String substring) {
        try {
            SpannableString spannableString = new SpannableString(inputString);
            if (TextUtils.isEmpty(substring)) {
                return spannableString;
            }
            // If substring is absent, index is -1 and setSpan throws, so the catch returns the
            // text unstyled. The size is 11 device-independent pixels.
            int index = inputString.indexOf(substring);
            int endIndex = substring.length() + index;
            spannableString.setSpan(new AbsoluteSizeSpan(11, true), index, endIndex, 33);
            return spannableString;
        } catch (Throwable th) {
            return new SpannableString(inputString);
        }
    }

    public static void highlightKeywords(TextView view, String text, HashMap<String, Integer> keywordColorMap) {
        SpannableString spannableString = new SpannableString(text);
        String lowerText = text.toLowerCase();
        for (Map.Entry<String, Integer> entry : keywordColorMap.entrySet()) {
            String key = entry.getKey();
            int color = entry.getValue().intValue();
            String lowerKey = key.toLowerCase();
            int index = lowerText.indexOf(lowerKey);
            // The search resumes at the end of each match, so matches never overlap. For key "aa",
            // spans cover 0-2 and 2-4 in "aaaa", but only 0-2 in "aaa".
            while (index >= 0 && !lowerKey.isEmpty()) {
                spannableString.setSpan(new ForegroundColorSpan(color), index, key.length() + index, 33);
                index = lowerText.indexOf(lowerKey, key.length() + index);
            }
        }
        view.setText(spannableString);
    }

    /**
     * Forces fake bold when drawing and when measuring, so the measured width matches the bold
     * text drawn.
     */
    public static final class BoldSpan extends StyleSpan {
        public BoldSpan(int i) {
            super(i);
        }

        @Override
        public final void updateDrawState(TextPaint ds) {
            ds.setFakeBoldText(true);
            super.updateDrawState(ds);
        }

        @Override
        public final void updateMeasureState(TextPaint paint) {
            paint.setFakeBoldText(true);
            super.updateMeasureState(paint);
        }
    }
}
