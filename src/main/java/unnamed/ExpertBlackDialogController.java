/*
 * Drives the block-list switch and the related buttons for one expert on the conversation screen.
 * The constructor looks up three text views, attaches click dispatchers to them and to the action
 * bar's right icon, and subscribes three observers to view-model streams for the given lifecycle
 * owner. Turning the switch on opens a bottom dialog for choosing a block reason and optionally
 * reporting. Turning it off removes the block through the view model and clears the flag on the
 * local expert.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.ui.activity.ConversationActivity;
import com.peltavan.android.full.user.publics.ui.view.CustomActionbar;
import com.peltavan.android.full.user.publics.ui.view.CustomLinearLayoutManager;

import java.util.ArrayList;

public final class ExpertBlackDialogController {

    /**
     * Must be set before onBlackSwitchChanged can act. While it is null, every switch change is
     * ignored.
     */
    public Expert currentUser;

    public String currentUserId;

    public TextView titleView;

    public ImageView iconView;

    public TextView countView;

    public ImageView arrowView;

    public ImageView checkIconView;

    public ImageView closeIconView;

    public PopupWindow popupWindow;

    public final ConversationActivity activity;

    public final VisitorViewModel viewModel;

    public final TextView chatButton; /*bt_conversation*/

    public final CustomActionbar actionBar;

    public final TextView replyTipView; /* tv_reply_tip*/

    public final ConversationDataSource dataSource;

    public final ConversationListSource listSource;

    public final ConversationFilterSource filterSource;

    public final ConversationItemSource itemSource;

    public final ConversationSelectionSource selectionSource;

    public final ConversationReasonSource reasonSource;

    public final ConversationCountSource countSource;

    public final TextView appointmentButton;  /* bt_add_appointment */

    /**
     * viewModel and actionBar are null-checked first through getClass, so a missing one fails here
     * rather than at the first click.
     */
    public ExpertBlackDialogController(ConversationActivity activityCtx, View rootView, VisitorViewModel viewModel, ConversationActivity lifecycleOwner, CustomActionbar actionBar, ConversationDataSource dataSource, ConversationListSource listSource, MarkAsReadSource markAsReadSource, ConversationFilterSource filterSource, ConversationItemSource itemSource, ConversationSelectionSource selectionSource, ConversationReasonSource reasonSource, ConversationCountSource countSource) {
        viewModel.getClass();
        actionBar.getClass();
        this.activity = activityCtx;
        this.viewModel = viewModel;
        this.actionBar = actionBar;
        this.dataSource = dataSource;
        this.listSource = listSource;
        this.filterSource = filterSource;
        this.itemSource = itemSource;
        this.selectionSource = selectionSource;
        this.reasonSource = reasonSource;
        this.countSource = countSource;

        // Each lookup is null-checked the same way, so a root view without one of these ids throws
        // a NullPointerException during construction.
        View chatView = rootView.findViewById(R.id.bt_conversation);
        chatView.getClass();
        this.chatButton = (TextView)chatView;

        View bookingView = rootView.findViewById(R.id.bt_add_appointment);
        bookingView.getClass();
        this.appointmentButton = (TextView)bookingView;

        View replyTipView = rootView.findViewById(R.id.tv_reply_tip);
        replyTipView.getClass();
        this.replyTipView = (TextView)replyTipView;

        chatButton.setOnClickListener(new ClickActionDispatcher(this, 4));
        appointmentButton.setOnClickListener(new ClickDispatcher2(this, 2));
        actionBar.getIvActionbarRight().setOnClickListener(new MenuClickDispatcher(this, 1));

        // LiveData 观察者
        androidx.lifecycle.n a = viewModel.expertLiveData;
        // Each stream gets its own dispatcher wrapped in LiveDataObserverWrapper and bound to
        // lifecycleOwner.
        ConversationLambdaDispatcher new2 = new ConversationLambdaDispatcher(this, 2);
        a.observe(lifecycleOwner, new LiveDataObserverWrapper(new2));
        LiveValue b = viewModel.statusLiveData;
        TaskDispatcher new3 = new TaskDispatcher(this, 5);
        b.observe(lifecycleOwner, new LiveDataObserverWrapper(new3));
        LiveValue c = viewModel.eventLiveData;
        StateObserverDispatcher new4 = new StateObserverDispatcher(this, 3);
        c.observe(lifecycleOwner, new LiveDataObserverWrapper(new4));
    }

    /**
     * Called with the switch's new state. buttonView is used only by the cancel listener, which
     * also receives the shared cancel flag.
     */
    public final void onBlackSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        Expert expert = this.currentUser;
        if (expert == null) {
            return;
        }

        // Without an expert id there is nothing to block or unblock, so the change is dropped and
        // the switch keeps the state the user set.
        String userId = expert.getExpertId();
        if (userId == null) {
            return;
        }

        // True opens the block dialog. False unblocks only when the expert is currently marked
        // black, and otherwise does nothing.
        if (isChecked) {
            // ---- 添加黑名单 ----
            ConversationActivity activity = this.activity;
            View view = View.inflate(activity, R.layout.expert_black_dialog, null);

            TextView tvTip = (TextView)view.findViewById(R.id.tv_tip);
            // Applies 12 sp in code, which overrides the text size from the layout and follows the
            // user's font scale.
            tvTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F);

            TextView tvBlackTitle = (TextView)view.findViewById(R.id.mTvBlackTitle);
            tvBlackTitle.setVisibility(View.VISIBLE);

            View llBlackTip = view.findViewById(R.id.mLlBlackTip);
            llBlackTip.setVisibility(View.VISIBLE);

            ImageView ivIcon = (ImageView)view.findViewById(R.id.mIvIcon);
            // Resolves the deep yellow colour against the activity theme and tints the icon with
            // it.
            ivIcon.setColorFilter(activity.getResources().getColor(R.color.yellow_deep, activity.getTheme()));

            RecyclerView rvReason = (RecyclerView)view.findViewById(R.id.mRvReason);
            rvReason.setVisibility(View.VISIBLE);

            EditText etReason = (EditText)view.findViewById(R.id.mEtReason);

            rvReason.setLayoutManager(new CustomLinearLayoutManager(activity));

            // Each reason pairs a display string with a numeric code. The codes are listed as 1,
            // 2, 5, 4, 3, so a code does not match its index; index 2, for example, holds code 5.
            ArrayList<BlackReasonItem> reasonEntities = CollectionUtils.toArrayList(new BlackReasonItem[] {
                    new BlackReasonItem(activity.getString(R.string.expert_black_reason_1), 1),
                    new BlackReasonItem(activity.getString(R.string.expert_black_reason_2), 2),
                    new BlackReasonItem(activity.getString(R.string.expert_black_reason_5), 5),
                    new BlackReasonItem(activity.getString(R.string.expert_black_reason_4), 4),
                    new BlackReasonItem(activity.getString(R.string.expert_black_reason_3), 3)
            });

            CheckBox cbReport = (CheckBox)view.findViewById(R.id.cb_report);
            EditText etReportReason = (EditText)view.findViewById(R.id.et_report_reason);
            TextView tvReportCount = (TextView)view.findViewById(R.id.tv_report_count);

            // 举报选项初始置灰且不选中
            cbReport.setEnabled(false);
            // Disabled, dimmed to 40 percent opacity and unchecked, with the report text and its
            // counter hidden until the report option changes.
            cbReport.setAlpha(0.4F);
            cbReport.setChecked(false);
            etReportReason.setVisibility(View.GONE);
            tvReportCount.setVisibility(View.GONE);

            ActionHelper reasonAdapter = new ActionHelper(activity, reasonEntities);
            // The item click listener receives the adapter, the free-text reason field and the
            // report checkbox.
            reasonAdapter.setOnItemClickListener(new InputTypeItemClickListener(reasonAdapter, etReason, cbReport));
            rvReason.setAdapter(reasonAdapter);

            // Checking the report box is handled with the adapter, the report reason field and its
            // count label. The watcher on the reason field updates that label and holds this
            // controller.
            cbReport.setOnCheckedChangeListener(new ReportCheckedChangeListener(reasonAdapter, etReportReason, tvReportCount));
            etReportReason.addTextChangedListener(new HarassReportCountWatcher(tvReportCount, this));

            // A one-element array lets the dialog's cancel listener and the listener set through
            // setOnCancelListener share one mutable flag, since both receive the same array
            // reference.
            boolean[] isCancelled = {false};

            ComposeDialog dialog = new ComposeDialog(activity);
            dialog.customView = view;
            dialog.setTitleText(activity.getString(R.string.expert_black_dialog_tip));
            dialog.gravity = Gravity.BOTTOM;
            dialog.widthRatio = 1F;
            dialog.cancelable = true;
            dialog.canceledOnTouchOutside = true;

            // This listener gets everything needed to submit the block: the selected reason, the
            // free text, the report choice and text, the shared flag, this controller and the
            // expert id.
            dialog.cancelListener = new ReportDialogListener(reasonAdapter, etReason, cbReport, etReportReason, isCancelled, this, userId);
            dialog.setOnCancelListener(new RestoreCheckedOnCancelListener(buttonView, isCancelled));
            dialog.show();
        } else {
            // ---- 移出黑名单 ----
            if (expert.isBlack()) {
                VisitorViewModel viewModel = this.viewModel;
                viewModel.getClass();
                // The local flag is cleared right after the removal task is handed to launch,
                // without checking its outcome here.
                RoomWriter.launch(Preconditions2.scopeOf(viewModel), null, new RemoveBlackTask(viewModel, userId, null), 3);
                expert.setIsBlack(0);
            }
        }
    }
}
