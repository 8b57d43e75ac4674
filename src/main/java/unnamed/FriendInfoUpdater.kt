/*
 * Hands the expert to the DevLog singleton's friend info update.
 */
package unnamed

class FriendInfoUpdater(private val expert: Expert) {
    fun invoke() {
        DevLog.getInstance().updateFriendInfo(expert)
    }
}
