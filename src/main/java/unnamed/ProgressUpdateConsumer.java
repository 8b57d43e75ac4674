/*
 * Success handler that ignores the response and posts, to the mission view model's eventLiveData,
 * a PagingState built from the start index, count and total captured at creation.
 */
package unnamed;

public final class ProgressUpdateConsumer implements io.reactivex.functions.Consumer {
	public final MissionViewModel viewModel;
	public final int startIndex;
	public final int count;
	public final int total;

	public ProgressUpdateConsumer(MissionViewModel missionViewModel, int startIndex, int count, int total) {
		this.viewModel = missionViewModel;
		this.startIndex = startIndex;
		this.count = count;
		this.total = total;
	}

	@Override
	public final void accept(Object apiResponse2) {
		this.viewModel.eventLiveData.postValue(new MissionViewModel.PagingState(this.startIndex, this.count, this.total));
	}
}
