/*
 * Holds one receiver and a case id, and invoke runs the branch that the id selects. Case 0 loads a
 * user avatar into an ImageView. Case 1 recomputes positions from search results. Case 2 sets a
 * post's isGuanzhu flag to 0 and refreshes its row. Case 3 appends a page to the expert list. Case
 * 4 builds a FlagSettingCallback. Any other id appends a page to the question list. Every branch
 * returns Unit except case 1, which returns TRUE, and case 4, which returns the new callback.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import android.widget.ImageView;

import com.peltavan.android.full.user.publics.base.BaseListAdapter;

import java.util.List;

public final class ActionDispatcher4 implements Function1 {
    public final Object target;
    public final int caseId;

    /**
     * The receiver and case id are set once and stay fixed for the object's life; invoke casts the
     * receiver according to the id.
     */
    public ActionDispatcher4(Object arg, int id) {
        caseId = id;
        target = arg;
    }

    @Override
    public final Object invoke(Object arg) {
        Object target = this.target;
        // Each branch casts target and arg to the types it needs, so a dispatcher built with a
        // mismatched target, or called with another argument type, fails with ClassCastException.
        switch (caseId) {
            case 0: {
                VoiceCallDialog argument0 = (VoiceCallDialog) target;
                ImageView view = (ImageView) arg;

                // The avatar is looked up by the dialog's remoteNickname value as read at the
                // moment of the call, not when the dispatcher was built.
                ImageLoadUtils.loadUserAvatar(view, (String) argument0.remoteNickname.getValue());

                return Unit.INSTANCE;
            }
            case 1: {
                PositionAwareContentHelper target1 = (PositionAwareContentHelper) target;

                SearchResult argument2 = (SearchResult) arg;

                // Positions are recomputed from the helper's source state and the new results into
                // its target state; this branch answers TRUE rather than Unit.
                PositionAwareContentHelper.updatePositions(target1.sourceState, argument2.results, target1.targetState);

                return Boolean.TRUE;
            }
            case 2: {
                ExpertDetailHolder expertDetailHolder = (ExpertDetailHolder) target;
                final int position2 = (Integer) arg;
                final CommunityFeedAdapter controller = expertDetailHolder.wbController;
                // The position is checked against getItemCount before data is indexed, so a stale
                // position, negative or past the end, leaves the list untouched.
                if (controller != null && position2 >= 0 && position2 < controller.getItemCount()) {
                    Object item = controller.data.get(position2);

                    final WeiboPost post = item instanceof WeiboPost ? (WeiboPost) item : null;
                    if (post != null) {
                        post.setIsGuanzhu(0);
                        // Adapter rows are shifted by one when a header row is shown: position 3
                        // with a header refreshes row 4, and without a header it refreshes row 3.
                        final int index3 = (controller.hasHeader() ? 1 : 0) + position2;
                        controller.notifyItemChanged(index3);
                    }

                }
                return Unit.INSTANCE;
            }
            case 3: {

                ExpertListFragment fragment = (ExpertListFragment) target;
                final List argument = (List) arg;

                // The paging flag is reset and pull-to-refresh is re-enabled even when the page is
                // empty; only a non-empty page reaches the adapter.
                fragment.noMoreData = false;
                SmartRefreshApi refreshLayout = fragment.refreshLayout;
                if (refreshLayout != null) {
                    refreshLayout.setEnableRefresh(true);
                }
                if (argument != null && !argument.isEmpty()) {
                    BaseListAdapter expertAdapter = fragment.expertAdapter;
                    if (expertAdapter != null) {
                        expertAdapter.addAll(argument);
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {

                FlagHolder flagHolder = (FlagHolder) target;
                Marker marker = (Marker) arg;

                // The result is a new FlagSettingCallback bound to the holder rather than Unit.
                FlagSettingCallback callback = new FlagSettingCallback(flagHolder);
                return callback;
            }
            default: {

                // Any id other than 0 to 4 lands here and treats the target as a question list
                // fragment.
                QuestionListFragment qFragment = (QuestionListFragment) target;
                final List qList = (List) arg;

                qFragment.noMoreData = false;
                SmartRefreshApi qRefreshlayout = qFragment.refreshLayout;
                if (qRefreshlayout != null) {
                    qRefreshlayout.setEnableRefresh(true);
                }

                // Unlike case 3, a null or empty page returns right after the refresh flags are
                // reset.
                if (qList == null || qList.isEmpty()) return Unit.INSTANCE;

                PagedAdapter publicAdapter = qFragment.publicAdapter;
                if (publicAdapter != null) {
                    // The page is handed to the adapter once, through setData.
                    publicAdapter.setData(qList, false);
                }

                BaseListAdapter listAdapter = qFragment.publicAdapter;
                if (listAdapter != null && publicAdapter == null) {
                    listAdapter.addAll(qList);
                }

                return Unit.INSTANCE;
            }
        }
    }
}
