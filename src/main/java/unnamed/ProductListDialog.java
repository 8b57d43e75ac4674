/*
 * Bottom-sheet dialog that lists expert products in a RecyclerView through an
 * ExpertProductAdapter. The layout, adapter and window are all set up in onCreate, so the public
 * view and adapter fields stay null until the dialog is first created. The window is made full
 * width and wrap-content high, anchored to the bottom with no padding, and the dialog can be
 * closed with back or a touch outside.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.consultation.ui.adapter.ExpertProductAdapter;
import com.peltavan.android.full.user.publics.ui.view.CustomLinearLayoutManager;

import java.util.concurrent.ThreadPoolExecutor;

public final class ProductListDialog extends Dialog {
    public TextView productCountText;
    public RecyclerView productRecycler;
    /**
     * Kept for the adapter and the layout manager; it must be an Activity, because onCreate casts
     * it.
     */
    public final Context context;
    public ExpertProductAdapter productAdapter;

    public ProductListDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ThreadPoolExecutor threadPoolExecutor = ExecutorHolder.executor;
        TextUtils.isEmpty("onCreate");
        requestWindowFeature(1);
        setContentView(R.layout.live_expert_product_dialog);
        this.productCountText = (TextView) findViewById(R.id.tv_product_count);
        this.productRecycler = (RecyclerView) findViewById(R.id.rv_product);
        Context context = this.context;
        // The adapter is built with the context cast to Activity and null as its second argument,
        // then placed in the field before being attached.
        ExpertProductAdapter productAdapter = new ExpertProductAdapter((Activity) context, null);
        this.productAdapter = productAdapter;
        this.productRecycler.setLayoutManager(new CustomLinearLayoutManager(context));
        this.productRecycler.setAdapter(productAdapter);
        Window window = getWindow();
        if (window != null) {
            // The decor padding is cleared and its background made transparent, so the sheet
            // reaches the screen edges.
            WindowHelper.setDecorViewPadding(window, 0, 0, 0, 0).setBackgroundResource(R.color.transparent);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            // The decor padding is cleared again after setAttributes.
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }
}
