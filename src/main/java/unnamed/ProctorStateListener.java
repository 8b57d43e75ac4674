/*
 * Handles network replies about proctoring state for one check session of ProctorModeActivity,
 * writing results into the activity's fields and playing audio prompts from raw resources.
 * onJsonResult turns a pass or fail response into a prompt and sets the time of the next check.
 * onEvent handles error events by retrying, stopping, or switching to a local check. Both drop any
 * call whose session number no longer matches the activity's, so replies from a replaced session
 * are ignored.
 */
package unnamed;

import android.os.SystemClock;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.proctor.ui.ProctorModeActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ProctorStateListener implements NetworkService.SendCallback {
    public final ProctorModeActivity activity;
    /**
     * Session number that was current when the request was sent; every callback compares it with
     * host.checkSession.
     */
    public final int sessionId;

    public ProctorStateListener(ProctorModeActivity activity, int sessionId) {
        this.activity = activity;
        this.sessionId = sessionId;
    }

    @Override
    public final void onJsonResult(JSONObject resp) {
        ProctorModeActivity host = this.activity;
        if (this.sessionId != host.checkSession || host.checkStopped || host.released) {
            return;
        }
        host.requestPending = false;
        host.hasResult = true;
        // A successful reply resets the network retry budget that onEvent uses.
        host.netRetryCount = 0;
        boolean pass = resp.optBoolean("pass");
        JSONArray issues = resp.optJSONArray("issues");
        JSONArray soft = resp.optJSONArray("soft");
        if (pass) {
            host.checkPassed = true;
            host.currentIssue = null;
            host.playPrompt(R.raw.proctor_ok);
            // On a pass the next check is 60 seconds away; failures below recheck after 10
            // seconds.
            host.nextCheckTime = SystemClock.elapsedRealtime() + 60000L;
        } else {
            host.checkPassed = false;
            // Only the first issue is acted on. A missing list, an empty list or an empty first
            // entry is treated as no_person.
            String issue = issues != null && issues.length() > 0 ? issues.optString(0, "") : "";
            if (issue.isEmpty()) {
                issue = "no_person";
            }
            host.currentIssue = issue;
            long now = SystemClock.elapsedRealtime();
            boolean sameIssue = issue.equals(host.lastPromptIssue);
            // 同一问题 30 秒内不重复提示
            if (!sameIssue || now - host.lastPromptTime >= 30000L) {
                int issueRes;
                switch (issue) {
                    case "multiple_people":
                    case "others_in_frame":
                        issueRes = R.raw.proctor_others;
                        break;
                    case "not_facing":
                        issueRes = R.raw.proctor_face_front;
                        break;
                    case "hands_not_visible":
                        issueRes = R.raw.proctor_hands;
                        break;
                    case "face_not_visible":
                        issueRes = R.raw.proctor_face_visible;
                        break;
                    case "far":
                        issueRes = R.raw.proctor_far;
                        break;
                    case "dark":
                        issueRes = R.raw.proctor_dark;
                        break;
                    case "tilt":
                        issueRes = R.raw.proctor_tilt;
                        break;
                    case "close":
                        issueRes = R.raw.proctor_close;
                        break;
                    case "no_person":
                        issueRes = R.raw.proctor_no_person;
                        break;
                    case "side_space_missing":
                        issueRes = R.raw.proctor_side_space;
                        break;
                    default:
                        // Unknown issues map to 0; they play nothing and leave the last prompt
                        // issue and time unchanged.
                        issueRes = 0;
                        break;
                }
                if (issueRes != 0) {
                    host.lastPromptIssue = issue;
                    host.lastPromptTime = now;
                    host.playPrompt(issueRes);
                }
            }
            host.nextCheckTime = SystemClock.elapsedRealtime() + 10000L;
        }
        // The background tip plays at most once, because wallTipPlayed is never cleared here.
        if (soft != null && !host.wallTipPlayed) {
            for (int i = 0; i < soft.length(); i++) {
                if ("background".equals(soft.optString(i))) {
                    host.wallTipPlayed = true;
                    host.playPrompt(R.raw.proctor_wall_tip);
                    break;
                }
            }
        }
        ProctorModeActivity.updateStatusView(host);
        ProctorModeActivity.updateHintView(host);
    }

    @Override
    public final void onEvent(String event, String detail) {
        ProctorModeActivity host = this.activity;
        if (this.sessionId != host.checkSession || host.checkStopped || host.released) {
            return;
        }
        host.requestPending = false;
        // Key errors and state errors end the callback here without scheduling another check.
        if ("E_KEY".equals(event)) {
            host.handleKeyError(detail);
            return;
        }
        if ("E_STATE".equals(event)) {
            host.checkStopped = true;
            ProctorModeActivity.updateStatusView(host);
            ProctorModeActivity.updateHintView(host);
            return;
        }
        // 网络错误只重试一次
        if ("E_NET".equals(event) && host.netRetryCount < 1) {
            host.netRetryCount++;
            host.nextCheckTime = SystemClock.elapsedRealtime() + 2000L;
            return;
        }
        // Any other event, or a repeated network error, abandons the remote check. Incrementing
        // checkSession makes this listener and any older one ignore later replies, and the check
        // state is cleared before the local check starts.
        host.remoteCheckEnabled = false;
        host.checkSession++;
        host.requestPending = false;
        host.checkStopped = false;
        host.hasResult = false;
        host.checkPassed = false;
        host.currentIssue = null;
        host.netRetryCount = 0;
        host.nextCheckTime = 0L;
        host.statusMessage = "";
        host.playPrompt(R.raw.proctor_local_fallback);
        host.resetCheck();
        host.startCheck();
    }
}
