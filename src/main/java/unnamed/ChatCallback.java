/*
 * Runs one of three callbacks chosen by classId, applying its action to the stored target and the
 * argument. Case 0 fills a VisitorPanel's supervisor line from a supervisor-info response. Case 1
 * looks up expert chat records by a call ID through the database it is given. Any other id shows
 * the no-data state on a QuestionListFragment. Case 1 returns the DAO result; the others return
 * Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.conversation.data.ExpertChatRecordDao_Impl;
import com.peltavan.android.full.user.publics.ui.view.MultipleStatusView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ChatCallback implements Function1 {
    public final int classId;
    public final Object target;

    /**
     * classId picks the branch in invoke and fixes the type that target must have: VisitorPanel
     * for 0, a call ID String for 1, and QuestionListFragment otherwise.
     */
    public ChatCallback(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.classId;
        Object target = this.target;
        switch (i) {
            case 0:
                VisitorPanel visitorPanel = (VisitorPanel) target;
                ApiDataResponse apiResponse3 = (SupervisorInfoResponse) obj;
                TextView textView = visitorPanel.cacheInfoText;
                SupervisorInfoResponse.Data.Supervisor supervisor = null;
                if (apiResponse3 != null) {
                    SupervisorInfoResponse.Data data = (SupervisorInfoResponse.Data) apiResponse3.getData();
                    if (data != null) {
                        // Only data whose status is 1 supplies a supervisor; any other status
                        // leaves it null, which hides the text below.
                        if (data.getStatus() != 1) {
                            data = null;
                        }
                        if (data != null) {
                            supervisor = data.getSupervisor();
                        }
                    }
                }
                // A supervisor whose id differs from the panel's currentVisitorId is treated like
                // no supervisor, so the line is hidden.
                if (supervisor != null && supervisor.getId() == visitorPanel.currentVisitorId) {
                    // An empty name or avatar leaves whatever the views already show.
                    if (!TextUtils.isEmpty(supervisor.getName())) {
                        visitorPanel.nameText.setText(supervisor.getName());
                    }
                    if (!TextUtils.isEmpty(supervisor.getAvatar())) {
                        ImageLoadUtils.loadUserAvatar(visitorPanel.avatarImage, supervisor.getAvatar());
                    }
                    // Shorten the count to "k" (thousands) or "w" (ten thousands)
                    long count = supervisor.getCount();
                    String countText;
                    if (count == 0L) {
                        countText = "0";
                    } else {
                        double abs = Math.abs(count);
                        String sign = count < 0L ? "-" : "";
                        String scaled;
                        // From 10000 up, the value is divided by 10000 and formatted by
                        // CountFormatter; when that text ends in ".0" it goes through
                        // TextTrim.dropEnd(2, 0, ...) before the sign and suffix are joined.
                        if (abs >= 10000.0) {
                            scaled = CountFormatter.formatDecimal(abs / 10000.0);
                            if (scaled.endsWith(".0")) {
                                scaled = TextTrim.dropEnd(2, 0, scaled);
                            }
                            countText = TextConcat.concat(sign, scaled, "w");
                        } else if (abs < 1000.0) {
                            countText = TextBuilders.builderOf(sign).append(String.valueOf((long) abs)).toString();
                        } else {
                            scaled = CountFormatter.formatDecimal(abs / 1000.0);
                            if (scaled.endsWith(".0")) {
                                scaled = TextTrim.dropEnd(2, 0, scaled);
                            }
                            countText = TextConcat.concat(sign, scaled, "k");
                        }
                    }
                    // The formatted count fills the ai_supervisor_tip_2 string, and a non-empty
                    // label is appended after " · ".
                    String string = visitorPanel.activity.getString(R.string.ai_supervisor_tip_2, countText);
                    String label = supervisor.getLabel();
                    if (!TextUtils.isEmpty(label)) {
                        StringBuilder sb = new StringBuilder();
                        sb.append((Object) string);
                        sb.append(" · ");
                        sb.append((Object) label);
                        string = sb.toString();
                    }
                    textView.setText(string);
                    // 0 is View.VISIBLE and the 8 below is View.GONE, so missing or mismatched
                    // data removes the line from the layout.
                    textView.setVisibility(0);
                } else {
                    textView.setVisibility(8);
                }
                return Unit.INSTANCE;
            case 1:
                String callId = (String) target;
                return ExpertChatRecordDao_Impl.executeGetByCallId((SqlDatabase) obj, callId);
            default:
                QuestionListFragment questionListFragment = (QuestionListFragment) target;
                // Expects at least three ints; the first three are passed to showNoData in order.
                int[] positions = (int[]) obj;
                // Clears noMoreData and turns off nested scrolling on the refresh layout when one
                // is attached.
                questionListFragment.noMoreData = false;
                SmartRefreshApi smartRefreshApi = questionListFragment.refreshLayout;
                if (smartRefreshApi != null) {
                    smartRefreshApi.setEnableNestedScrolling(false);
                    ((SmartRefreshLayout) smartRefreshApi).e(false);
                }
                int first = positions[0];
                int second = positions[1];
                int third = positions[2];
                MultipleStatusView multipleStatusView = questionListFragment.statusView;
                if (multipleStatusView != null) {
                    // A status view that is GONE is made VISIBLE first, so the no-data state can
                    // be seen.
                    if (multipleStatusView.getVisibility() == 8) {
                        multipleStatusView.setVisibility(0);
                    }
                    multipleStatusView.showNoData(first, second, third);
                }
                View view = questionListFragment.headerContainer;
                if (view != null) {
                    // Resets the header's vertical offset to 0.
                    view.setTranslationY(0.0f);
                }
                return Unit.INSTANCE;
        }
    }
}
