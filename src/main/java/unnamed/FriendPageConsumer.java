/*
 * The version captured when the request was sent is compared with requestVersion. On a match,
 * dataList is rebuilt from the page and a copy is posted.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import com.peltavan.android.full.user.mine.entity.FriendListEntity;

import java.util.ArrayList;

/**
 * The first page of friends arrived: it replaces the list, unless a newer refresh started since.
 */
public final class FriendPageConsumer implements Consumer<Object> {
    public final FriendListViewModel viewModel;
    public final int version;

    public FriendPageConsumer(FriendListViewModel viewModel, int version) {
        this.viewModel = viewModel;
        this.version = version;
    }

    @Override
    public final void accept(Object result) {
        // A later refresh has raised requestVersion (say this answer carries 3 while 4 is
        // current), and this older page must not overwrite the newer list.
        if (version != viewModel.requestVersion) {
            return;
        }
        FriendListEntity entity = (FriendListEntity) result;
        viewModel.dataList.clear();
        // Null data leaves the list empty, and observers get an empty list.
        if (entity.getData() != null) {
            viewModel.dataList.addAll(entity.getData());
        }
        // A copy is posted, so next-page appends to dataList do not change a list observers
        // already hold.
        viewModel.dataLiveData.postValue(new ArrayList<>(viewModel.dataList));
    }
}
