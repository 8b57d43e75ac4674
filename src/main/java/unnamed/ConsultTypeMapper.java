/*
 * Maps a user record to one of three roles. hasService decides when it is zero or more; otherwise
 * usertype decides. A null user is a Consumer.
 */
package unnamed;

public final class ConsultTypeMapper {
    public static final UserRole mapConsultType(UserInfo userInfo) {
        if (userInfo == null) {
            return UserRole.Consumer.INSTANCE;
        }
        int hasService = userInfo.getHasService();
        if (hasService >= 0) {
            if (hasService == 0) {
                return UserRole.Consumer.INSTANCE;
            }
            // A positive hasService with an empty tab name falls back to the listener level, where
            // 5 or more counts as Certified.
            String serviceTabName = userInfo.getServiceTabName();
            if (serviceTabName == null || serviceTabName.length() == 0) {
                ExpertProfile expert = userInfo.getListener();
                if ((expert != null ? expert.getLevel() : 0) >= 5) {
                    return UserRole.Certified.INSTANCE;
                }
                return UserRole.CircleListener.INSTANCE;
            }
            if (serviceTabName.contains("\u54a8\u8be2")) {
                return UserRole.Certified.INSTANCE;
            }
            return UserRole.CircleListener.INSTANCE;
        }
        int userType = userInfo.getUsertype();
        // With a negative hasService, usertype 2 becomes Certified and usertype 3 or 4 becomes
        // CircleListener, unless a listener profile exists and is disabled. For example, usertype
        // 3 with no profile gives CircleListener.
        if (userType == 2 || userType == 3 || userType == 4) {
            ExpertProfile expert2 = userInfo.getListener();
            if (expert2 != null && !expert2.isEnabled()) {
                return UserRole.Consumer.INSTANCE;
            }
            if (userType == 2) {
                return UserRole.Certified.INSTANCE;
            }
            return UserRole.CircleListener.INSTANCE;
        }
        return UserRole.Consumer.INSTANCE;
    }
}
