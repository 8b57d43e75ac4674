/*
 * Gives ProctorStepFragment the consent step's layout, title and button label; all three methods
 * are final.
 */
package unnamed;

import com.peltavan.android.full.user.R;

/** 考试壳页的知情同意步骤：点击主按钮即向服务端提交同意。 */
public class ConsentFragment extends ProctorStepFragment {

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_proctor_consent;
    }

    @Override
    public final String getTitle() {
        return "知情同意";
    }

    @Override
    public final String getPrimaryText() {
        return "同意并继续";
    }
}
