/*
 * Turns a result response into the array [label, detail, status] and posts it to the view model's
 * resultData.
 */
package unnamed;

public final class ResultPoster implements Consumer2 {
  public final ResultViewModel viewModel;
  public final String label;
  public final String detail;

  public ResultPoster(ResultViewModel viewModel, String label, String detail) {
    this.viewModel = viewModel;
    this.label = label;
    this.detail = detail;
  }

  @Override
  public final void accept(Object t) {
    ApiDataResponse response = (ResultResponse) t;
    ResultResponse.Payload payload = (ResultResponse.Payload) response.getData();
    ObservableData resultData = this.viewModel.resultData;
    // A response without data posts status -1 instead of failing.
    Integer status = payload != null ? payload.getStatus() : -1;
    resultData.postValue(new Object[]{this.label, this.detail, status});
  }
}
