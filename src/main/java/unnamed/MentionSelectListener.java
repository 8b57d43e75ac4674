package unnamed;

import android.text.Editable;
import android.widget.EditText;

import com.peltavan.android.full.user.question.entity.AnswerEntity;
import com.peltavan.android.full.user.question.ui.view.ChooseRemindersDialog;

import java.util.ArrayList;

/**
 * An answerer picked from the @ list of the question page: their name and a space go in after
 * the "@" just typed, and the whole "@name " is tracked as one mention (so that one backspace at
 * its end takes it out again); then the list closes.
 */
public final class MentionSelectListener implements ChooseRemindersDialog.OnItemClickListener {
    public final QuestionDetailFragment fragment;

    public MentionSelectListener(QuestionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnswerSelected(AnswerEntity answer) {
        EditText input = fragment.inputEditText;
        if (input != null) {
            // editStart is where the "@" went in; the name follows it.
            int at = fragment.editStart;
            String text = answer.getUserName() + " ";
            Editable editable = input.getEditableText();
            if (at >= 0 && at < editable.length()) {
                // isReplacing keeps the page's text watcher from handling this edit as typing.
                fragment.isReplacing = true;
                fragment.mainHandler.postDelayed(fragment.mentionTask, 200L);
                editable.insert(at + 1, text);
                fragment.isReplacing = false;
                MentionTracker tracker = fragment.mentionTracker;
                tracker.onTextInserted(at + 1, text);
                MentionItem mention = tracker.mentions.get(answer.getUserId());
                if (mention == null) {
                    mention = new MentionItem();
                    mention.items = new ArrayList<>();
                    mention.text = text;
                    tracker.mentions.put(answer.getUserId(), mention);
                }
                MentionItem.Item item = new MentionItem.Item();
                // From the "@" to the space, both included.
                item.start = at;
                item.end = at + text.length();
                mention.items.add(item);
            }
        }
        if (fragment.loadingDialog != null && fragment.loadingDialog.isShowing()) {
            fragment.loadingDialog.dismiss();
        }
    }
}
