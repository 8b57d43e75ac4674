package unnamed;

import io.reactivex.functions.Consumer;

import com.peltavan.android.full.user.mine.entity.FriendListEntity;

import java.util.ArrayList;

/**
 * A next page of friends arrived: it is appended; an empty page steps the page back and tells
 * that there is no more data. Answers to an older refresh are dropped.
 */
public final class FriendNextPageConsumer implements Consumer<Object> {
    public final FriendListViewModel viewModel;
    public final int version;

    public FriendNextPageConsumer(FriendListViewModel viewModel, int version) {
        this.viewModel = viewModel;
        this.version = version;
    }

    @Override
    public final void accept(Object result) {
        if (version != viewModel.requestVersion) {
            return;
        }
        FriendListEntity entity = (FriendListEntity) result;
        if (entity.getData() == null || entity.getData().isEmpty()) {
            viewModel.page--;
            viewModel.emptyLiveData.postValue(Boolean.TRUE);
            return;
        }
        viewModel.dataList.addAll(entity.getData());
        viewModel.dataLiveData.postValue(new ArrayList<>(viewModel.dataList));
    }
}
