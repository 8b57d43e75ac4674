package unnamed;

public final class ProgressUpdateConsumer implements io.reactivex.functions.Consumer {
	public final MissionViewModel viewModel;
	public final int startIndex;
	public final int count;
	public final int total;

	public ProgressUpdateConsumer(MissionViewModel missionViewModel, int i, int i2, int i3) {
		this.viewModel = missionViewModel;
		this.startIndex = i;
		this.count = i2;
		this.total = i3;
	}

	@Override
	public final void accept(Object apiResponse2) {
		this.viewModel.eventLiveData.postValue(new MissionViewModel.PagingState(this.startIndex, this.count, this.total));
	}
}
