/*
 * A Function1 whose behaviour depends on kind. Kind 0 formats a Bounds as a bracketed start and
 * end. Kind 1 returns Unit.INSTANCE. Any other kind wraps a Float into a checked Dimens.Dimension.
 * The constructor that takes an activity always sets kind 1.
 */
package unnamed;

import com.peltavan.android.full.user.question.ui.activity.QuestionDetailListActivity;

import java.util.concurrent.ExecutorService;

public final class ViewPagerDispatcher implements Function1 {
    public final int kind;

    public ViewPagerDispatcher(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Bounds bounds = (Bounds) obj;
                StringBuilder sb = new StringBuilder();
                sb.append('[');
                sb.append(bounds.start);
                sb.append(", ");
                // For start 2, the builder holds "[2, " when end and the closing parenthesis are
                // handed to appendAndClose.
                return ParamMaps.appendAndClose(sb, bounds.end, ')');
            case 1:
                ExecutorService executorService = QuestionDetailListActivity.executor;
                return Unit.INSTANCE;
            default:
                // The value must be a non-null Float: any other type fails the cast and null fails
                // unboxing. check runs before the Dimension is built.
                float value = (Float) obj;
                Dimens.Dimension.check(value);
                return new Dimens.Dimension(value);
        }
    }

    public ViewPagerDispatcher(QuestionDetailListActivity questionDetailListActivity) {
        this.kind = 1;
    }
}
