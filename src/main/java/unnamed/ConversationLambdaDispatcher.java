/*
 * One callback class serving three callers, chosen by mode: mode 0 fills a lazy list with a
 * fragment's video items, mode 1 shows or hides a home screen's live section and feeds its
 * adapter, and any other mode builds a conversation action bar header from an expert and a flag.
 * Both the stored argument and the invoke parameter change type with mode, so each caller must
 * pair the right mode with the right argument or a cast fails with ClassCastException. Every
 * branch returns VoidResult.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.ui.view.CustomActionbar;

import java.util.ArrayList;
import java.util.List;

public final class ConversationLambdaDispatcher implements UnaryFunction {
    /**
     * Selects the branch in invoke: 0, 1, or any other value for the conversation header.
     */
    public final int mode;
    /**
     * Target of the callback, cast according to mode to ExpertShotVideoListFragment, HomeFragment
     * or ExpertBlackDialogController.
     */
    public final Object argument;

    public ConversationLambdaDispatcher(Object desc, int mode) {
        this.mode = mode;
        this.argument = desc;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                ExpertShotVideoListFragment fragment = (ExpertShotVideoListFragment) argument;
                // The parameter is the lazy list scope; the item count is read from the fragment's
                // video handle when this runs, so later changes to the list need another call.
                LazyItemsBuilder itemsBuilder = (LazyItemsBuilder) obj;
                Handle<VideoCourse> videos = fragment.videoList;
                VideoListLambda consumer = new VideoListLambda(fragment, 1);
                int size = videos.size();
                VideoItemKey itemFactory = new VideoItemKey(consumer, videos);
                VideoItemType keyFactory = new VideoItemType(videos);
                VideoItemContent contentFactory = new VideoItemContent(videos, fragment);
                // Registers size items together with the per-item factories built above, the
                // content factory wrapped in a ComposableLambda3 with a fixed key and tracking
                // enabled.
                itemsBuilder.items(size, itemFactory, keyFactory, new ComposableLambda3(contentFactory, 802480018, true));
                return VoidResult.INSTANCE;
            case 1:
                HomeFragment homeFragment = (HomeFragment) argument;
                List list = (List) obj;
                // Both live views are hidden first, so a null or empty list, or a missing adapter,
                // leaves the whole section hidden.
                View view = homeFragment.liveRecycler;
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
                View view2 = homeFragment.liveTitle;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                }
                // The section is shown again only when there is at least one item and an adapter
                // to receive it.
                if (list != null && !list.isEmpty() && homeFragment.liveAdapter != null) {
                    View view3 = homeFragment.liveRecycler;
                    if (view3 != null) {
                        view3.setVisibility(View.VISIBLE);
                    }
                    View view4 = homeFragment.liveTitle;
                    if (view4 != null) {
                        view4.setVisibility(View.VISIBLE);
                    }
                    boolean isListener = false;
                    // The listener check reads the saved user session; without a session the user
                    // is treated as not a listener.
                    UserInfo loadUserSession = HmsLogUtils.loadUserSession(UserConfigStore.getInstance());
                    if (loadUserSession != null && loadUserSession.isIsListener()) {
                        isListener = true;
                    }
                    // The list is copied so that the trailing null entry is never added to the
                    // caller's list.
                    ArrayList arrayList = new ArrayList(list);
                    // A trailing null entry stands for the "add" item
                    if ((DataHolder.isEnabled() || isListener) && arrayList.size() < 9) {
                        // The slot is added only while the copy has fewer than 9 entries: 8 live
                        // items become 9 entries, while 9 or more are passed on unchanged.
                        arrayList.add(null);
                    }
                    homeFragment.liveAdapter.update(arrayList);
                }
                return VoidResult.INSTANCE;
            default: {
                ExpertBlackDialogController controller = (ExpertBlackDialogController) argument;
                // The parameter is read as [expert, openDetail]; entries of the wrong type become
                // null and false, but the array needs at least two elements or the index read
                // fails.
                Object[] objArr = (Object[]) obj;
                if (objArr != null) {
                    ExpertInfo expert = null;
                    Object obj2 = objArr[0];
                    if (obj2 instanceof ExpertInfo) {
                        expert = (ExpertInfo) obj2;
                    }
                    Object obj3 = objArr[1];
                    Boolean bool = null;
                    if (obj3 instanceof Boolean) {
                        bool = (Boolean) obj3;
                    }
                    // A missing or non-Boolean flag counts as false, so the header is built.
                    boolean openDetail = bool != null ? bool.booleanValue() : false;
                    CustomActionbar actionBar = controller.actionBar;
                    TextView replyTipView = controller.replyTipView;
                    View appointmentButton = controller.appointmentButton;
                    Context context = controller.activity;
                    TextView chatButton = controller.chatButton;
                    // Type 2 experts with a system id leave the action bar header untouched
                    header:
                    if (expert != null) {
                        // With openDetail true only the user detail screen opens, and the
                        // controller's header and current user stay as they were.
                        if (openDetail) {
                            AppRouter.getInstance().getClass();
                            AppRouter.openUserDetail(expert);
                        } else {
                            // currentUser is set before the notify option lookup below, which
                            // reads it.
                            controller.currentUser = expert;
                            controller.countSource.accept(expert);
                            replyTipView.setText(expert.getReplyTip());
                            // 8 and 0 are View.GONE and View.VISIBLE, so the reply tip is hidden
                            // when empty.
                            int visibility = TextUtils.isEmpty(expert.getReplyTip()) ? 8 : 0;
                            replyTipView.setVisibility(visibility);
                            // Each call inflates a new header, and its child views replace the
                            // references the controller keeps, so earlier references point at a
                            // discarded view.
                            View inflate = View.inflate(context, R.layout.include_actionbar_contain_conversation, null);
                            controller.titleView = ((TextView) inflate.findViewById(R.id.tv_title));
                            controller.iconView = ((ImageView) inflate.findViewById(R.id.mIvPortrait));
                            controller.countView = ((TextView) inflate.findViewById(R.id.mTvRestTime));
                            controller.arrowView = ((ImageView) inflate.findViewById(R.id.mIvRestTime));
                            ImageView imageView = controller.iconView;
                            if (imageView != null) {
                                // The portrait click is handled by ConversationClickDispatcher in
                                // mode 3 with this controller.
                                imageView.setOnClickListener(new ConversationClickDispatcher(controller, 3));
                            }
                            controller.checkIconView = ((ImageView) inflate.findViewById(R.id.mIvNotNotifyMsg));
                            ImageView imageView2 = controller.checkIconView;
                            if (imageView2 != null) {
                                imageView2.setColorFilter(Color.parseColor("#AAAAAA"));
                            }
                            ImageView imageView3 = controller.checkIconView;
                            if (imageView3 != null && controller.currentUser != null) {
                                // The notify option is requested for the current expert's id, with
                                // a callback that receives the muted-notification icon.
                                AppRouter.getInstance().getC2CNotifyOption(controller.currentUser.getExpertId(), new NotifyOptionCallback(imageView3));
                            }
                            final ImageView certifiedButton = (ImageView) inflate.findViewById(R.id.iv_certified);
                            controller.closeIconView = certifiedButton;
                            final ImageView certifiedHoldButton = (ImageView) inflate.findViewById(R.id.iv_certified_hold);
                            final TextView friendNotice = (TextView) inflate.findViewById(R.id.tv_friend);

                            // For the three listed expert ids the title shows
                            // controller.currentUserId; otherwise it shows the remark name when
                            // one is set, falling back to the nickname.
                            if (!"1000".equals(expert.getExpertId()) && !"100".equals(expert.getExpertId()) && !"1002".equals(expert.getExpertId())) {
                                TextView textView = controller.titleView;
                                if (textView != null) {
                                    textView.setText(!TextUtils.isEmpty(expert.getBakName()) ? expert.getBakName() : expert.getNickname());
                                }
                            } else {
                                TextView textView2 = controller.titleView;
                                if (textView2 != null) {
                                    textView2.setText(controller.currentUserId);
                                }
                            }
                            ImageLoadUtils.loadUserAvatar(controller.iconView, expert.getFaceJpgUrl());
                            // Every badge and both buttons start hidden so the type switch only
                            // shows what applies; a type outside 1 to 3 keeps them all hidden.
                            friendNotice.setVisibility(8);
                            certifiedButton.setVisibility(8);
                            certifiedHoldButton.setVisibility(8);
                            chatButton.setVisibility(8);
                            appointmentButton.setVisibility(8);

                            // Types 3 and 2 show the level badge and both buttons, and type 3 also
                            // shows the certificate badge when isZhengShu is set. The chat button
                            // shows the order count when it is positive, e.g. 3 gives the order
                            // text formatted with 3; otherwise type 3 shows the call label and
                            // type 2 the order label.
                            switch (expert.getType()) {
                                case 3:
                                    friendNotice.setVisibility(8);
                                    BadgeUtils.showLevel(certifiedButton, expert.getLevel());
                                    if (expert.isZhengShu()) {
                                        certifiedHoldButton.setVisibility(0);
                                    }
                                    chatButton.setVisibility(0);
                                    appointmentButton.setVisibility(0);
                                    if (expert.getOrderNum() > 0) {
                                        chatButton.setText(context.getString(R.string.message_tv_order, expert.getOrderNum()));
                                        break;
                                    } else {
                                        chatButton.setText(R.string.message_bt_call);
                                        break;
                                    }
                                case 2:
                                    if ("1000".equals(expert.getExpertId()) || "100".equals(expert.getExpertId()) || "1002".equals(expert.getExpertId())) {
                                        // Leaving the labeled block skips everything after the
                                        // switch, so the inflated header is never passed to
                                        // listSource and neither the right action bar text nor the
                                        // status row changes.
                                        break header;
                                    }
                                    friendNotice.setVisibility(8);
                                    BadgeUtils.showLevel(certifiedButton, expert.getLevel());
                                    chatButton.setVisibility(0);
                                    appointmentButton.setVisibility(0);
                                    if (expert.getOrderNum() > 0) {
                                        chatButton.setText(context.getString(R.string.message_tv_order, expert.getOrderNum()));
                                        break;
                                    } else {
                                        chatButton.setText(R.string.message_bt_order);
                                        break;
                                    }
                                case 1:
                                    // Type 1 shows the friend notice and never the level badge;
                                    // the appointment button appears only for a fully logged-in
                                    // session.
                                    friendNotice.setVisibility(0);
                                    certifiedButton.setVisibility(8);
                                    if (LoginSession.getInstance().isFullyLoggedIn()) {
                                        appointmentButton.setVisibility(0);
                                    }
                                    // The chat button shows the order count when it is positive,
                                    // otherwise the order list label when the session has
                                    // certified access, otherwise it stays hidden.
                                    if (expert.getOrderNum() > 0) {
                                        chatButton.setVisibility(0);
                                        chatButton.setText(context.getString(R.string.message_tv_order, expert.getOrderNum()));
                                        break;
                                    } else if (LoginSession.getInstance().hasCertifiedAccess()) {
                                        chatButton.setVisibility(0);
                                        chatButton.setText(R.string.message_bt_order_list);
                                        break;
                                    } else {
                                        chatButton.setVisibility(8);
                                        break;
                                    }
                            }

                            // -1 is MATCH_PARENT, so the header fills its parent in both
                            // directions.
                            inflate.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                            // The finished header is handed to listSource, then the right action
                            // bar text is hidden and its click listener removed.
                            controller.listSource.accept(inflate);
                            actionBar.getTvActionbarRight().setVisibility(8);
                            actionBar.getTvActionbarRight().setOnClickListener(null);
                            // The status row is chosen in this order: id "100" hides it, online
                            // state 2 shows calling, a positive rest time shows the rest name and
                            // remaining time, states 1 and 3 show logged in, and anything else
                            // shows offline. Because calling is checked first, an expert in state
                            // 2 with rest time left still shows calling.
                            if ("100".equals(expert.getExpertId())) {
                                if (controller.arrowView != null) {
                                    controller.arrowView.setVisibility(8);
                                }
                                TextView textView3 = controller.countView;
                                if (textView3 != null) {
                                    textView3.setVisibility(8);
                                }
                            } else if (expert.getOnlineState() == 2) {
                                ImageView imageView4 = controller.arrowView;
                                if (imageView4 != null) {
                                    imageView4.setImageResource(R.mipmap.ic_status_call);
                                }
                                TextView countText = controller.countView;
                                if (countText != null) {
                                    StringResourceSetter.applyString(App.instance, R.string.user_state_call_ing, countText);
                                }
                            } else if (expert.getRestRemainingSeconds() > 0) {
                                ImageView imageView5 = controller.arrowView;
                                if (imageView5 != null) {
                                    AppRouter.getInstance().getClass();
                                    imageView5.setImageResource(AppRouter.getRestStatusIcon(expert.getRestName()));
                                }
                                TextView textView4 = controller.countView;
                                if (textView4 != null) {
                                    // The rest text combines the rest name with the remaining
                                    // seconds formatted by TimeFormatter.
                                    textView4.setText(context.getString(R.string.rest_time_tx_tip, expert.getRestName(), TimeFormatter.format(expert.getRestRemainingSeconds())));
                                }
                            } else if (expert.getOnlineState() == 1 || expert.getOnlineState() == 3) {
                                ImageView imageView6 = controller.arrowView;
                                if (imageView6 != null) {
                                    imageView6.setImageResource(R.mipmap.ic_status_ing);
                                }
                                TextView countText2 = controller.countView;
                                if (countText2 != null) {
                                    StringResourceSetter.applyString(App.instance, R.string.user_state_login, countText2);
                                }
                            } else {
                                ImageView imageView7 = controller.arrowView;
                                if (imageView7 != null) {
                                    imageView7.setImageResource(R.mipmap.ic_status_offline);
                                }
                                TextView countText3 = controller.countView;
                                if (countText3 != null) {
                                    String loginTime = expert.getLoginTime();
                                    // An empty login time falls back to the logged-out text from
                                    // the app resources.
                                    if (TextUtils.isEmpty(loginTime)) {
                                        loginTime = App.instance.getResources().getString(R.string.user_state_logout);
                                    }
                                    countText3.setText(loginTime);
                                }
                            }
                        }
                    }
                }
                return VoidResult.INSTANCE;
            }
        }
    }
}
