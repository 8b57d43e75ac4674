/*
 * Supplier whose behaviour is picked by the kind given at construction, casting the target to what
 * that kind needs. Kind 0 hides a share dialog and notifies its callback; kind 1 builds six
 * localized article-type labels; kind 2 maps a provided float to an alpha; kind 3 reads a scroll
 * position; any other kind clears a mutable value.
 */
package unnamed;

import android.content.Context;

import com.peltavan.android.full.user.article.ui.activity.ExpertArticleManagerListActivity;

public final class ThunkTask implements Supplier {
    public final int kind;
    public final Object target;


    public ThunkTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                ShareDialog dialog = (ShareDialog) this.target;
                // Fast repeated clicks are ignored, so a double tap runs the callback only once.
                if (!ClickUtils.isFastClick()) {
                    ShareDialog.Callback callback = dialog.callback;
                    if (callback != null) {
                        // The callback runs before the dialog is hidden, and it runs even when the
                        // dialog is no longer showing.
                        callback.onHide();
                    }
                    if (dialog.isShowing()) {
                        dialog.hide();
                    }
                }
                return Unit.a;
            }
            case 1: {
                // The array index matches the type number in each string resource's name, from 0
                // to 5.
                String[] types = new String[6];
                Context context = (ExpertArticleManagerListActivity) this.target;
                types[0] = context.getString(com.peltavan.android.full.user.R.string.expert_article_list_type_0);
                types[1] = context.getString(com.peltavan.android.full.user.R.string.expert_article_list_type_1);
                types[2] = context.getString(com.peltavan.android.full.user.R.string.expert_article_list_type_2);
                types[3] = context.getString(com.peltavan.android.full.user.R.string.expert_article_list_type_3);
                types[4] = context.getString(com.peltavan.android.full.user.R.string.expert_article_list_type_4);
                types[5] = context.getString(com.peltavan.android.full.user.R.string.expert_article_list_type_5);
                return types;
            }
            case 2:
                // Values of 1.0 or more give full opacity, anything lower gives 0.3; for example
                // 0.5 gives 0.3, and NaN also gives 0.3 because the comparison is false.
                return !(((FloatProvider) this.target).invoke() >= 1.0F) ? 0.3F : 1.0F;
            case 3:
                // The stored scroll position is converted to a float for the caller.
                return (float) ((ScrollableSizeNode) this.target).scrollState.position.getValue();
            default:
                ((MutableValue) this.target).setValue(null);
                return Unit.a;
        }
    }
}
