package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.peltavan.android.full.user.question.entity.BaseQuestionEntity;

import java.util.HashMap;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The question detail's requests (the question, answers, likes, 顶, deletes, uploads) and their
 * results, which QuestionDetailListActivity observes. Arrays carry a result's fields in the order
 * its poster writes them.
 */
public class QuestionAnswerViewModel extends AndroidViewModel {
    public final CompositeDisposable disposables = new CompositeDisposable();
    /** How many times each question id was requested: only the latest request's reply is shown. */
    public final HashMap<String, Integer> questionRequestCounts = new HashMap<>();
    /** A like that failed: the answer, its liked flag (1/0) and its count before the tap. */
    public final LiveEvent<Object[]> zanResult = new LiveEvent<>();
    public final LiveEvent<String> holdResult = new LiveEvent<>();
    /** qid, message id, the answer the server stored. */
    public final LiveEvent<Object[]> answerResult = new LiveEvent<>();
    /** qid, message id, text, original text. */
    public final LiveEvent<Object[]> answerFailed = new LiveEvent<>();
    /** qid, message id, the uploaded file's name on the server, the local path. */
    public final LiveEvent<Object[]> uploadResult = new LiveEvent<>();
    public final LiveEvent<BaseQuestionEntity> questionResult = new LiveEvent<>();
    public final LiveEvent<String> questionFailed = new LiveEvent<>();
    public final LiveEvent<ExpertInfo> expertInfo = new LiveEvent<>();
    /** qid, message id, path of a file that is gone before its upload. */
    public final LiveEvent<Object[]> fileMissing = new LiveEvent<>();
    /** qid, request id, type of a question status change the server took. */
    public final LiveEvent<Object[]> statusResult = new LiveEvent<>();
    /** qid, answer id, the server's message, its code. */
    public final LiveEvent<Object[]> deleteResult = new LiveEvent<>();
    public final LiveEvent<String> shareResult = new LiveEvent<>();
    public final LiveEvent<String> toastMessage = new LiveEvent<>();
    public final LiveEvent<Object[]> failureEvent = new LiveEvent<>();

    public QuestionAnswerViewModel(Application application) {
        super(application);
    }

    public String getErrorText(Throwable error) {
        return ErrorMessages.getMessage(getApplication(), error);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
