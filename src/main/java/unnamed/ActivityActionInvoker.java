/*
 * Runs one of three actions, chosen by the kind number given at construction, with the stored
 * target cast to a different type in each branch. Kind 0 places a Placeable at the origin of the
 * given scope, and kind 1 applies a stored predicate to a gesture node's handler. Every other kind
 * handles an answered question request for a QuestionDetailListActivity.
 */
package unnamed;

import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;

import java.util.concurrent.ExecutorService;

public final class ActivityActionInvoker implements Function1 {
	public final int $kind;
	public final Object target;

	public ActivityActionInvoker(Object outerActivity, int kind) {
		this.$kind = kind;
		this.target = outerActivity;
	}

	@Override
	public final Object invoke(Object arg) {
		int $kind = this.$kind;
		Object result = null;
		Object target = this.target;
		switch ($kind) {
			case 0 -> {
				Placeable placeable = (Placeable) target;
				Placeable.PlacementScope.placeAt((Placeable.PlacementScope) arg, placeable, 0, 0);
				return Unit.INSTANCE;
			}
			case 1 -> {
				Function1 predicate = (Function1) target;
				TraversableNode node = (TraversableNode) arg;
				if (node instanceof GestureNode) {
					result = (Boolean) predicate.invoke(((GestureNode) node).handler);
				} else {
					DevLog.reportError("Node is not a GestureNode instance");
				}
				// Returns null, not Boolean.FALSE, when the node is not a GestureNode.
				return result;
			}
			// Any kind other than 0 or 1 lands here and expects arg to be an Object[] holding a
			// question id and then a request key.
			default -> {
				QuestionDetailListActivity activity = (QuestionDetailListActivity) target;
				Object[] args = (Object[]) arg;
				ExecutorService executor = QuestionDetailListActivity.executor;
				Object qid = args[0];
				// getClass() throws NullPointerException for a null id, before the cast.
				qid.getClass();
				String questionId = (String) qid;
				Object reqId = args[1];
				reqId.getClass();
				String requestKey = (String) reqId;
				// Removing the key means each request key acts once. With {"k1"->3},
				// requestCounter 3 and q7 shown, the first call with ("q7","k1") posts a
				// RefreshEvent and finishes the page. A repeat call finds no entry and does
				// nothing.
				Integer requestCode = (Integer) activity.requestIds.remove(requestKey);
				Unit unit;
				if (requestCode != null) {
					int requestValue = requestCode;
					AppEventBus bus = EventBusHolder.bus;
					RefreshEvent event = new RefreshEvent();
					EventBusHolder.bus.post(event);
					Question question = activity.getCurrentQuestion();
					// Close the page when the answered request belongs to the question currently shown
					if (questionId.equals(question != null ? question.getQuestionId() : null) && requestValue == activity.requestCounter) {
						activity.finish();
					}
					unit = Unit.INSTANCE;
				} else {
					unit = Unit.INSTANCE;
				}
				return unit;
			}
		}
	}
}
