/*
 * Binds plain text chat messages and, for answers from the AI consultant, folds long text to two
 * lines with a tap-to-expand hint. layoutVariableViews sets the colour, scaled size and text. It
 * then either resets the views for ordinary messages, or applies the stored fold state and posts
 * updateExpandHint to run after layout. Fold state lives in two static sets keyed by getMsgId, so
 * it is shared by every holder and survives view recycling. toggleExpand flips the expanded set
 * and re-posts the hint check.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.question.entity.AnswerEntity;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.ui.view.RippleTextView;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayoutUI;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.HashSet;
import java.util.Set;

import unnamed.DensityUtil;
import com.google.gson.Gson;
import unnamed.PrefsCache;
import unnamed.ScaleRatioHelper;
import unnamed.ScreenUtil2;

/**
 * 文本消息
 */
public class MessageTextHolder extends MessageContentHolder {
    private String TAG = "MessageTextHolder";
    private RippleTextView msgBodyText;
    private TextView tvExpandHint;

    private static final int AI_MSG_MAX_LINES = 2;

    /**
     * IDs of AI answers currently shown in full; toggleExpand adds and removes them.
     */
    private static final Set<String> sExpandedMsgIds = new HashSet<>();
    /**
     * IDs of answers found to need more than two lines. Entries are only ever added, so once an ID
     * is recorded, the hint keeps showing in both the folded and unfolded states.
     */
    private static final Set<String> sNeedCollapseIds = new HashSet<>();

    /**
     * Prefers the answer ID. Otherwise it falls back to the MessageInfo hash code, which keys the
     * fold state only for as long as that hash stays the same.
     */
    private String getMsgId(MessageInfo info) {
        if (info.getAnswerEntity() != null && !TextUtils.isEmpty(((AnswerEntity) info.getAnswerEntity()).getAnswerId())) {
            return ((AnswerEntity) info.getAnswerEntity()).getAnswerId();
        }
        return String.valueOf(info.hashCode());
    }

    private static final String AI_CONSULTANT_UID = "1001";

    public MessageTextHolder(View itemView, RecyclerView.Adapter gridLayoutManager) {
        super(itemView, gridLayoutManager);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_text;
    }

    @Override
    public void initVariableViews() {
        msgBodyText = rootView.findViewById(R.id.msg_body_tv);
        // Caps the bubble text width at the screen width minus 110 dp.
        msgBodyText.setMaxWidth(ScreenUtil2.getScreenWidth() - DensityUtil.dp2px(App.instance, 110));
        msgBodyText.setMovementMethod(LinkMovementMethod.getInstance());
        msgBodyText.setLongClickable(false);
        tvExpandHint = rootView.findViewById(R.id.tv_expand_hint);
    }

    @Override
    public void layoutVariableViews(MessageInfo info, int position) {

        // Messages from sender "1002" get a fixed colour and others get text_black. A non-zero
        // colour from properties, applied below, overrides either one.
        boolean isFromSpecialUser = "1002".equals(info.getFromUser());

        if (isFromSpecialUser) {
            msgBodyText.setTextColor(Color.parseColor("#5E3A1A"));
        } else {
            int defColor = App.instance.getResources().getColor(R.color.text_black, App.instance.getTheme());
            msgBodyText.setTextColor(defColor);
        }

        msgBodyText.setVisibility(View.VISIBLE);
        float mCurrentScaleRatio = ScaleRatioHelper.Calculator.getScaleRatio(PrefsCache.getInstance().getFontSize());
        // Base size is 14 sp times the ratio for the saved font setting; for example, a ratio of
        // 1.2 gives 16.8 sp.
        msgBodyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14 * mCurrentScaleRatio);
        if (null != info.getTimMessage()) {
            String cloudCustom = new Gson().toJson(info.getTimMessage().getCloudCustomData());
            TextUtils.isEmpty(cloudCustom);
        }
        if (info.getExtra() != null) {
            msgBodyText.setText(FaceManager.addClickablePart(info));
        }
        if (info.isSelf()) {
            if (properties.getRightChatContentFontColor() != 0) {
                msgBodyText.setTextColor(properties.getRightChatContentFontColor());
            }
        } else {
            if (properties.getLeftChatContentFontColor() != 0) {
                msgBodyText.setTextColor(properties.getLeftChatContentFontColor());
            }
        }

        // Holders are recycled, so ordinary messages must undo any line limit, ellipsis, hint and
        // hint listener left behind by an AI answer bound earlier.
        if (info.getAnswerEntity() == null || !AI_CONSULTANT_UID.equals(info.getFromUser())) {
            msgBodyText.setMaxLines(Integer.MAX_VALUE);
            msgBodyText.setEllipsize(null);
            tvExpandHint.setVisibility(View.GONE);
            tvExpandHint.setOnClickListener(null);
            return;
        }

        String msgId = getMsgId(info);
        boolean expanded = sExpandedMsgIds.contains(msgId);

        if (expanded) {
            msgBodyText.setMaxLines(Integer.MAX_VALUE);
            msgBodyText.setEllipsize(null);
        } else {
            msgBodyText.setMaxLines(AI_MSG_MAX_LINES);
            msgBodyText.setEllipsize(TextUtils.TruncateAt.END);
        }

        tvExpandHint.setVisibility(View.GONE);
        // The line count is known only after layout, so the check is queued on the view instead of
        // running now.
        msgBodyText.post(() -> updateExpandHint(info));

        tvExpandHint.setOnClickListener(v -> toggleExpand(info));
        // Tapping either the bubble or the hint toggles the fold.
        msgContentFrame.setOnClickListener(v -> toggleExpand(info));
    }

    private void toggleExpand(MessageInfo info) {
        String msgId = getMsgId(info);
        if (sExpandedMsgIds.contains(msgId)) {
            sExpandedMsgIds.remove(msgId);
            msgBodyText.setMaxLines(AI_MSG_MAX_LINES);
            msgBodyText.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            sExpandedMsgIds.add(msgId);
            msgBodyText.setMaxLines(Integer.MAX_VALUE);
            msgBodyText.setEllipsize(null);
        }
        msgBodyText.post(() -> updateExpandHint(info));
    }

    private void updateExpandHint(MessageInfo info) {
        String msgId = getMsgId(info);
        boolean expanded = sExpandedMsgIds.contains(msgId);

        boolean needCollapse = sNeedCollapseIds.contains(msgId);

        if (!needCollapse) {
            // getLayout is null before the first layout pass; in that case the hint is hidden and
            // nothing is recorded.
            Layout layout = msgBodyText.getLayout();
            if (layout == null) {
                tvExpandHint.setVisibility(View.GONE);
                return;
            }

            boolean ellipsized;
            if (expanded) {
                int totalLines = layout.getLineCount();
                // Unfolded text overflows when it has more than two lines.
                ellipsized = totalLines > AI_MSG_MAX_LINES;
            } else {
                int totalLines = layout.getLineCount();
                if (totalLines < AI_MSG_MAX_LINES) {
                    ellipsized = false;
                } else {
                    // Folded text that fills two lines counts as overflowing if its last visible
                    // line reports an ellipsis.
                    ellipsized = layout.getEllipsisCount(totalLines - 1) > 0;

                    if (!ellipsized) {
                        // measure the full text without the line limit to see whether it overflows
                        CharSequence originalText = msgBodyText.getText();
                        float layoutWidth = layout.getWidth();
                        if (layoutWidth > 0) {
                            // Without a reported ellipsis, the text is laid out again with no line
                            // limit, using the same paint and width; for example, five wrapped
                            // lines gives 5 > 2, so the ID is recorded.
                            StaticLayout unlimitedLayout = StaticLayout.Builder
                                    .obtain(originalText, 0, originalText.length(), layout.getPaint(), (int) layoutWidth)
                                    .setLineSpacing(msgBodyText.getLineSpacingExtra(), msgBodyText.getLineSpacingMultiplier())
                                    .build();
                            int fullLines = unlimitedLayout.getLineCount();
                            ellipsized = fullLines > AI_MSG_MAX_LINES;
                        }
                    }
                }
            }

            if (ellipsized) {
                sNeedCollapseIds.add(msgId);
            }
        }

        // When shown, the hint reads as collapse while unfolded and as open while folded.
        boolean showHint = needCollapse || sNeedCollapseIds.contains(msgId);
        if (showHint) {
            tvExpandHint.setVisibility(View.VISIBLE);
            tvExpandHint.setText(expanded ? R.string.tv_pack_up : R.string.tv_open);
        } else {
            tvExpandHint.setVisibility(View.GONE);
        }
    }
}
