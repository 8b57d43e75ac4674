package unnamed;

public final class DispatchConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final BaseViewModel4 viewModel;

    public DispatchConsumer(BaseViewModel4 baseViewModel4, int i) {
        this.kind = i;
        this.viewModel = baseViewModel4;
    }

    @Override
    public final void accept(Object obj) {
        // kind 0 posts home data; any other kind also stores the expert in the user-info manager
        // before posting it.
        switch (this.kind) {
            case 0:
                HomeViewModel homeViewModel = (HomeViewModel) this.viewModel;
                HomeItem homeItem = (HomeItem) obj;
                homeViewModel.dataLiveData.postValue(homeItem.getData());
                return;
            default:
                LiveRoomViewModel liveRoomViewModel = (LiveRoomViewModel) this.viewModel;
                ExpertResponse expertResponse = (ExpertResponse) obj;
                UserInfoManager.getInstance().updateExpert(expertResponse.getExpert());
                liveRoomViewModel.expertLiveData.postValue(expertResponse.getExpert());
                return;
        }
    }
}
