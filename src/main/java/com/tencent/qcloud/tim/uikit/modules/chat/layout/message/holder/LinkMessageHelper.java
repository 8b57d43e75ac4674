/*
 * Renders a custom IM message as a tappable link card. onDraw decodes the custom element's bytes
 * as JSON into a TextLinkModel, inflates the card layout, adds it to the parent, then fills in the
 * title, description and cover image. The click listener keeps the parsed model and chooses
 * between an in-app web page and the app router based on how the link starts.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.ui.activity.JsWebActivity;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.liteav.model.TextLinkModel;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import unnamed.AppRouter;
import unnamed.DeepLinkData;
import unnamed.ImageLoadUtils;
import com.google.gson.Gson;
import unnamed.ScreenUtil2;

public class LinkMessageHelper implements IOnCustomMessageDrawListener {

    private String getString(int strId) {
        return TUIKitImpl.getAppContext().getString(strId);
    }

    @Override
    public void onDraw(ICustomMessageViewGroup parent, MessageInfo messageInfo) {
        // Messages without a custom element are skipped, so the parent gets no content view from
        // this listener.
        if (messageInfo == null || messageInfo.getTimMessage().getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            return;
        }
        V2TIMCustomElem customElem = messageInfo.getTimMessage().getCustomElem();
        Gson mGson = new Gson();
        // info may be null; the card is still added below, but it stays blank and ignores taps.
        final TextLinkModel info = mGson.fromJson(new String(customElem.getData()), TextLinkModel.class);
        View contentView = LayoutInflater.from(TUIKitImpl.getAppContext()).inflate(R.layout.message_adapter_content_link, null, false);
        // Card width is five sevenths of the screen using integer division; for example, 1080 px
        // gives 5400 / 7 = 771 px. Height wraps the content.
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ScreenUtil2.getScreenWidth() * 5 /7, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.setLayoutParams(param);
        parent.addMessageContentView(contentView);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        TextView tvDesc = contentView.findViewById(R.id.tv_desc);
        ImageView ivCover = contentView.findViewById(R.id.iv_cover);
        if (info != null) {
            // A missing or empty title or text is shown as an empty string.
            if (!TextUtils.isEmpty(info.getTitle())) {
                tvTitle.setText(info.getTitle());
            } else {
                tvTitle.setText("");
            }
            if (!TextUtils.isEmpty(info.getText())) {
                tvDesc.setText(info.getText());
            } else {
                tvDesc.setText("");
            }
            ImageLoadUtils.loadImage(ivCover, info.getImg());
        }

        contentView.setClickable(true);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == info || TextUtils.isEmpty(info.getLink())) {
                    return;
                }
                // The prefix check also matches https links. Those open in the web activity, with
                // the title and text copied into the deep-link data for sharing. Any other link
                // goes to the router unchanged.
                if (info.getLink().startsWith("http")) {
                    DeepLinkData data = new DeepLinkData();
                    data.applinkurl = info.getLink();
                    data.pagetitle = info.getTitle();
                    data.content = info.getText();
                    data.isShare = true;
                    data.urlType = 0;
                    JsWebActivity.startWeb(data, 1, false);
                } else {
                    AppRouter.getInstance().routeUrl(info.getLink(), "");
                }
            }
        });
    }

}
