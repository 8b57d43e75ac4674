/*
 * Replaces the kit's image message bubble in chat. newView inflates the row and caches its views
 * in a ViewHolder stored as the view tag. bindView routes burn-after-reading images to
 * bindDestructView and draws all other images as a thumbnail, plus an upload percentage while
 * sending. Chatroom thumbnails go through Universal Image Loader into a rounded view sized from
 * the screen width; other conversation types use the kit's AsyncImageView. For received burn
 * messages, a DestructListener registered with DestructManager updates the countdown text through
 * a weak reference to the holder. The conversation list summary reads either the burn string or
 * the image string.
 */
package com.peltavan.android.full.user.conversation.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.peltavan.android.full.user.publics.util.ImageLoaderUtils;
import com.peltavan.android.full.user.publics.util.ViewUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import io.rong.imkit.destruct.DestructManager;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imkit.widget.AsyncImageView;
import io.rong.imkit.widget.provider.ImageMessageItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.lang.ref.WeakReference;

/**
 * Registers this provider for ImageMessage content, with the kit's own progress indicator off and
 * read receipts shown.
 */
@ProviderTag(messageContent = ImageMessage.class, showProgress = false, showReadState = true)
public class MyImageMessageItemProvider
        extends ImageMessageItemProvider
{
    /**
     * Context from the most recent newView call; each newView overwrites it.
     */
    private Context context;

    /**
     * Both an AsyncImageView and a RoundedImageView are kept because bindView shows one or the
     * other depending on conversation type.
     */
    private static class ViewHolder {
        TextView progressText;
        AsyncImageView imageView;
        TextView destructHintText;
        FrameLayout destructContainer;
        FrameLayout sendFireLayout;
        FrameLayout receiverFireLayout;
        ImageView receiverFireIcon;
        TextView receiverFireText;

        RoundedImageView thumbImage;
    }

    /**
     * Countdown callbacks from DestructManager. The holder is held weakly so a registered listener
     * does not keep a recycled row's views alive.
     */
    private static class DestructListener implements RongIMClient.DestructCountDownTimerListener {
        private WeakReference<ViewHolder> holderRef;
        private String messageUId;

        public DestructListener(ViewHolder holder, String messageUId) {
            this.holderRef = new WeakReference<>(holder);
            this.messageUId = messageUId;
        }

        @Override
        public void onTick(long millisUntilFinished, String messageId) {
            // Callbacks carry a message id, and only the one matching this listener's UId may
            // touch the row.
            if (messageUId.equals(messageId)) {
                ViewHolder holder = holderRef.get();
                if (holder != null) {
                    holder.receiverFireText.setVisibility(View.VISIBLE);
                    holder.receiverFireIcon.setVisibility(View.GONE);
                    // Clamped so the text never drops below "1": a tick with 0 remaining still
                    // shows "1".
                    long showNum = millisUntilFinished;
                    if (showNum < 1) {
                        showNum = 1;
                    }
                    holder.receiverFireText.setText(String.valueOf(showNum));
                }
            }
        }

        @Override
        public void onStop(String messageId) {
            // When the countdown stops, the number is hidden and the fire icon comes back.
            if (messageUId.equals(messageId)) {
                ViewHolder holder = holderRef.get();
                if (holder != null) {
                    holder.receiverFireText.setVisibility(View.GONE);
                    holder.receiverFireIcon.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public View newView(Context context, ViewGroup group)
    {
        this.context = context;
        // Inflated without a parent, so the row's size comes from the layout defaults until the
        // list attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_image_message, (ViewGroup)null);
        ViewHolder holder = new ViewHolder();
        holder.progressText = (TextView)view.findViewById(R.id.rc_msg);
        holder.imageView = (AsyncImageView)view.findViewById(R.id.rc_img);
        holder.thumbImage = (RoundedImageView) view.findViewById(R.id.iv_img);//显示图片Image
        holder.destructContainer = (FrameLayout)view.findViewById(R.id.rc_destruct_click);
        holder.sendFireLayout = (FrameLayout)view.findViewById(R.id.fl_send_fire);
        holder.receiverFireLayout = (FrameLayout)view.findViewById(R.id.fl_receiver_fire);
        holder.receiverFireIcon = (ImageView) view.findViewById(R.id.iv_receiver_fire);
        holder.receiverFireText = (TextView) view.findViewById(R.id.tv_receiver_fire);
        holder.destructHintText = (TextView)view.findViewById(R.id.rc_destruct_click_hint);
        view.setTag(holder);
        return view;
    }

    @Override
    public void onItemClick(View view, int position, ImageMessage data, UIMessage message)
    {
        // Opens the picture pager only for non-null content. The implicit action is limited to
        // this app's package and carries the full Message.
        if(data != null)
        {
            Intent intent = new Intent("io.rong.imkit.intent.action.picturepagerview");
            intent.setPackage(view.getContext().getPackageName());
            intent.putExtra("message", message.getMessage());
            view.getContext().startActivity(intent);
        }
    }

    @Override
    public void bindView(View view, int position, ImageMessage data, UIMessage message)
    {
        ViewHolder holder = (ViewHolder)view.getTag();
        // Burn-after-reading images are bound by a separate path, which hides the normal image
        // view.
        if (data.isDestruct())
        {
            bindDestructView(view, position, data, message);
        } else
        {
            if (message.getMessageDirection() == Message.MessageDirection.SEND)
            {
                view.setBackgroundResource(R.drawable.rc_ic_bubble_no_right);
            } else
            {
                view.setBackgroundResource(R.drawable.rc_ic_bubble_no_left);
            }
            // Rows are recycled, so the fire overlays left by an earlier burn message must be
            // hidden here.
            holder.sendFireLayout.setVisibility(View.GONE);
            holder.receiverFireLayout.setVisibility(View.GONE);
            holder.destructContainer.setVisibility(View.GONE);
            // Chatroom images use the fixed-size rounded thumbnail. The AsyncImageView is made
            // invisible rather than gone, so it still takes space in the layout.
            if (message.getConversationType() == Conversation.ConversationType.CHATROOM)
            {
                holder.imageView.setVisibility(View.INVISIBLE);
                holder.thumbImage.setVisibility(View.VISIBLE);
                // Width is a quarter of the screen and height is 1.5 times the width: on a 1080 px
                // wide screen, 1080/4 = 270 and 270*3/2 = 405, giving 270×405.
                int imageWidth = ViewUtils.getScreenWidth()/4;
                int imageHeight = imageWidth*3/2;
                ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(imageWidth, imageHeight);
                DisplayImageOptions options;
                if (message.getMessageDirection() == Message.MessageDirection.SEND)
                {
                    options = ImageLoaderUtils.sendImageOptions;
                    // RoundedImageView radii run top-left, top-right, bottom-left, bottom-right.
                    // Sent images get a square top-right corner; received ones, below, get a
                    // square top-left corner.
                    holder.thumbImage.setCornerRadius(10,0,10,10);
                } else
                {
                    options = ImageLoaderUtils.receiveImageOptions;
                    holder.thumbImage.setCornerRadius(0,10,10,10);
                }
                holder.thumbImage.setLayoutParams(lp);
                ImageLoaderUtils.displayImage(holder.thumbImage, data.getThumUri().toString(), options);
            } else
            {
                holder.imageView.setVisibility(View.VISIBLE);
                holder.thumbImage.setVisibility(View.GONE);
                // Non-chatroom conversations load the thumbnail URI through the kit's
                // AsyncImageView.
                holder.imageView.setResource(data.getThumUri());
            }
            int progress = message.getProgress();
            // The percentage shows only while sending and below 100: SENDING with progress 42
            // shows "42%", and it is hidden at 100 or once the status changes.
            if (message.getSentStatus().equals(Message.SentStatus.SENDING) && progress < 100)
            {
                holder.progressText.setText(progress + "%");
                holder.progressText.setVisibility(View.VISIBLE);
            } else
            {
                holder.progressText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sent burn images show only a white hint with the sender icon. Received ones show an amber
     * hint and either a fire icon (unread) or a countdown (read).
     */
    private void bindDestructView(View view, int position, ImageMessage data, UIMessage message)
    {
        ViewHolder holder = (ViewHolder)view.getTag();
        holder.imageView.setVisibility(View.GONE);
        holder.destructContainer.setVisibility(View.VISIBLE);
        if (message.getMessageDirection() == Message.MessageDirection.SEND)
        {
            holder.sendFireLayout.setVisibility(View.VISIBLE);
            holder.receiverFireLayout.setVisibility(View.GONE);
            holder.destructContainer.setBackgroundResource(R.drawable.rc_ic_bubble_no_right);
            Drawable up = view.getContext().getResources().getDrawable(R.drawable.rc_fire_sender_album);
            // setCompoundDrawables uses the drawable's bounds, so they are set explicitly to 31×26
            // dp converted to pixels.
            up.setBounds(0, 0, RongUtils.dip2px(31.0F), RongUtils.dip2px(26.0F));
            holder.destructHintText.setCompoundDrawables(null, up, null, null);
            holder.destructHintText.setTextColor(Color.parseColor("#FFFFFF"));
        } else
        {
            holder.sendFireLayout.setVisibility(View.GONE);
            holder.receiverFireLayout.setVisibility(View.VISIBLE);
            holder.destructContainer.setBackgroundResource(R.drawable.rc_ic_bubble_no_left);
            Drawable up = view.getContext().getResources().getDrawable(R.drawable.rc_fire_receiver_album);
            up.setBounds(0, 0, RongUtils.dip2px(31.0F), RongUtils.dip2px(26.0F));
            holder.destructHintText.setCompoundDrawables(null, up, null, null);
            holder.destructHintText.setTextColor(Color.parseColor("#F4B50B"));
            // Registered before the countdown starts, so the first ticks already find this row's
            // holder.
            DestructManager.getInstance().addListener(message.getUId(), new MyImageMessageItemProvider.DestructListener(holder, message.getUId()), "ImageMessageItemProvider");
            // A read time above 0 means the message was opened. The remaining time comes from the
            // message itself or, if that is empty, from DestructManager, and startDestruct then
            // drives the countdown.
            if (message.getMessage().getReadTime() > 0L)
            {
                holder.receiverFireText.setVisibility(View.VISIBLE);
                holder.receiverFireIcon.setVisibility(View.GONE);
                String remainTime;
                if (TextUtils.isEmpty(message.getUnDestructTime()))
                {
                    remainTime = DestructManager.getInstance().getUnFinishTime(message.getUId());
                } else
                {
                    remainTime = message.getUnDestructTime();
                }
                holder.receiverFireText.setText(remainTime);
                DestructManager.getInstance().startDestruct(message.getMessage());
            } else
            {
                // Not yet read: show the fire icon and no countdown.
                holder.receiverFireText.setVisibility(View.GONE);
                holder.receiverFireIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public Spannable getContentSummary(ImageMessage data)
    {
        // This overload supplies no summary; the context overload below builds it.
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, ImageMessage data)
    {
        // Burn messages are summarised with the burn string, so the list does not reveal that the
        // content is an image.
        Spannable content= data.isDestruct() ? new SpannableString(context.getString(R.string.rc_message_content_burn)) : new SpannableString(context.getString(R.string.rc_message_content_image));
        return content;
    }
}
