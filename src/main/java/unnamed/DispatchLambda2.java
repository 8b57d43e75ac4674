/*
 * Holds one of two composable bodies, chosen by caseIndex, and casts target to the type that case
 * needs. Case 0 renders the pager for a ListenerDetailListActivity; every other index returns a
 * TextClassification's label as a string inside a replace group. The constructor takes target
 * first and the index second.
 */
package unnamed;

import android.view.textclassifier.TextClassification;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.peltavan.android.full.user.consultation.ui.activity.ListenerDetailListActivity;

import java.util.ArrayList;

public final class DispatchLambda2 implements Function2 {
    public final int caseIndex;
    public final Object target;

    public DispatchLambda2(Object target, int i) {
        this.caseIndex = i;
        this.target = target;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.caseIndex;
        Object target = this.target;
        switch (i) {
            // Every index other than 0 lands here, so target must be a TextClassification or the
            // cast throws. String.valueOf turns a null label into the text "null".
            default: {
                TextClassification textClassification = (TextClassification) target;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                composer.startReplaceGroup(950061013);
                String valueOf = String.valueOf(textClassification.getLabel());
                composer.endReplaceGroup();
                return valueOf;
            }
            case 0: {
                ListenerDetailListActivity shell = (ListenerDetailListActivity) target;
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                ArrayList arrayList = ListenerDetailListActivity.pendingListeners;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    ArrayList<BaseFriendEntity> list = shell.items;
                    int index = shell.currentIndex;
                    FragmentManager fragmentManager = shell.getSupportFragmentManager();
                    fragmentManager.getClass();
                    Lifecycle lifecycle = shell.getLifecycle();
                    // The share callback is created once and then reused across recompositions. It
                    // is rebuilt only when the composer reports a different activity instance, or
                    // when nothing has been remembered yet (EMPTY).
                    boolean xChanged = composer.changedInstance(shell);
                    Object xVal = composer.rememberedValue();
                    Composer.Companion.Empty composerEmpty = Composer.Companion.EMPTY;
                    if (xChanged || xVal == composerEmpty) {
                        xVal = new ShareCallback(shell);
                        composer.updateRememberedValue(xVal);
                    }
                    Function1 onShare = (Function1) xVal;
                    // Each rememberedValue call reads the next slot. The two remember blocks must
                    // keep this order so that each slot stays paired with its own callback.
                    boolean yChanged = composer.changedInstance(shell);
                    Object yVal = composer.rememberedValue();
                    if (yChanged || yVal == composerEmpty) {
                        yVal = new MessageCallback(shell, 1);
                        composer.updateRememberedValue(yVal);
                    }
                    Function1 onImageTap = (Function1) yVal;
                    // The list, index, fragment manager and lifecycle are read fresh from the
                    // activity on every run, not remembered.
                    PagerContentKt.PagerContent(list, index, fragmentManager, lifecycle, onShare, onImageTap, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
