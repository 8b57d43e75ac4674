package unnamed;

import android.os.Build;

/**
 * The platform checks for media and file access.
 */
public final class AndroidVersion {
    private AndroidVersion() {
    }

    /** Android 13 and later ask for the media permissions instead of storage. */
    public static boolean useMediaPermissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public static boolean isAtLeastTiramisu() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    /** Android 7 and later share files through a FileProvider URI. */
    public static boolean isAtLeastN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean useFileProvider() {
        return isAtLeastN();
    }

    /** A FileProvider URI handed to another app needs a read grant. */
    public static boolean requiresUriGrant() {
        return isAtLeastN();
    }

    /** Android 10 and later keep apps to their own storage. */
    public static boolean usesScopedStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isStoragePermissionExempt() {
        return usesScopedStorage();
    }

    /** Android 13 and later register receivers with an export flag. */
    public static boolean isAtLeastRequiredVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public static boolean isSupported() {
        return isAtLeastN();
    }
}
