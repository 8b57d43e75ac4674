/*
 * Rx Consumer that turns each received ApiResult into one postValue on the view model's
 * publishEvent. The posted value is an Object array of call ID, visitor name, result data, source
 * tag and citation flag, in that order. Every accept call reuses the same values captured in the
 * constructor.
 */
package unnamed;

public final class LiveDataPublisher implements io.reactivex.functions.Consumer {

    /** lambda 捕获变量 —— 值在 lambda 创建时拷贝 */
    public final LoginViewModel viewModel;
    public final String callId;
    public final String visitorName;
    public final String sourceTag;
    public final boolean citationEnabled;

    public LiveDataPublisher(LoginViewModel viewModel, String callId, String visitorName, String sourceTag, boolean citationEnabled) {
        this.viewModel = viewModel;
        this.callId = callId;
        this.visitorName = visitorName;
        this.sourceTag = sourceTag;
        this.citationEnabled = citationEnabled;
    }

    @Override
    public final void accept(Object obj) {
        // Any object that is not an ApiResult throws ClassCastException here.
        ApiResponse response = (ApiResult) obj;
        LiveValue publishEvent = viewModel.publishEvent;
        Object data = response.getData();
        // Boxed into a Boolean so it can occupy index 4 of the array.
        Boolean citation = citationEnabled;
        publishEvent.postValue(new Object[]{callId, visitorName, data, sourceTag, citation});
    }
}
