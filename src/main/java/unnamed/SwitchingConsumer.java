package unnamed;

import android.app.Application;

public final class SwitchingConsumer implements ValueConsumer {
    public final int kind;
    public final Object target;

    public SwitchingConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        // The kind picks both the cast of target and the meaning of value; a wrong pair fails with
        // ClassCastException. Kind 3 falls to the default branch.
        switch (this.kind) {
            case 0:
                ((ResultHandler) this.target).invoke(value);
                break;
            case 1: {
                DataLoadViewModel dataLoadViewModel = (DataLoadViewModel) this.target;
                Throwable error = (Throwable) value;
                // On error the data is posted as null so observers see the failure as an empty
                // value.
                dataLoadViewModel.data.postValue(null);
                break;
            }
            case 2: {
                RechargeViewModel rechargeViewModel = (RechargeViewModel) this.target;
                BaseModel response = (BaseModel) value;
                rechargeViewModel.rechargeDone.postValue(Boolean.TRUE);
                break;
            }
            case 4: {
                QuestionDetailViewModel questionDetailViewModel = (QuestionDetailViewModel) this.target;
                Throwable error = (Throwable) value;
                questionDetailViewModel.detail.postValue(null);
                break;
            }
            default: {
                QuestionListViewModel2 questionListViewModel2 = (QuestionListViewModel2) this.target;
                Throwable error = (Throwable) value;
                Application application = questionListViewModel2.application;
                ErrorMessageBuilder.report(application, application, error, questionListViewModel2.errorMessage);
                break;
            }
        }
    }
}
