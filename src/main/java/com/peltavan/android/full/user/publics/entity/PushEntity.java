package com.peltavan.android.full.user.publics.entity;

/**
 * The extras a JPush notification carries (its JSON): the page the notification opens.
 */
public class PushEntity {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
