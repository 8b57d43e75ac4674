package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the profiles the app has loaded in this process: counsellors and listeners by their id
 * (for names in notices and calls) and users by their user id.
 */
public final class UserInfoManager {
    private static final UserInfoManager INSTANCE = new UserInfoManager();

    private final Map<String, ExpertInfo> experts = new ConcurrentHashMap<>();
    private final Map<String, UserInfo> users = new ConcurrentHashMap<>();

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    /** The profile loaded for this id, or null. */
    public ExpertInfo getExpertInfo(String expertId) {
        return expertId == null ? null : experts.get(expertId);
    }

    public void update(ExpertInfo expertInfo) {
        if (expertInfo != null && expertInfo.getExpertId() != null) {
            experts.put(expertInfo.getExpertId(), expertInfo);
            // kept in the friend table too (Room), off the main thread
            RecordStoreBase.execute(new BackgroundTask3(this, expertInfo));
        }
    }

    /** Loads the counsellor's profile (getexperttalkinfo) into this cache; a failure leaves it as it was. */
    public void getPersonalTalentInfo(ExpertInfo info) {
        GeiliApi.getExpertTalkInfo(info.getExpertId()).subscribe(answer -> {
            ExpertTalkResponse response = (ExpertTalkResponse) answer;
            if (response.isSuccess()) {
                update(response.getTalkInfo());
            }
        }, error -> ExecutorHolder.printLog("getPersonalTalentInfo error:" + error));
    }

    public UserInfo findUserInfo(String userId) {
        return userId == null ? null : users.get(userId);
    }

    public void updateUserInfo(UserInfo userInfo) {
        if (userInfo != null && userInfo.getUserId() != null) {
            users.put(userInfo.getUserId(), userInfo);
        }
    }
}
