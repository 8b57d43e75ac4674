/*
 * Unwraps a successful education-record answer and posts its data to the view model's
 * degreeInfoData for the degree form.
 */
package unnamed;

import io.reactivex.functions.Consumer;

/**
 * The saved education record arrived (under "data").
 */
public final class EducationConsumer implements Consumer<Object> {
    public final SetDegreeViewModel viewModel;
    public final int kind;

    public EducationConsumer(SetDegreeViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        // Both casts are unchecked at run time; a value that is not an ApiDataResponse throws
        // ClassCastException.
        viewModel.degreeInfoData.postValue((SchoolDegreeInfo) ((ApiDataResponse) value).getData());
    }
}
