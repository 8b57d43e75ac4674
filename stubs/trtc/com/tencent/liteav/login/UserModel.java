// Stand-in for the LiteAV call kit's user model (com.tencent.liteav.login.UserModel), which no
// registry serves: the signed-in user's id and signature.
package com.tencent.liteav.login;

public class UserModel {
    public String userId;
    public String userSig;
}
