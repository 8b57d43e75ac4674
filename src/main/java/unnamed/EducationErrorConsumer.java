package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The saved education record failed to load: the reason is shown.
 */
public final class EducationErrorConsumer implements Consumer<Throwable> {
    public final SetDegreeViewModel viewModel;
    public final int kind;

    public EducationErrorConsumer(SetDegreeViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable value) {
        viewModel.educationData.postValue(ErrorMessages.getMessage(viewModel.context, value));
    }
}
