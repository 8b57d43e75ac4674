/*
 * Groups unrelated helpers: merging of foreground styles, a code check, string and exception
 * builders, completion forwarding, and a consumer that copies balance fields into the stored user
 * session.
 */
package unnamed;

import java.io.InvalidObjectException;

public final class SubscriptionHelper implements Consumer, Callbacks.CompletionListener {
    /**
     * Two AlphaStyles merge into next's source with next's alpha, or previous's alpha when next's
     * is NaN (next NaN and previous 0.5 give 0.5); an AlphaStyle next replaces a non-alpha
     * previous; a non-alpha next keeps an AlphaStyle previous; otherwise next.takeOrElse falls
     * back to previous.
     */
    public static ForegroundStyle merge(ForegroundStyle previous, ForegroundStyle next) {
        if ((next instanceof AlphaStyle) && (previous instanceof AlphaStyle)) {
            AlphaStyle nextAlpha = (AlphaStyle) next;
            AlphaStyle previousAlpha = (AlphaStyle) previous;
            return new AlphaStyle(nextAlpha.source, Float.isNaN(nextAlpha.alpha) ? previousAlpha.alpha : nextAlpha.alpha);
        }
        return ((next instanceof AlphaStyle) && !(previous instanceof AlphaStyle)) ? next : (next instanceof AlphaStyle) || !(previous instanceof AlphaStyle) ? next.takeOrElse(new FallbackProvider(previous, 1)) : previous;
    }

    /**
     * Codes 1 to 3 give false, 4 and 5 give true, and any other code throws NullPointerException
     * through throw null.
     */
    public static boolean isTerminal(int i) {
        if (i != 1 && i != 2 && i != 3) {
            if (i == 4) {
                return true;
            }
            if (i != 5) {
                throw null;
            }
            return true;
        }
        return false;
    }

    /**
     * Appends to whatever sb already holds and returns the whole content, including text appended
     * earlier.
     */
    public static String concat(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    public static void throwInvalidObject(int i, String str) throws InvalidObjectException {
        // Builds the message as str followed by i and a period; for example ("Bad index ", 3)
        // gives "Bad index 3.".
        throw new InvalidObjectException(new StringBuilder(str).append(i).append('.').toString());
    }

    @Override
    public void onComplete(Callbacks.Completion cb, Callbacks source) {
        cb.deliver(source);
    }

    @Override
    public void accept(Object itemPayload) {
        // Copies only money, gift amount and their two end times into the loaded session and saves
        // it; when no session is stored, nothing is written.
        UserInfo userInfo = (UserInfo) itemPayload;
        UserInfo userInfoLoadUserSession = HmsLogUtils.loadUserSession(UserConfigStore.getInstance());
        if (userInfoLoadUserSession != null) {
            userInfoLoadUserSession.setMoney(userInfo.getMoney());
            userInfoLoadUserSession.setGiftAmount(userInfo.getGiftAmount());
            userInfoLoadUserSession.setMoneyEndTime(userInfo.getMoneyEndTime());
            userInfoLoadUserSession.setGiftAmountEndTime(userInfo.getGiftAmountEndTime());
            UserConfigStore.getInstance().save(userInfoLoadUserSession);
        }
    }
}
