package unnamed;

import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * The body of a restored message as ImRestorer writes it straight into the IM store's rows: the
 * sender's nickname and avatar, the time and either the text or the custom element's bytes, as
 * UTF-8 JSON.
 */
public final class RestoredMessageEncoder {
    private RestoredMessageEncoder() {
    }

    public static byte[] encodeText(String text, String nickName, String faceUrl, long time) {
        return encode(nickName, faceUrl, time, "text", text);
    }

    public static byte[] encodeCustom(String nickName, String faceUrl, byte[] data, long time) {
        return encode(nickName, faceUrl, time, "custom", Base64.encodeToString(data, Base64.NO_WRAP));
    }

    private static byte[] encode(String nickName, String faceUrl, long time, String kind, String content) {
        try {
            JSONObject body = new JSONObject()
                    .put("nickName", nickName == null ? "" : nickName)
                    .put("faceUrl", faceUrl == null ? "" : faceUrl)
                    .put("time", time)
                    .put(kind, content == null ? "" : content);
            return body.toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
