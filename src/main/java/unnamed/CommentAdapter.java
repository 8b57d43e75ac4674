/*
 * Turns a flat list of comment items into top-level comments with their direct replies attached,
 * then binds each top-level item into one row and builds its reply rows in code. arrangeItems runs
 * once in the constructor, before the base adapter receives the list. Taps go to the public
 * listener, which may be null and is read at tap time. The expanded state is stored on each Item,
 * so it survives rebinding, and conner reads it on every bind.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseCommonAdapter;
import com.peltavan.android.full.user.publics.ui.view.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 评论列表适配器。父评论下按父子关系展示回复。
 * 回复列表默认显示前 2 条，多的折叠为入口，点击展开/收起。
 */
public final class CommentAdapter extends BaseCommonAdapter {

	/**
	 * Callbacks for row taps. onReplyClick gets the top-level comment from its reply button, but
	 * gets the reply itself when a reply row's text is tapped.
	 */
	public interface CommentActionListener {
		void onReplyClick(Item parent);
		void onLikeClick(Item comment);
		void onExpandClick(Item item);
		/** 点击评论内容文本触发回复 */
		void onContentClick(Item comment);
	}

	/**
	 * May stay null. Each click handler checks it when the tap happens, so it can be set after
	 * construction.
	 */
	public CommentActionListener listener;
	/**
	 * Null when the icon font can't be loaded. The like icons then keep the view's default
	 * typeface.
	 */
	public final Typeface iconTypeface;

	public static final int colorBlue = Color.parseColor("#4A7BC8");
	public static final int colorGray = Color.parseColor("#999999");
	public static final int colorText = Color.parseColor("#333333");
	public static final int colorRed = Color.parseColor("#F84B4B");

	/**
	 * start caps how many top-level comments are kept. Zero or less keeps all of them.
	 */
	public CommentAdapter(Activity context, List<Item> comments, int start) {
		super(context, arrangeItems(comments, start));
		Typeface font = null;
		try {
			font = Typeface.createFromAsset(context.getAssets(), App.instance.getResources().getString(R.string.icon_font_path));
		} catch (Exception ignored) {}
		this.iconTypeface = font;
	}

	/**
	 * Returns only top-level items, and replies are reached through each parent's replies list.
	 * Ids are compared as getId() against String.valueOf(getParentId()). Example: A(id 1, parent
	 * 0), B(id 2, parent 1) and C(id 3, parent 9) give [A, C] with B under A, because parent 9 is
	 * absent.
	 */
	private static List<Item> arrangeItems(List<Item> comments, int start) {
		List<Item> list = new ArrayList<>();
		if (comments == null || comments.isEmpty()) {
			return list;
		}
		HashMap<String, Item> scoreDownPubIdComment = new HashMap<>();
		HashSet<String> tempPublisherIdSet = new HashSet<>();

		// The first pass collects every non-empty id, so a parent is found wherever it sits in the
		// input.
		for (Item comment:comments) {
			if(!TextUtils.isEmpty(comment.getId())) {
				tempPublisherIdSet.add(comment.getId());
			}
		}

		// The replies lists on the input items are reset, so arranging the same items again does
		// not duplicate replies.
		for (Item comment:comments) {
			if(comment.getReplies() == null) {
				comment.setReplies(new ArrayList<Item>());
			} else {
				comment.getReplies().clear();
			}
			// A negative parent id matches neither branch, so such an item is neither listed nor
			// attached.
			if((comment.getParentId() > 0 && !tempPublisherIdSet.contains(String.valueOf(comment.getParentId())))
					|| comment.getParentId() == 0) { // 顶层评论：无父 id，或父评论不在列表中
					list.add(comment);
					if(!TextUtils.isEmpty(comment.getId())) {
						scoreDownPubIdComment.put(comment.getId(), comment);
					}
			}
		}
		// The second pass attaches items whose parent is present and keeps input order within each
		// replies list.
		for (Item comment:comments) {
			if(comment.getParentId() > 0 && !tempPublisherIdSet.contains(String.valueOf(comment.getParentId()))) {
				continue;
			}
			if(comment.getParentId() > 0) {
				Item scoreDownComment = scoreDownPubIdComment.get(String.valueOf(comment.getParentId()));
				// Only top-level items are in the map, so a reply whose parent is itself a reply
				// is not attached.
				if(scoreDownComment != null) {
					scoreDownComment.getReplies().add(comment);
				}
			}
		}
		// 判断评论条数 是否限制多少条 if start >0
		if (start > 0 && list.size() > start) {
			list = new ArrayList<>(list.subList(0, start));
		}
		return list;
	}

	@Override
	public final int getLayoutId() {
		return R.layout.wb_comment_item;
	}

	@Override
	public final void conner(ViewHolder vHolder, Object object, int position) {
		Item comment = (Item) object;
		ImageView ivAvatar = vHolder.getView(R.id.iv_avatar);
		TextView tvName = vHolder.getView(R.id.tv_name);
		TextView tvContent = vHolder.getView(R.id.tv_content);
		TextView tvTime = vHolder.getView(R.id.tv_time);
		TextView tvReply = vHolder.getView(R.id.tv_reply);
		TextView tvLike = vHolder.getView(R.id.tv_like);
		TextView tvLikeCount = vHolder.getView(R.id.tv_like_count);
		LinearLayout llReplies = vHolder.getView(R.id.ll_replies);

		// ── 头像（相对路径拼接文件服务器地址）──
		String imgUrl = (comment.getAvatar() == null) ? "" : comment.getAvatar();
		String finalUrl;
		if (TextUtils.isEmpty(imgUrl)) {
			finalUrl = "";
		} else if (imgUrl.startsWith("http")) {
			finalUrl = imgUrl;
		} else {
			finalUrl = "https://files.example/" + imgUrl;
		}
		ImageLoadUtils.loadUserAvatar(ivAvatar, finalUrl);

		// ── 用户名 ──
		tvName.setText(getDisplayName(comment));

		// ── 顶层评论内容 ──
		tvContent.setText(comment.getContent());

		// ── 时间（静态文本） ──
		tvTime.setText(comment.getTime() == null ? "" : comment.getTime());

		// ── 点击评论内容文本触发回复 ──
		tvContent.setOnClickListener(v -> {
			if (listener != null) listener.onContentClick(comment);
		});

		// ── 回复按钮 ──
		tvReply.setOnClickListener(v -> {
			if (listener != null) listener.onReplyClick(comment);
		});

		// ── 点赞按钮 ──
		// 点赞图标文字：已赞 wb_like_ing，未赞 wb_like
		tvLike.setText(comment.getLikeStatus() == 1 ? R.string.icons_font_wb_like_ing : R.string.icons_font_wb_like);
		if (iconTypeface != null) {
			tvLike.setTypeface(iconTypeface);
		}
		tvLike.setTextColor(comment.getLikeStatus() == 1 ? colorRed : colorGray);
		tvLikeCount.setText(comment.getLikeCount() > 0 ? String.valueOf(comment.getLikeCount()) : "");
		tvLikeCount.setTextColor(comment.getLikeStatus() == 1 ? colorRed : colorGray);
		tvLike.setOnClickListener(v -> {
			if (listener != null) listener.onLikeClick(comment);
		});

		// ── 子回复 ──
		llReplies.removeAllViews();
		List<Item> replies = comment.getReplies();
		if (replies == null || replies.isEmpty()) {
			llReplies.setVisibility(View.GONE);
			return;
		}
		llReplies.setVisibility(View.VISIBLE);

		// Collapsed shows at most two replies. Example: 5 replies collapsed give 2 rows plus an
		// entry showing the total of 5, and expanded give all 5 rows plus a collapse entry.
		int showCount = comment.isExpanded() ? replies.size() : Math.min(2, replies.size());

		for (int i = 0; i < showCount; i++) {
			Item reply = replies.get(i);
			// 每条子回复用一个横向 LinearLayout：左侧文本回复详情 + 右侧点赞
			LinearLayout rowLayout = new LinearLayout(mContext);
			rowLayout.setOrientation(LinearLayout.HORIZONTAL);
			rowLayout.setGravity(android.view.Gravity.TOP);
			LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			rowLp.topMargin = dpToPx(4);
			rowLayout.setLayoutParams(rowLp);
			// 长按复制回复内容
			rowLayout.setOnLongClickListener(v -> {
				String clipText = (reply.getContent() == null) ? "" : reply.getContent();
				ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
				if (cm != null) {
					cm.setPrimaryClip(ClipData.newPlainText("comment", clipText));
					Toast.makeText(mContext, "已复制", Toast.LENGTH_SHORT).show();
				}
				return true;
			});

			// 回复文本（用户名蓝色 + 回复 + 被回复人蓝色 + 内容）
			TextView tvReplyDetail = new TextView(mContext);
			tvReplyDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.5f);
			tvReplyDetail.setLineSpacing(dpToPx(4), 1.0f);
			tvReplyDetail.setTextColor(colorText);
			String replyUserName = getDisplayName(reply);
			String fullReplyText;
			// With a reply-to name the text is the name, the reply marker, the reply-to name, a
			// colon and the content. Otherwise it is the name, a colon and the content.
			if (!TextUtils.isEmpty(reply.getReplyToName())) {
				fullReplyText = replyUserName + " 回复 " + reply.getReplyToName() + "：" + (reply.getContent() == null ? "" : reply.getContent());
			} else {
				fullReplyText = replyUserName + "：" + (reply.getContent() == null ? "" : reply.getContent());
			}
			SpannableString replySpannable = new SpannableString(fullReplyText);
			int nameEnd = replyUserName.length();
			if (nameEnd <= fullReplyText.length()) {
				replySpannable.setSpan(new ForegroundColorSpan(colorBlue), 0, nameEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if (!TextUtils.isEmpty(reply.getReplyToName())) {
				// Searching from the end of the author's name finds the reply-to name after the
				// marker, even when both names are equal.
				int replyToStart = fullReplyText.indexOf(reply.getReplyToName(), nameEnd);
				if (replyToStart >= 0) {
					replySpannable.setSpan(new ForegroundColorSpan(colorBlue), replyToStart, replyToStart + reply.getReplyToName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			tvReplyDetail.setText(replySpannable);
			LinearLayout.LayoutParams detailLp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
			tvReplyDetail.setLayoutParams(detailLp);
			tvReplyDetail.setOnClickListener(v -> {
				if (listener != null) listener.onReplyClick(reply);
			});
			rowLayout.addView(tvReplyDetail);

			// 子回复点赞：图标 + 数量
			TextView tvReplyLike = new TextView(mContext);
			tvReplyLike.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
			tvReplyLike.setPadding(dpToPx(8), 0, 0, 0);
			tvReplyLike.setTextColor(reply.getLikeStatus() == 1 ? colorRed : colorGray);
			if (iconTypeface != null) {
				tvReplyLike.setTypeface(iconTypeface);
			}
			// The icon glyph and the count share one TextView, joined by a space. For example, a
			// liked reply with 3 likes shows the liked glyph, a space, then 3.
			String likeText = mContext.getString(reply.getLikeStatus() == 1 ? R.string.icons_font_wb_like_ing : R.string.icons_font_wb_like);
			if (reply.getLikeCount() > 0) {
				likeText += " " + reply.getLikeCount();
			}
			tvReplyLike.setText(likeText);
			tvReplyLike.setOnClickListener(v -> {
				if (listener != null) listener.onLikeClick(reply);
			});
			rowLayout.addView(tvReplyLike);

			llReplies.addView(rowLayout);
		}

		// 多于 2 条回复时显示"展开/收起"入口
		if (replies.size() > 2) {
			TextView tvExpand = new TextView(mContext);
			tvExpand.setText(comment.isExpanded() ? "收起回复 ⌃" : "展开 " + replies.size() + " 条回复 ⌄");
			tvExpand.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.5f);
			tvExpand.setTextColor(Color.parseColor("#7A8FA6"));
			tvExpand.setPadding(0, dpToPx(6), 0, dpToPx(6));
			tvExpand.setOnClickListener(v -> {
				// The flag is flipped before notifying. listener is null-checked here, as in
				// the other clicks.
				comment.setExpanded(!comment.isExpanded());
				if (listener != null) listener.onExpandClick(comment);
			});
			llReplies.addView(tvExpand);
		}
	}

	/**
	 * Adding 0.5 before truncating rounds to the nearest pixel. For example, 3dp at density 1.5 is
	 * 4.5, plus 0.5 gives 5.
	 */
	public final int dpToPx(float dp) {
		final float scale = mContext.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/** 获取评论用户显示名称。用户名为空时按手机号脱敏（前3位 + *** + 后3位） */
	public static String getDisplayName(Item item) {
		String nickname = item.getNickname();
		if (TextUtils.isEmpty(nickname) && !TextUtils.isEmpty(item.getMobile()) && item.getMobile().length() >= 6) {
			nickname = item.getMobile().substring(0, 3) + "***" + item.getMobile().substring(item.getMobile().length() - 3);
		}
		return TextUtils.isEmpty(nickname) ? "匿名用户" : nickname;
	}
}
