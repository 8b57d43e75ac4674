/*
 * Static text helpers: counts scaled to 万, 亿 and 万亿 with one decimal, random digit strings, color
 * and text-appearance spans over the first match of a substring, checks for numbers, mobile
 * numbers, emoji and image links, phone masking and query parsing. filterText applies the
 * mobile-number rule through maskPhoneNumber. Most checks return false on null or empty input.
 */
package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringHelper {

    /**
     * Requires http, https or ftp, then a first character that is not whitespace, '/', '$', '.',
     * '?' or '#', then any non-space characters; case is ignored.
     */
    public static final Pattern URL_PATTERN = Pattern.compile("^(https?|ftp)://[^\\s/$.?#].[^\\s]*$", Pattern.CASE_INSENSITIVE);
    public static final String[] IMAGE_SUFFIXES = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp"};

    /**
     * 格式计数
     * count 计数
     */
    public static String formatCount(long count) {
        // Values from -9999 to 9999 come back as plain digits with their own sign; larger
        // magnitudes are scaled and prefix restores the minus sign.
        if (count == 0) return "0";
        
        double absVal = Math.abs(count);
        String prefix = count < 0 ? "-" : "";
        
        if (absVal < 10000) {
            return String.valueOf(count);
        } else if (absVal < 100_000_000) { // 亿以下，转换为万
            // Example: 12345 gives 1.2345, shown as "1.2万"; 20000 gives 2.0, shown as "2万".
            double value = absVal / 10000.0;
            return prefix + formatDecimal(value) + "万";
        } else if (absVal < 1_000_000_000_000L) { // 万亿以下，转换为亿
            double value = absVal / 100_000_000.0;
            return prefix + formatDecimal(value) + "亿";
        } else { // 万亿及以上，转换为万亿
            double value = absVal / 1_000_000_000_000.0;
            return prefix + formatDecimal(value) + "万亿";
        }
    }

    /**
     * 格式化小数
     * value 数值
     */
    public static String formatDecimal(double value){
        BigDecimal originalVal = BigDecimal.valueOf(value);
        // Rounds half up to one decimal, then drops a zero fraction: 3.45 becomes "3.5", while
        // 2.96 rounds to 3.0 and is printed "3".
        BigDecimal rounded = originalVal.setScale(1, RoundingMode.HALF_UP);
        BigDecimal decimalPart = rounded.remainder(BigDecimal.ONE);
        if (decimalPart.compareTo(BigDecimal.ZERO) == 0) {
            return rounded.setScale(0, RoundingMode.HALF_UP).toString();
        } else {
            return rounded.toString();
        }
    }

    /**
     * 生成八位随机数
     */
    public static String randomNumericString() {
        StringBuffer str = new StringBuffer();
        char[] ch = new char[]{'1', '2', '3', '4', '5', '6', '7', '8', '9'};
        Random random = new Random();
        int count = 0;
        while (count < 8) {
            // Draws from 0 to 35 and keeps only 0 to 8, so digits 1 through 9 are equally likely
            // and 0 never appears; about three quarters of draws are discarded.
            int num = Math.abs(random.nextInt(ch.length * 4));
            if (num >= 0 && num < ch.length) {
                str.append(ch[num]);
                count++;
            }
        }
        return str.toString();
    }

    /**
     * 更改字体颜色
     * color 颜色
     * allString 文字
     * partString 部分文字
     */
    public static SpannableStringBuilder applyColorSpan(int color, String allString, String partString){
        try {
            // If partString is absent, start is -1 and setSpan throws, so the catch returns the
            // text unstyled; only the first occurrence is styled.
            int start = allString.indexOf(partString);
            int end = start + partString.length();
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(allString);
            spanBuilder.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spanBuilder;
        } catch (Throwable throwable){
            return new SpannableStringBuilder(allString);
        }
    }

    /**
     * 更改字体样式
     * context 上下文
     * allString 文字
     * partString 部分文字
     * styleId 样式
     */
    public static SpannableStringBuilder applyTextAppearance(Context context, String allString, String partString, int styleId){
        try {
            int start = allString.indexOf(partString);
            int end = start + partString.length();
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(allString);
            spanBuilder.setSpan(new TextAppearanceSpan(context, styleId), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spanBuilder;
        } catch (Throwable throwable){
            return new SpannableStringBuilder(allString);
        }
    }

    /**
     * 更改字体样式
     * context 上下文
     * allString 文字
     * partStringOne 第一个部分文字
     * styleIdOne 第一个样式
     * partStringTwo 第二个部分文字
     * styleIdTwo 第二个样式
     */
    public static SpannableStringBuilder applyTwoTextAppearances(
            Context context,
            String allString,
            String partStringOne,
            int styleIdOne,
            String partStringTwo,
            int styleIdTwo
    ){
        try {
            int startOne = allString.indexOf(partStringOne);
            int endOne = startOne + partStringOne.length();
            // Each range is found on its own; if either substring is missing, setSpan throws and
            // neither style is applied.
            int startTwo = allString.indexOf(partStringTwo);
            int endTwo = startTwo + partStringTwo.length();
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(allString);
            spanBuilder.setSpan(new TextAppearanceSpan(context, styleIdOne), startOne, endOne, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanBuilder.setSpan(new TextAppearanceSpan(context, styleIdTwo), startTwo, endTwo, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spanBuilder;
        } catch (Throwable throwable){
            return new SpannableStringBuilder(allString);
        }
    }

    /** True when the text holds an emoji: a character beyond the basic plane, or one of the symbol and dingbat blocks. */
    public static boolean containsEmoji(String text) {
        // Steps by code point so a surrogate pair is tested once as a whole character; a null text
        // throws.
        for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) {
            int c = text.codePointAt(i);
            if (Character.isSupplementaryCodePoint(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0xFE0F) {
                return true;
            }
        }
        return false;
    }

    /**
     * 校验数值内容
     * text 字符串
     */
    public static boolean isNumeric(String text) {
        if (TextUtils.isEmpty(text)) return false;
        // Digits with an optional fractional part: "12" and "12.5" pass, "-1", ".5" and "12." do
        // not.
        return text.matches("\\d+(\\.\\d+)?");
    }

    /** Digits only, such as a timestamp. */
    public static boolean isInteger(String text) {
        return !TextUtils.isEmpty(text) && text.matches("\\d+");
    }

    /**
     * 是否为图片链接
     * url 链接
     */
    public static boolean isImageUrl(String url) {
        if (TextUtils.isEmpty(url)){
            return false;
        }
        if (!URL_PATTERN.matcher(url).matches()){
            return false;
        }
        String lowerUrl = url.toLowerCase();
        for (String suffix : IMAGE_SUFFIXES){
            if (lowerUrl.contains(suffix)){
                return true;
            }
        }
        String[] imageKeywords = {"/image/", "/img/", "/picture/", "/photo/", "/upload/"};
        for (String keyword : imageKeywords) {
            if (lowerUrl.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是数字
     * text 字符串
     */
    public static boolean isDigitsOnly(String text) {
        if (TextUtils.isEmpty(text)) return false;
        // With empty input already rejected, "[0-9]*" accepts the same strings as isInteger.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(text);
        return matcher.matches();
    }

    /**
     * 是否是手机号
     * number 号码
     */
    public static boolean isMobileNumber(String number) {
        if (TextUtils.isEmpty(number)) return false;
        // Eleven digits: a 1, then 3 to 9, then nine more; "13812345678" passes, "12812345678"
        // does not.
        String regex = "^[1][3-9][0-9]{9}$"; // 中国大陆手机号正则
        return Pattern.compile(regex).matcher(number).matches();
    }

    /**
     * 格式化手机号
     * phoneNumber 号码
     */
    public static String maskPhoneNumber(String phoneNumber) {
        // Null and inputs shorter than seven come back unchanged. All but the first three and last
        // four characters become '*': "13812345678" gives "138****5678", and a seven-character
        // input keeps every character.
        if (phoneNumber == null || phoneNumber.length() < 7) {
            return phoneNumber;
        }
        StringBuilder maskedNumber = new StringBuilder(phoneNumber);
        for (int i = 3; i < maskedNumber.length() - 4; i++) {
            maskedNumber.setCharAt(i, '*');
        }
        return maskedNumber.toString();
    }

    /**
     * 解析链接参数
     * url 链接
     */
    public static HashMap parseQueryParams(String url){
        String find = "[?]";
        HashMap params = new HashMap();
        // The whole URL is lowercased first, so keys and values come back lowercase; a null url
        // throws NullPointerException.
        String lowercaseUrl=url.trim().toLowerCase();
        String[] urlStringPart;
        String queryString = null;
        urlStringPart=lowercaseUrl.split(find);
        if((lowercaseUrl.length()>1)&&(urlStringPart.length>1)){
            // Only the text after the last '?' is kept; "a?x=1?y=2" yields just y.
            for(int  i=1;i<urlStringPart.length;i++){
                queryString = urlStringPart[i];
            }
        }
        if(queryString!=null){
            String[] querySplit = queryString.split("[&]");
            for (String oneQuestion : querySplit) {
                // Only the first two '=' pieces count, so "k=v=w" maps k to v; a bare "k" maps to
                // "", empty pieces from "&&" are skipped, and a repeated key keeps its last value.
                String[] questionSplit = oneQuestion.split("[=]");
                if(questionSplit.length>1){
                    params.put(questionSplit[0], questionSplit[1]);
                }else{
                    if(!"".equals(questionSplit[0])){
                        params.put(questionSplit[0], "");
                    }
                }
            }
        }
        return params;
    }

    /**
     * 过滤文本: every mobile number in the text is masked as maskPhoneNumber does, so that a chat
     * message carries no contact number.
     */
    public static String filterText(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // The lookarounds keep a match from sitting inside a longer digit run; the masked text
        // holds only digits and '*', so appendReplacement finds no group references in it.
        java.util.regex.Matcher matcher = Pattern.compile("(?<![0-9])1[3-9][0-9]{9}(?![0-9])").matcher(text);
        StringBuffer out = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(out, maskPhoneNumber(matcher.group()));
        }
        matcher.appendTail(out);
        return out.toString();
    }
}
