package unnamed;

import io.reactivex.functions.Consumer;

public final class SwitchingConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public SwitchingConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        // The kind picks both the cast of target and the meaning of value; a wrong pair fails with
        // ClassCastException.
        switch (this.kind) {
            case 4: {
                QuestionDetailViewModel questionDetailViewModel = (QuestionDetailViewModel) this.target;
                questionDetailViewModel.pageItems.postValue(null);
                break;
            }
        }
    }
}
