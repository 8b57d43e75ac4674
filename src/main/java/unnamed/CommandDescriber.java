/*
 * One-argument callback whose constructor fixes its kind. Kind 0 turns an edit command into one
 * line of a listing: the line starts with " > " when the command is the one stored at construction
 * and with three spaces otherwise, followed by a short description chosen by the command's type.
 * Kind 1 unpacks a five-element argument array and asks the stored question activity to run an
 * AnswerReplyTask once its fragment is ready.
 */
package unnamed;

import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;

import java.util.concurrent.ExecutorService;

public final class CommandDescriber implements Function1 {
    public final int kind;
    public final Object target;

    public CommandDescriber(EditCommand target, EditProcessor processor) {
        this.kind = 0;
        this.target = target;
    }

    public CommandDescriber(QuestionDetailListActivity target) {
        this.kind = 1;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                EditCommand current = (EditCommand) target;
                EditCommand command = (EditCommand) obj;
                // Both prefixes are three characters wide, so marked and unmarked lines stay
                // aligned.
                String prefix = current == command ? " > " : "   ";
                String description;
                if (command instanceof CommitTextCommand) {
                    // Committed and composing text is reported by length and cursor position only,
                    // never by content.
                    description = "CommitTextCommand(text.length=" + ((CommitTextCommand) command).value.text.length() + ", newCursorPosition=" + ((CommitTextCommand) command).newCursorPosition + ')';
                } else if (command instanceof SetComposingTextCommand) {
                    description = "SetComposingTextCommand(text.length=" + ((SetComposingTextCommand) command).value.text.length() + ", newCursorPosition=" + ((SetComposingTextCommand) command).newCursorPosition + ')';
                } else if (command instanceof ImeCommand) {
                    description = ((ImeCommand) command).toString();
                } else if (command instanceof DeleteTextCommand) {
                    description = ((DeleteTextCommand) command).toString();
                } else if (command instanceof DeleteCommand) {
                    description = ((DeleteCommand) command).toString();
                } else if (command instanceof SelectionCommand) {
                    description = ((SelectionCommand) command).toString();
                } else if (command instanceof FinishComposingTextCommand) {
                    description = "FinishComposingTextCommand()";
                } else if (command instanceof BackspaceCommand) {
                    description = "BackspaceCommand()";
                } else if (command instanceof MoveCursorCommand) {
                    description = "MoveCursorCommand(amount=0)";
                } else if (command instanceof DeleteAllCommand) {
                    description = "DeleteAllCommand()";
                } else {
                    // Unknown command types are named by their simple class name, or by a
                    // placeholder when that name is null.
                    StringBuilder builder = new StringBuilder();
                    StringBuilder appended = builder.append("Unknown EditCommand: ");
                    String simpleName = ToStringSupport.forClass(command.getClass()).getSimpleName();
                    if (simpleName == null) {
                        simpleName = "{anonymous EditCommand}";
                    }
                    appended.append(simpleName);
                    description = builder.toString();
                }
                // A current commit of five characters with cursor 1 yields " >
                // CommitTextCommand(text.length=5, newCursorPosition=1)".
                return prefix.concat(description);
            }
            default: {
                QuestionDetailListActivity questionDetailListActivity = (QuestionDetailListActivity) target;
                // The array holds question uid, answer uid, an optional answer, question content
                // and an anonymous flag, in that order.
                Object[] args = (Object[]) obj;
                ExecutorService executor = QuestionDetailListActivity.executor;
                String questionUid = (String) args[0];
                String answerUid = (String) args[1];
                Object answerArg = args[2];
                // Anything in slot 2 that is not an AnswerEntity, including null, becomes a null
                // answer.
                AnswerEntity answer = answerArg instanceof AnswerEntity ? (AnswerEntity) answerArg : null;
                String questionContent = (String) args[3];
                // Unboxing means a null in slot 4 throws NullPointerException.
                boolean isAnony = (Boolean) args[4];
                questionDetailListActivity.runWhenFragmentReady(questionUid, answerUid, new AnswerReplyTask(answer, questionContent, isAnony, questionUid, answerUid));
                return Unit.INSTANCE;
            }
        }
    }
}
