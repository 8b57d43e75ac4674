/*
 * Takes a successful answer of the followed-list request and posts its data to RoomViewModel's
 * lineUsers.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * The followed counsellors and users arrived (kind 4: RoomViewModel's list for
 * MyExpertFriendListActivity).
 */
public final class DispatchingListConsumer implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public DispatchingListConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        // target must be a RoomViewModel and result an ApiDataResponse; any other type throws
        // ClassCastException inside the subscriber.
        RoomViewModel viewModel = (RoomViewModel) target;
        ApiDataResponse response = (ApiDataResponse) result;
        // The cast to List<ExpertInfo> is unchecked, so a wrong element type fails only when the
        // list is read.
        viewModel.lineUsers.postValue((List<ExpertInfo>) response.getData());
    }
}
