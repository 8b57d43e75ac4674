/*
 * Activity-result listener that ignores the returned value and asks the held QuestionPresenter to
 * reload its questions each time a result arrives.
 */
package unnamed;

public final class ActivityResultHandler implements z3 {
    public final QuestionPresenter questionPresenter;

    public ActivityResultHandler(QuestionPresenter questionPresenter) {
        this.questionPresenter = questionPresenter;
    }

    @Override
    public final void onActivityResult(Object obj) {
        questionPresenter.refreshQuestions();
    }
}
