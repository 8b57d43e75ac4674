/*
 * Session record with a fixed id and a token and timestamp that can change.
 */
package unnamed;

public final class SessionInfo {
    public final String sessionId;
    public String token;
    public long timestamp;

    public SessionInfo(String sessionId) {
        this.sessionId = sessionId;
    }
}
