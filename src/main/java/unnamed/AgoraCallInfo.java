package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of agroacall: the call's session id, its longest length in seconds and the audio
 * quality that the server sets for it (0 or less: none).
 */
public class AgoraCallInfo extends ApiResponse2 {
    @SerializedName("callid")
    private String sessionId;
    @SerializedName("maxsessiontime")
    private String maxTime;
    @SerializedName("audioquality")
    private int audioQuality;

    public final String getSessionId() {
        return sessionId;
    }

    public final String getMaxTime() {
        return maxTime;
    }

    public final int getAudioQuality() {
        return audioQuality;
    }
}
