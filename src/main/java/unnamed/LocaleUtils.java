/*
 * Gathers small static helpers: two wrappers that pass fixed arguments to
 * StyleModifiers.withStyle, a table from a numeric index to a Locale, a five-bit field extractor,
 * a wrapper that attaches a HandlerElement, and a retry check. The retry check first scans a
 * throwable's cause chain and then runs a caller-supplied action, recording the action's outcome
 * on the throwable.
 */
package unnamed;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class LocaleUtils {
    /**
     * Both style wrappers pass 0.0f and a fixed int; the default one passes no factory.
     */
    public static final LayoutNode applyStyle(LayoutNode layoutNode, TaskFactory taskFactory) {
        return StyleModifiers.withStyle(layoutNode, 0.0f, taskFactory, 518143);
    }

    public static final LayoutNode applyDefaultStyle(LayoutNode layoutNode) {
        return StyleModifiers.withStyle(layoutNode, 0.0f, null, 520191);
    }

    /**
     * 根据索引返回对应语言的 Locale 对象
     */
    public static Locale localeForIndex(int index) {
        // Index 0 and any index outside 1 to 13, including negatives, give Locale.CHINESE.
        switch (index) {
            case 1:
                return Locale.TRADITIONAL_CHINESE;
            case 2:
                return Locale.ENGLISH;
            case 3:
                return Locale.KOREA;
            case 4:
                return Locale.GERMANY;
            case 5:
                return Locale.FRANCE;
            case 6:
                return Locale.JAPAN;
            case 7:
                return new Locale("vi"); // 越南语
            case 8:
                return new Locale("es", "ES"); // 西班牙语 (ES)
            case 9:
                return new Locale("pt", "PT"); // 葡萄牙语 (PT)
            case 10:
                return new Locale("ar", "AE"); // 阿联酋阿拉伯语
            case 11:
                return new Locale("ru", "rRU");
            case 12:
                return new Locale("cs", "rCZ");
            case 13:
                return new Locale("kk", "rKZ");
            default:
                return Locale.CHINESE;
        }
    }

    public static final int extractBits(int i, int i2) {
        // Arithmetic shift then mask keeps five bits, so the result is always 0 to 31; e.g. i 96
        // and i2 5 give 3.
        return (i >> i2) & 31;
    }

    public static final LayoutNode withHandler(LayoutNode layoutNode, Function1 function1) {
        return layoutNode.then(new HandlerElement(null, function1));
    }

    public static final boolean checkRetry(Throwable th, Action action) {
        // Any NonRetryableException in the cause chain returns false before the action is ever
        // invoked.
        List<Throwable> causes = SharedDefaults.instance.getCauseChain(th);
        int size = causes.size();
        for (int i = 0; i < size; i++) {
            if (causes.get(i) instanceof NonRetryableException) {
                return false;
            }
        }
        boolean matched = false;
        Throwable suppressed;
        try {
            // A null result leaves matched false; a retryable result matches only if some frame
            // has a value, a non-retryable one if it has any frame at all.
            CheckResult checkResult = (CheckResult) action.invoke();
            if (checkResult != null) {
                boolean retryable = checkResult.retryable;
                List<FrameEntry> frames = checkResult.frames;
                if (retryable) {
                    // Only frames that carry a value count when the result is retryable.
                    int count = frames.size();
                    for (int i = 0; i < count; i++) {
                        if (frames.get(i).value != null) {
                            matched = true;
                            break;
                        }
                    }
                } else if (!frames.isEmpty()) {
                    matched = true;
                }
            }
            if (matched) {
                suppressed = new NonRetryableException(Objects.requireNonNull(checkResult));
            } else {
                suppressed = null;
            }
        } catch (Throwable error) {
            // If invoke throws, matched is still false, so the error is attached to th as
            // suppressed and false is returned.
            suppressed = error;
        }
        if (suppressed != null) {
            ExpertSoapReportColumns.addSuppressed(th, suppressed);
        }
        return matched;
    }
}
