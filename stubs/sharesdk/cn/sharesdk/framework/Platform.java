// Stand-in for ShareSDK (cn.sharesdk): a sign-in and sharing platform (WeChat, QQ, ...). There is
// no WeChat or QQ client here, so showUser signs in a stand-in account of this platform at once
// and hands it to the app's listener, which runs its own flow on to the app's server; share hands
// the content over and reports it done. Listeners are called on the caller's thread.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public abstract class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isClientValid() {
        return true;
    }

    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    /** Signs in this platform's stand-in account and reports its profile; account is unused. */
    public void showUser(String account) {
        String openId = getName().toLowerCase() + "-openid-" + ShareSDK.standInUser;
        db.put("userID", openId);
        db.put("unionid", getName().toLowerCase() + "-unionid-" + ShareSDK.standInUser);
        HashMap<String, Object> profile = new HashMap<>();
        profile.put("nickname", getName() + " " + ShareSDK.standInUser);
        profile.put("headimgurl", "");
        profile.put("figureurl_qq_2", "");
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, profile);
        }
    }

    public void share(ShareParams params) {
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<>(params.values));
        }
    }

    /** What a share sends: text, title, links and image, and its kind (SHARE_WEBPAGE, ...). */
    public static class ShareParams {
        final Map<String, Object> values = new HashMap<>();

        public void setText(String text) {
            values.put("text", text);
        }

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setImagePath(String imagePath) {
            values.put("imagePath", imagePath);
        }

        public void setSiteUrl(String siteUrl) {
            values.put("siteUrl", siteUrl);
        }

        public void setShareType(int shareType) {
            values.put("shareType", shareType);
        }
    }
}
