/*
 * Bottom-sheet dialog that lists an expert's products in a RecyclerView under a count heading. The
 * list and its adapter are created in onCreate, so bindProducts must be called after the dialog
 * has been created. bindProducts sets the count, sizes the list to at most five rows, and hands
 * the products and purchase listener to the adapter.
 */
package com.peltavan.android.full.user.live.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.consultation.entity.ExpertProductEntity;
import com.peltavan.android.full.user.consultation.ui.adapter.ExpertProductAdapter;
import unnamed.DensityUtil;

import java.util.List;

/**
 * <p>描述：- 直播商品展示区</p>
 */
public class LiveExpertProductDialog extends Dialog {
    public Context context;
    public TextView countText;
    public RecyclerView productList;
    public ExpertProductAdapter adapter;

    public LiveExpertProductDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context = context;
    }

    private void initViews() {
        countText = findViewById(R.id.tv_product_count);
        productList = findViewById(R.id.rv_product);
        // The context is cast to Activity here, so building the dialog with any other kind of
        // context throws ClassCastException when it is created.
        adapter = new ExpertProductAdapter((Activity) context, null);
        productList.setLayoutManager(new LinearLayoutManager(context));
        productList.setAdapter(adapter);
    }

    public void bindProducts(List<ExpertProductEntity> products, ExpertProductAdapter.OnPurchaseClickListener clickListener) {
        if (products != null && products.size() > 0) {
            countText.setText(context.getString(R.string.live_expert_product_count, products.size()));
            // 列表最多显示 5 行的高度
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) productList.getLayoutParams();
            // Each row is 42dp and the height stops at five rows: 3 products give 126dp, while 8
            // products give 210dp and the RecyclerView scrolls through the rest.
            int height = DensityUtil.dp2px(context, 42f) * products.size();
            if (products.size() > 5) {
                height = DensityUtil.dp2px(context, 42f) * 5;
            }
            linearLayoutParams.height = height;
            adapter.setOnPurchaseClickListener(clickListener);
            adapter.update(products);
        } else {
            // A null or empty list only resets the count to 0; the adapter's items and the list
            // height are left unchanged.
            countText.setText(context.getString(R.string.live_expert_product_count, 0));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉系统的标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.live_expert_product_dialog);
        initViews();

        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundResource(R.color.transparent);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
    }
}
