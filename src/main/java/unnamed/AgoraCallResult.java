/*
 * Immutable value pairing a numeric room id with a flag; both fields are set once in the
 * constructor.
 */
package unnamed;

/** 发起通话的结果：房间号与对方是否在线。 */
public final class AgoraCallResult {
    public final int roomId;
    public final boolean acrossOnline;

    public AgoraCallResult(int roomId, boolean acrossOnline) {
        this.roomId = roomId;
        this.acrossOnline = acrossOnline;
    }
}
