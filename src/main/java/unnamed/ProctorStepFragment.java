/*
 * Base for one step of a multi-step flow: it inflates a shared frame with a title, a hint, and
 * back and primary buttons, then inflates the subclass layout into the frame's content area.
 * Button clicks go to the hosting activity, which must implement StepCallback. Subclasses supply
 * the layout and title and may override the primary text, the back-button rule and the primary
 * click.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltavan.android.full.user.R;

public abstract class ProctorStepFragment extends androidx.fragment.app.Fragment {

    public TextView title;
    public TextView hint;
    public TextView primaryButton;
    public ImageView backButton;
    public LinearLayout contentLayout;

    public abstract int getLayoutId();
    public abstract String getTitle();
    public String getPrimaryText() { return ""; }
    /**
     * Decided only by type: any FinalStepFragment instance counts as final.
     */
    public boolean isFinalStep() { return this instanceof FinalStepFragment; }

    public interface StepCallback {
        void onNextClick();
        void onBackClick();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_proctor_step, container, false);

        title = root.findViewById(R.id.tv_step_title);
        hint = root.findViewById(R.id.tv_step_hint);
        primaryButton = root.findViewById(R.id.bt_step_primary);
        backButton = root.findViewById(R.id.bt_step_back);
        contentLayout = root.findViewById(R.id.ll_step_content);

        title.setText(getTitle());

        // attachToRoot is true, so the step's views are added straight into contentLayout.
        inflater.inflate(getLayoutId(), contentLayout, true);

        // INVISIBLE rather than GONE keeps the back button's space in the layout on the first
        // step.
        backButton.setVisibility(showBackButton() ? View.VISIBLE : View.INVISIBLE);
        // requireActivity throws if the fragment is detached, and the cast fails unless the
        // activity implements StepCallback.
        backButton.setOnClickListener(v -> ((StepCallback) requireActivity()).onBackClick());

        primaryButton.setText(getPrimaryText());
        // The primary button starts disabled on a final step; setPrimaryEnabled can turn it on
        // later.
        primaryButton.setEnabled(!(this instanceof FinalStepFragment));
        primaryButton.setOnClickListener(v -> onPrimaryClick());

        // The hint starts hidden, since empty text maps to GONE.
        setHint("");
        return root;
    }

    public boolean showBackButton() {
        return !(this instanceof FirstStepFragment);
    }

    /**
     * Empty hook for subclasses to override.
     */
    public void onStepEntered() {}

    /** The primary button moves the host to the next step. */
    public void onPrimaryClick() {
        ((StepCallback) requireActivity()).onNextClick();
    }

    public final void setHint(String text) {
        // Does nothing before onCreateView has bound the hint view.
        if (hint == null) return;
        hint.setText(text);
        // Null or empty text hides the hint and frees its space; any other text shows it.
        hint.setVisibility(text != null && !text.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public final void setPrimaryEnabled(boolean enabled) {
        if (primaryButton != null) primaryButton.setEnabled(enabled);
    }
}
