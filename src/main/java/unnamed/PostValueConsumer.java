/*
 * Casts each accepted object to ActionApiResponse and posts the key, index and response data as
 * one Object array to the view model's resultEvent.
 */
package unnamed;

public final class PostValueConsumer implements Consumer2 {
    public final String key;
    public final int index;

    public PostValueConsumer(ResultViewModel viewModel, String key, int index) {
        this.viewModel = viewModel;
        this.key = key;
        this.index = index;
    }

    @Override
    public final void accept(Object obj) {
        ApiDataResponse response = (ActionApiResponse) obj;
        this.viewModel.resultEvent.postValue(new Object[]{this.key, Integer.valueOf(this.index), response.getData()});
    }

    public final ResultViewModel viewModel;
}
