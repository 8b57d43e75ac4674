package unnamed;

/**
 * Which app this build is: the users' app (this one) or the counsellors' app, which logs in and
 * links to its own pages ("zj" endpoints, the expert agreement).
 */
public final class FlavorUtil {
    private FlavorUtil() {
    }

    /** This build is the users' app. */
    public static boolean isExpert() {
        return false;
    }
}
