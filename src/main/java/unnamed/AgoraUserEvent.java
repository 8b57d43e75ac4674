/*
 * Immutable event whose only field is the user id given at construction.
 */
package unnamed;

/** 通话对方已进入房间。 */
public final class AgoraUserEvent {
    public final String userId;

    public AgoraUserEvent(String userId) {
        this.userId = userId;
    }
}
