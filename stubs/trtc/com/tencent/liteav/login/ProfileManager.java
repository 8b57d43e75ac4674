// Stand-in for the LiteAV call kit's profile manager (com.tencent.liteav.login.ProfileManager),
// which no registry serves: it keeps the signed-in user's model for the calls.
package com.tencent.liteav.login;

public class ProfileManager {
    private static final ProfileManager INSTANCE = new ProfileManager();

    private UserModel userModel;

    public static ProfileManager getInstance() {
        return INSTANCE;
    }

    public void setUserModel(UserModel model) {
        userModel = model;
    }
}
