/*
 * Compound view that previews a quoted or replied-to message: the sender name plus one of a text,
 * image/video, sound or file area. Each constructor inflates the quote layout into this view and
 * caches its children, so the public fields are set once construction ends. updateQuoteView shows
 * the area matching the bean's type and hides the others. updateReplyView does the same for the
 * reply bar, with its close controls visible. The setters adjust the inner root's background and
 * margins and the text line style.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ReplyPreviewBean;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

import unnamed.ImageLoadUtils;

public class QuoteMessageBar extends LinearLayout{

    public TextView senderNameTv;


    public FrameLayout imageFrame;
    public ImageView imageIv;
    public ImageView playIv;

    public FrameLayout fileFrame;
    public TextView fileNameTv;
    public ImageView fileIconIv;

    public FrameLayout soundFrame;
    public TextView soundTimeTv;
    public ImageView soundIconIv;

    public FrameLayout textFrame;
    public TextView textTv;

    /**
     * Close button and its companion view; within this class, only updateReplyView makes them
     * visible.
     */
    protected ImageView quoteCloseBtn;

    protected View quoteCloseV;

    protected ShadowLinearLayout ll_quote_root;



    public QuoteMessageBar(Context context) {
        super(context);
        initViews();
    }

    public QuoteMessageBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public QuoteMessageBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The inflated layout is attached to this bar, so the returned root is the bar itself and
        // the lookups search its children.
        View rootView = View.inflate(getContext(), R.layout.quote_message_content_layout, this);
        ll_quote_root = rootView.findViewById(R.id.ll_quote_root);


        senderNameTv = rootView.findViewById(R.id.sender_name_tv);

        textFrame = rootView.findViewById(R.id.text_msg_area);
        textTv = rootView.findViewById(R.id.msg_abstract_tv);

        imageFrame = rootView.findViewById(R.id.image_video_msg_area);
        imageIv = rootView.findViewById(R.id.msg_image_iv);
        playIv = rootView.findViewById(R.id.msg_play_iv);

        fileFrame = rootView.findViewById(R.id.file_msg_area);
        fileNameTv = rootView.findViewById(R.id.file_name_tv);
        fileIconIv = rootView.findViewById(R.id.file_icon_iv);

        soundFrame = rootView.findViewById(R.id.sound_msg_area);
        soundTimeTv = rootView.findViewById(R.id.sound_msg_time_tv);
        soundIconIv = rootView.findViewById(R.id.sound_msg_icon_iv);


        quoteCloseV =  rootView.findViewById(R.id.reply_close_v);
        quoteCloseBtn =  rootView.findViewById(R.id.reply_close_btn);
    }

    public ImageView getQuoteCloseBtn(){
        return quoteCloseBtn;
    }

    public void setRootBgColor(int color){
        if (this.ll_quote_root != null){
            this.ll_quote_root.setBackgroundColor(color);
        }
    }

    public void setRootMarginEnd(int rightMargin){
        if (this.ll_quote_root != null){
            // LayoutParams resolves to LinearLayout.LayoutParams here, so the inner root's parent
            // must be a LinearLayout or the cast throws. setLayoutParams then re-applies the new
            // margin.
            LayoutParams params = (LayoutParams) this.ll_quote_root.getLayoutParams();
            params.rightMargin = rightMargin;
            this.ll_quote_root.setLayoutParams(params);
        }
    }


    public void setRootMarginStart(int leftMargin){
        if (this.ll_quote_root != null){
            LayoutParams params = (LayoutParams) this.ll_quote_root.getLayoutParams();
            params.leftMargin = leftMargin;
            this.ll_quote_root.setLayoutParams(params);
        }
    }

    public void setTextTvColor(int color){
        if (this.textTv != null){
            this.textTv.setTextColor(color);
        }
    }


    /**
     * setLines fixes the height at exactly this many lines, even for shorter text, and overflow
     * ends in an ellipsis.
     */
    public void setTextTvLines(int lines){
        if (this.textTv != null){
            this.textTv.setLines(lines);
            this.textTv.setEllipsize(TextUtils.TruncateAt.END);
        }
    }


    public void updateQuoteView(ReplyPreviewBean bean, boolean isSelf) {
        if (bean == null || senderNameTv == null){
            return;
        }

        String senderName = bean.getMessageSenderName();
        // Falls back to the sender ID when there is no display name. If both are empty, the name
        // view keeps whatever it showed before.
        if (TextUtils.isEmpty(senderName)) {
            senderName = bean.getMessageSender();
        }
        if (!TextUtils.isEmpty(senderName)) {
            senderNameTv.setText(senderName + ": ");//冒号后有空格
        }

        // each type is matched both by the UI kit's message type and by the IM SDK's element type
        if (bean.getMessageType() == 0
                || bean.getMessageType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            textFrame.setVisibility(VISIBLE);
            imageFrame.setVisibility(GONE);
            soundFrame.setVisibility(GONE);
            fileFrame.setVisibility(GONE);
            String briefString = bean.getMessageAbstract();
            // The abstract is run through the emoji handler before display.
            textTv.setText(FaceManager.handlerEmojiText(briefString));
        } else if (bean.getMessageType() == 32
                || bean.getMessageType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            imageFrame.setVisibility(VISIBLE);
            textFrame.setVisibility(GONE);
            soundFrame.setVisibility(GONE);
            fileFrame.setVisibility(GONE);
            // Image and video share one area; only video shows the play mark over the thumbnail
            // loaded from the abstract.
            playIv.setVisibility(GONE);
            String briefUrl = bean.getMessageAbstract();

            ImageLoadUtils.loadImage(imageIv, briefUrl);
        } else if (bean.getMessageType() == 64
                || bean.getMessageType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO) {
            imageFrame.setVisibility(VISIBLE);
            textFrame.setVisibility(GONE);
            soundFrame.setVisibility(GONE);
            fileFrame.setVisibility(GONE);
            playIv.setVisibility(VISIBLE);
            String briefUrl = bean.getMessageAbstract();

            ImageLoadUtils.loadImage(imageIv, briefUrl);
        } else if (bean.getMessageType() == 48
                || bean.getMessageType() == V2TIMMessage.V2TIM_ELEM_TYPE_SOUND) {
            soundFrame.setVisibility(VISIBLE);
            imageFrame.setVisibility(GONE);
            textFrame.setVisibility(GONE);
            fileFrame.setVisibility(GONE);
            // Duration is shown followed by two apostrophes, so 5 becomes 5''. Zero or negative
            // hides the label.
            if (bean.getDuration() > 0) {
                soundTimeTv.setText(bean.getDuration() + "''");
                soundTimeTv.setVisibility(VISIBLE);
            } else {
                soundTimeTv.setVisibility(GONE);
            }

        } else if (bean.getMessageType() == 80
                || bean.getMessageType() == V2TIMMessage.V2TIM_ELEM_TYPE_FILE) {
            fileFrame.setVisibility(VISIBLE);
            imageFrame.setVisibility(GONE);
            textFrame.setVisibility(GONE);
            soundFrame.setVisibility(GONE);
            // For files, the abstract supplies the file name. Any type not matched above changes
            // no area, so earlier visibility stays as it was.
            fileNameTv.setText(bean.getMessageAbstract());
        }

        // Your own messages align the preview to the end; other people's align it to the start.
        if (isSelf){
            setGravity(Gravity.END);
        }else {
            setGravity(Gravity.START);
        }
    }

    public void updateReplyView(ReplyPreviewBean bean) {
        // Shows the close controls, then renders as another user's message, so the reply preview
        // is start-aligned.
        quoteCloseV.setVisibility(VISIBLE);
        quoteCloseBtn.setVisibility(VISIBLE);
        updateQuoteView(bean, false);
    }

}
