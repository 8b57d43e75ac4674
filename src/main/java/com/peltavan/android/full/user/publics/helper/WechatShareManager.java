/*
 * Empty class whose four public inner share-content types (text, picture, web page, video) extend
 * a private abstract base; none has fields or methods.
 */
package com.peltavan.android.full.user.publics.helper;

/**
 * 微信分享的帮助类
 */
public class WechatShareManager {

    /**
     * 分享内容的抽象类
     */
    private abstract class ShareContent {

    }

    public class ShareContentText extends ShareContent {

    }

    public class ShareContentPicture extends ShareContent {

    }

    public class ShareContentWebpage extends ShareContent {

    }

    public class ShareContentVideo extends ShareContent {

    }

}
