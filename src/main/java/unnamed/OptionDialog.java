/*
 * The dialog owns its OptionAdapter from construction, so Builder.setItems can fill it before the
 * layout exists; onCreate, run when the dialog is first shown, inflates option_dialog, attaches
 * the adapter and turns the window into a full-width bottom sheet.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A bottom sheet listing OptionItems to choose one of. The Builder makes the dialog and its adapter
 * at once, so a caller can wire the adapter's click listener before create().
 */
public final class OptionDialog extends Dialog {
    public final OptionAdapter adapter;

    public OptionDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        // Starts with an empty list; setItems replaces it through update.
        adapter = new OptionAdapter(context, new ArrayList<>());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.option_dialog);
        RecyclerView list = findViewById(R.id.rv_options);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() rather than dismiss() so any cancel listener set by the caller also
                // runs.
                cancel();
            }
        });

        // Window settings come after setContentView; zero decor padding and MATCH_PARENT width let
        // the sheet reach both screen edges, and BOTTOM gravity pins it to the bottom.
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundResource(R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    public static final class Builder {
        public final OptionDialog dialog;

        public Builder(Context context) {
            dialog = new OptionDialog(context);
        }

        public final Builder setItems(List<OptionItem> items) {
            dialog.adapter.update(items);
            return this;
        }

        /**
         * Returns the same dialog the Builder made, so calling create twice gives one instance.
         */
        public final OptionDialog create() {
            return dialog;
        }
    }
}
