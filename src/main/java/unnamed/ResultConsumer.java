/*
 * RxJava Consumer that posts a result to one of three view models, picked by an integer kind fixed
 * at construction together with a captured payload. Kind 0 posts the captured name, kind 1 resets
 * a session and posts a message id, and any other kind posts the payload with the response data.
 * The owner and payload must match the kind or the casts fail.
 */
package unnamed;

import io.reactivex.functions.Consumer;

public final class ResultConsumer implements Consumer {

    public final Object payload;   // type : String, ActionTarget2
    public final int kind;
    public final BaseViewModel4 owner;

    public ResultConsumer(BaseViewModel4 ownerRef, Object payload, int kind) {
        this.kind = kind;
        owner = ownerRef;
        this.payload = payload;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        Object object = payload;
        BaseViewModel4 viewModel = owner;

        switch (kind) {
            case 0:
                String name = (String) object;
                ApiResponse2 response = (ApiResponse2) obj;

                MineViewModel mineViewModel = (MineViewModel) viewModel;
                // Values go out through postValue, so this consumer may run on a background
                // thread.
                mineViewModel.nameLiveData.postValue(name);
                return;

            case 1:
                SessionViewModel sessionViewModel = (SessionViewModel) viewModel;
                String messageId = (String) object;
                ApiResponse2 response2 = (ApiResponse2) obj;

                sessionViewModel.resetLiveData.postValue(null);
                sessionViewModel.messageLiveData.postValue(messageId);
                return;

            default:

                QuestionListViewModel2 questionListViewModel = (QuestionListViewModel2) viewModel;
                ActionTarget2 payload = (ActionTarget2) object;
                ExpertResponse response3 = (ExpertResponse) obj;

                // On failure the payload is still posted, paired with null, so observers can tell
                // which item got no data.
                if (response3.isSuccess()) {
                    questionListViewModel.payloadArray.postValue(new Object[]{payload, response3.getData()});
                } else {
                    questionListViewModel.payloadArray.postValue(new Object[]{payload, null});
                }
                return;
        }
    }
}
