/*
 * One handler type with two roles set by its constructor arguments. As a result consumer, it posts
 * the string value to the owning view model's message data. As a delete-all listener, it shows the
 * share dialog for the question on the owning activity.
 */
package unnamed;

import com.peltavan.android.full.user.mine.ui.activity.MyQuestionListActivity;

public final class QuestionListActionHandler implements ResultConsumer, QuestionDeleteDialog.OnDeleteAllListener {

	public final Object owner;
	public final Object value;

	public QuestionListActionHandler(final Object owner, final Object value) {
		this.owner = owner;
		this.value = value;
	}

	@Override
	public void accept(Object result) {
		((QuestionListViewModel) this.owner).messageData.postValue(((String) this.value));
	}

	@Override
	public void onDeleteAll() {
		MyQuestionListActivity.showShareDialog((MyQuestionListActivity) this.owner,
								   (Question) this.value);
	}
}
