/*
 * Function1 whose type picks what invoke does with its target: type 1 applies a loaded list and a
 * flag to a ListenerDetailFragment, and any type other than 0 and 1 hands a UserInfo to
 * MineServiceActivity.handleUserInfo.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import android.view.View;

import androidx.room.CoroutinesRoom;

import com.peltavan.android.full.user.mine.ui.activity.MineServiceActivity;

import java.util.List;
import java.util.concurrent.Callable;

public final class ServiceDispatchLambda implements Function1 {
    public final int type;
    public final Object target;

    public ServiceDispatchLambda(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // unnamed.Function1
    public final Object invoke(Object obj) {
        int i = this.type;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                return ((CoroutinesRoom.Companion) null).a((Callable) obj2, (SqlConnection) obj);
            case 1:
                ListenerDetailFragment listenerDetailFragment = (ListenerDetailFragment) obj2;
                // For type 1 the argument is an array holding the list first and a Boolean second;
                // a first element that is not a List counts as null, and a second that is not a
                // Boolean throws ClassCastException.
                Object[] it = (Object[]) obj;
                Object obj3 = it[0];
                List list = obj3 instanceof List ? (List) obj3 : null;
                Object obj4 = it[1];
                boolean booleanValue = ((Boolean) obj4).booleanValue();
                // Nothing changes once the fragment's view is gone; without an adapter,
                // finishLoading still runs but dismissLoading does not.
                if (listenerDetailFragment.isViewAlive()) {
                    listenerDetailFragment.finishLoading();
                    ExpertSectionController expertSectionController = listenerDetailFragment.adapter;
                    if (expertSectionController != null) {
                        // A null or empty list clears the adapter's items and shows the empty
                        // layout (visibility 0, VISIBLE); otherwise the layout is hidden with 8,
                        // GONE.
                        if (list == null || list.isEmpty()) {
                            expertSectionController.setItems(null);
                            View view = listenerDetailFragment.evaluateEmptyLayout;
                            if (view != null) {
                                view.setVisibility(0);
                            }
                        } else {
                            expertSectionController.setItems(list);
                            View view2 = listenerDetailFragment.evaluateEmptyLayout;
                            if (view2 != null) {
                                view2.setVisibility(8);
                            }
                        }
                        // The footer is shown in both cases: true sets the see-more text and
                        // clears loadedFlag, false sets the pack-up text and sets loadedFlag, and
                        // refreshFooter runs after the text and icon are set.
                        if (booleanValue) {
                            expertSectionController.setFooterVisible(true);
                            expertSectionController.footerText = listenerDetailFragment.getString(com.peltavan.android.full.user.R.string.expert_detail_see_more);
                            expertSectionController.footerIcon = "\ue60b";
                            expertSectionController.refreshFooter();
                            listenerDetailFragment.loadedFlag = false;
                        } else {
                            expertSectionController.setFooterVisible(true);
                            expertSectionController.footerText = listenerDetailFragment.getString(com.peltavan.android.full.user.R.string.expert_detail_pack_up);
                            expertSectionController.footerIcon = "\ue60a";
                            expertSectionController.refreshFooter();
                            listenerDetailFragment.loadedFlag = true;
                        }
                        listenerDetailFragment.dismissLoading();
                    }
                }
                return Unit.INSTANCE;
            default:
                return MineServiceActivity.handleUserInfo((MineServiceActivity) obj2, (UserInfo) obj);
        }
    }
}
