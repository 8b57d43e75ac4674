/*
 * Reads the app's own signing certificates as lowercase SHA-256 hex strings, compares them with
 * one expected hash, and records a one-time report when they differ. getSignatureHashes builds the
 * set that isTrustedSignature and reportTamperedApk both take. It returns null when no signers are
 * found, so callers must check for null before passing the set on.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.security.MessageDigest;
import java.util.HashSet;
import java.util.Locale;

import org.json.JSONObject;

public final class ApkIntegrityChecker {
    public static HashSet getSignatureHashes(Context context) throws Exception {
        PackageManager pm = context.getPackageManager();
        Signature[] signatures;
        // From API 28 the signers come from signingInfo; older releases use the deprecated
        // signatures field.
        if (Build.VERSION.SDK_INT >= 28) {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
            signatures = packageInfo.signingInfo == null ? null : packageInfo.signingInfo.getApkContentsSigners();
        } else {
            signatures = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
        }
        if (signatures == null || signatures.length == 0) {
            return null;
        }
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        HashSet result = new HashSet();
        for (Signature signature : signatures) {
            byte[] hash = digest.digest(signature.toByteArray());
            StringBuilder builder = new StringBuilder(hash.length * 2);
            // %02x on a Byte always prints two lowercase digits, even for negative bytes: -1
            // becomes ff and 10 becomes 0a, so each hash is 64 characters.
            for (byte b : hash) builder.append(String.format(Locale.ROOT, "%02x", Byte.valueOf(b)));
            result.add(builder.toString());
        }
        return result;
    }

    public static boolean isTrustedSignature(Context context, String expectedHash, HashSet hashes) {
        // A set with zero signers or with more than one is rejected before any comparison.
        if (hashes.size() != 1) return false;
        if (Build.VERSION.SDK_INT >= 28) {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            int length = expectedHash.length();
            // Parse the hex digest into raw bytes
            byte[] data = new byte[length / 2];
            for (int i = 0; i < length; i += 2) {
                // Each hex pair becomes one byte: for "ab", 10 << 4 plus 11 gives 171, which is
                // stored as byte -85.
                data[i / 2] = (byte) ((Character.digit(expectedHash.charAt(i), 16) << 4) + Character.digit(expectedHash.charAt(i + 1), 16));
            }
            // Here the platform checks the package's certificates itself; the hashes set is only
            // used for its size.
            return pm.hasSigningCertificate(packageName, data, PackageManager.CERT_INPUT_SHA256);
        }
        return hashes.contains(expectedHash);
    }

    public static void reportTamperedApk(Context context, String expectedHash, HashSet hashes) {
        SharedPreferences prefs = context.getSharedPreferences("apk_integrity", Context.MODE_PRIVATE);
        // The key includes the set's hash code, so each distinct signer set is reported only once.
        String key = "reported_202610291527_" + hashes.hashCode();
        boolean reported = prefs.getBoolean(key, false);
        if (reported) return;
        // The flag is saved before the report is written, so a failed write is not retried later.
        prefs.edit().putBoolean(key, true).apply();
        CrashReporter reporter = CrashReporter.INSTANCE;
        if (reporter.appContext == null) {
            reporter.appContext = context.getApplicationContext();
        }
        try {
            long timestamp = System.currentTimeMillis();
            String hashInput = "ApkTamperDetected".concat(expectedHash);
            String hashValue = CrashReporter.md5(hashInput);
            JSONObject report = reporter.buildReport(null, new Throwable(expectedHash), hashValue, timestamp);
            report.put("exceptionClass", "ApkTamperDetected");
            report.put("stackTrace", "");
            reporter.writeReport(report);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
}
