package unnamed

/**
 * The two views of the mine tab: the user's own side and the counsellor's service side. value is
 * what the preferences keep per user (0 or 1).
 */
enum class UserTab(@JvmField val value: Int) {
    Consumer(0),
    Service(1)
}
