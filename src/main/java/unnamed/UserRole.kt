package unnamed

/**
 * The role a signed-in profile has (ConsultTypeMapper.mapConsultType works it out): a plain user,
 * a listener of the circle, a private-chat listener or a certified counsellor. Every role but the
 * plain user has the service side of the mine tab.
 */
sealed class UserRole {
    object Consumer : UserRole()
    object CircleListener : UserRole()
    object PrivateChat : UserRole()
    object Certified : UserRole()

    fun isServiceRole(): Boolean = this !== Consumer

    fun matchesRole(): Boolean = isServiceRole()
}
