package com.tencent.liteav.model;

/**
 * A link card sent in a chat as the JSON of a custom message: title, text, picture and the link it
 * opens; bussinessID tells the app's cards from other custom messages.
 */
public class TextLinkModel {
    public static final String SIGNALING_EXTRA_KEY_BUSINESS_ID_1 = "text_link";

    private String bussinessID;
    private String version;
    private String title;
    private String text;
    private String img;
    private String link;
    private int shareType;

    public String getBussinessID() {
        return bussinessID;
    }

    public void setBussinessID(String bussinessID) {
        this.bussinessID = bussinessID;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
