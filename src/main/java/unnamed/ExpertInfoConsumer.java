package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A counsellor's profile arrived: kind 2 hands it to a short-video screen's shareState, which
 * opens the profile; kind 6 to the question detail's expertInfo. A failed answer posts the
 * server's message.
 */
public final class ExpertInfoConsumer implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public ExpertInfoConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        switch (kind) {
            case 6: {
                // The question detail (QuestionDetailListActivity): the profile opens the user's page.
                QuestionAnswerViewModel viewModel = (QuestionAnswerViewModel) target;
                ExpertTalkResponse response = (ExpertTalkResponse) result;
                if (response.isSuccess() && response.getTalkInfo() != null) {
                    UserInfoManager.getInstance().update(response.getTalkInfo());
                    viewModel.expertInfo.postValue(response.getTalkInfo());
                } else {
                    viewModel.toastMessage.postValue(response.msg);
                }
                break;
            }
            default:
                VideoListViewModel viewModel = (VideoListViewModel) target;
                ExpertTalkResponse response = (ExpertTalkResponse) result;
                if (response.isSuccess() && response.getTalkInfo() != null) {
                    UserInfoManager.getInstance().update(response.getTalkInfo());
                    viewModel.shareState.postValue(response.getTalkInfo());
                } else {
                    viewModel.errorMessage.postValue(response.msg);
                }
        }
    }
}
