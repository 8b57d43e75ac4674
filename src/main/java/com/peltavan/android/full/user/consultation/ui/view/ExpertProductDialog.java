/*
 * Shows one expert product as a full-width sheet pinned to the bottom of the screen, and reports
 * purchase taps to a registered listener. onCreate inflates the layout and looks up the text
 * views. bindProduct fills those views from a product entity and keeps the entity. The purchase
 * button then passes that kept entity to the listener. bindProduct writes to views found in
 * onCreate, so it must be called after the dialog has been created, for example after show().
 */
package com.peltavan.android.full.user.consultation.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.consultation.entity.ExpertProductEntity;

import unnamed.StringHelper;

/**
 * 专家商品购买弹窗
 */
public class ExpertProductDialog extends Dialog implements View.OnClickListener {

    private TextView productName;
    private TextView validity;
    private TextView serviceDescription;
    private TextView price;
    private TextView minutes;
    /**
     * The constructor's context, kept so bindProduct can format string resources.
     */
    private Context context;
    private OnPurchaseDialogClickListener purchaseListener;
    private ExpertProductEntity product;

    public ExpertProductDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
    }

    private void initViews() {
        productName = findViewById(R.id.tv_product_name);
        validity = findViewById(R.id.tv_time);
        serviceDescription = findViewById(R.id.tv_service_description);
        price = findViewById(R.id.tv_price);
        minutes = findViewById(R.id.tv_min);
        findViewById(R.id.bt_purchase).setOnClickListener(this);
    }

    public void setPurchaseListener(OnPurchaseDialogClickListener purchaseListener) {
        this.purchaseListener = purchaseListener;
    }

    /**
     * A null product leaves both the views and the stored product unchanged, so a later purchase
     * tap reports whatever was bound before, or null if nothing was.
     */
    public void bindProduct(ExpertProductEntity product) {
        if (product == null)
            return;

        this.product = product;

        if (!TextUtils.isEmpty(product.getProductName()))
            productName.setText(product.getProductName());
        else
            productName.setText(R.string.tx_default);

        // Service days go through a format resource. Empty names and descriptions fall back to a
        // default string, while the numeric fields are shown exactly as given.
        validity.setText(context.getString(R.string.expert_detail_service_term_of_validity, product.getServiceDays()));

        if (!TextUtils.isEmpty(product.getDescription()))
            serviceDescription.setText(product.getDescription());
        else
            serviceDescription.setText(R.string.tx_default);

        String priceValue = context.getString(R.string.company_element, product.getPrice());
        String symbol = context.getString(R.string.company_element_only);
        price.setText(StringHelper.applyTextAppearance(context, priceValue, symbol, R.style.CurrentBalanceStyle));
        // Per-minute suffix: a mins value of 30 is formatted by company_minute and prefixed with
        // "/", so it reads after the price.
        minutes.setText("/" + context.getString(R.string.company_minute, product.getMins()));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.bt_purchase:
                // With no listener the tap does nothing, and the dialog is not dismissed here in
                // either case.
                if (purchaseListener != null)
                    purchaseListener.onPurchase(product);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.expert_product_dialog);

        initViews();

        // These window changes come after setContentView. The decor padding and background are
        // cleared so the layout's own background reaches the edges, and the width matches the
        // parent at the bottom.
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.getDecorView().setBackgroundResource(R.color.transparent);
        dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // Tapping outside or pressing back closes the sheet without calling the listener.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * Callback for the purchase button; it receives the product last bound, which may be null.
     */
    public interface OnPurchaseDialogClickListener {
        void onPurchase(ExpertProductEntity product);
    }
}
