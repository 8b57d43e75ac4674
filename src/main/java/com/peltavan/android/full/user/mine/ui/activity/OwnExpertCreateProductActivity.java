/*
 * Lets an expert create a new product, or edit one passed in the launching Intent, and submits it
 * to the createproduct or modifyproduct endpoint. initBundleData reads the product. initView then
 * fills the form from it, or leaves the form blank and hides delete. onClick validates the fields
 * in order before building the request. Name and description are edited in EditInfoActivity and
 * come back through onActivityResult, while the tag and delete dialogs are cached in fields that
 * dismissDialogs releases. Outcomes reach the screen through ProductViewModel's LiveData observed
 * in initPresenter, so the request code only posts into the model.
 */
package com.peltavan.android.full.user.mine.ui.activity;

import androidx.lifecycle.ViewModelProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Flowable;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.BaseBundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.publics.base.App;
import com.peltavan.android.full.user.publics.base.BaseActivity;
import com.peltavan.android.full.user.publics.ui.view.CommonItemView;

import java.util.TreeMap;

import com.peltavan.android.full.user.consultation.entity.ExpertProductEntity;
import com.peltavan.android.full.user.publics.util.DataFormatUtil;

import io.reactivex.disposables.Disposable;
import unnamed.ActionBarType;
import unnamed.SelectTagDialog;
import unnamed.ActivityResultHandler5;
import unnamed.ComposeDialog;
import unnamed.DeleteProductDialogListener;
import unnamed.DensityUtil;
import unnamed.DialogFactory;
import unnamed.IconFontLoader;
import unnamed.GeiliApi;
import unnamed.RequestParams;
import unnamed.ProductCreateCallback;
import unnamed.ProductViewModel;

public class OwnExpertCreateProductActivity extends BaseActivity implements TextWatcher {

    /**
     * Extra key under which a caller passes the ExpertProductEntity to edit; when the extra is
     * absent, the screen works in create mode.
     */
    public static final String EXTRA_PRODUCT_CLASS_KEY = "extra_data_product_" + OwnExpertCreateProductActivity.class.getName();

    public TextView nameView;

    public TextView enableView;
    public TextView descriptionView;
    public EditText priceEdit;
    public EditText serviceDaysEdit;
    public EditText minEdit;
    public CommonItemView tagView;
    /**
     * Sent as "tag": 1 when the stored product's tag is 1, otherwise 0. With 1, a minutes value
     * outside 10–15 shows a tip on commit.
     */
    public int type = 0;

    /**
     * Whether the product is switched on. It is sent as isenable 1 or 0 and mirrored by the
     * checkbox glyph in enableView.
     */
    public boolean enabled = false;
    /**
     * Both dialogs are created on first click and reused until dismissDialogs cancels and clears
     * them.
     */
    public SelectTagDialog tagDialog;
    public ComposeDialog deleteDialog;

    /**
     * The product being edited, or null in create mode; its id goes into the modify request.
     */
    public ExpertProductEntity product;
    public ProductViewModel viewModel;

    /**
     * Cancels whichever dialog is still showing and nulls both fields, so the next click builds a
     * fresh one. Runs after every activity result and on destroy.
     */
    public final void dismissDialogs() {
        if (tagDialog != null) {
            if (tagDialog.isShowing()) {
                tagDialog.cancel();
            }
            tagDialog = null;
        }
        if (deleteDialog != null) {
            if (deleteDialog.isShowing()) {
                deleteDialog.cancel();
            }
            deleteDialog = null;
        }
    }

    @Override
    public final void initBundleData() {
        super.initBundleData();
        // Only read when present, so product stays null and the screen runs in create mode.
        if (getIntent().hasExtra(EXTRA_PRODUCT_CLASS_KEY)) {
            product = getIntent().getParcelableExtra(EXTRA_PRODUCT_CLASS_KEY);
        }
    }

    @Override
    public final void initPresenter() {
        super.initPresenter();
        // The ViewModel is scoped to this activity, and each observer is registered with this
        // activity as owner, so delivery stops when the screen is destroyed.
        viewModel = new ViewModelProvider(this).get(ProductViewModel.class);
        // Create and modify both post to createResult, so this one callback handles either
        // outcome.
        viewModel.createResult.observe(this, new ProductCreateCallback(this));
        // A deleted product closes the editor.
        viewModel.finishEvent.observe(this, deleted -> finish());
        viewModel.toastEvent.observe(this, new ActivityResultHandler5(this, 2));
    }

    @Override
    public final void initView() {
        setContentView(R.layout.own_expert_create_product_activtiy);

        nameView = findViewById(R.id.tv_name);
        priceEdit = findViewById(R.id.et_price);
        serviceDaysEdit = findViewById(R.id.et_service_days);
        minEdit = findViewById(R.id.et_min);
        tagView = findViewById(R.id.bt_tag);
        descriptionView = findViewById(R.id.tv_description);
        enableView = findViewById(R.id.iv_check_enable);
        TextView deleteView = findViewById(R.id.bt_delete_product);
        // Create mode gets the create title and no delete button; edit mode gets the edit title
        // and shows delete.
        if (product == null) {
            setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT_RIGHT_TEXT, getString(R.string.mine_expert_create_product_title), getString(R.string.commit), 0);
            deleteView.setVisibility(View.GONE);
        } else {
            setActionbar(ActionBarType.ACTIONBAR_TYPE_OF_BACK_CENTER_TEXT_RIGHT_TEXT, getString(R.string.mine_expert_edit_product_title), getString(R.string.commit), 0);
            deleteView.setVisibility(View.VISIBLE);
        }

        // Resizes the action bar's right text into the commit button, converting dp sizes to
        // pixels for the screen's density. Its clicks go to onClick, where the view id
        // tv_actionbar_right matches them.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mActionbar.getTvActionbarRight().getLayoutParams();
        layoutParams.width = DensityUtil.dp2px(mContext, 51.0F);
        layoutParams.height = DensityUtil.dp2px(mContext, 27.0F);
        layoutParams.rightMargin = DensityUtil.dp2px(mContext, 12.0F);

        mActionbar.getTvActionbarRight().setLayoutParams(layoutParams);
        mActionbar.getTvActionbarRight().setPadding(0, 0, 0, 0);
        mActionbar.getTvActionbarRight().setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mActionbar.getTvActionbarRight().setBackgroundResource(R.drawable.bt_main_submit_r_100);
        mActionbar.getTvActionbarRight().setTextColor(getResources().getColor(R.color.text_black, getTheme()));
        mActionbar.getTvActionbarRight().setOnClickListener(this);

        // The enable checkbox is drawn as an icon-font glyph, so enableView needs this typeface
        // before its text is set to a checkbox glyph.
        Typeface font = IconFontLoader.loadTypeface(App.instance, R.string.icon_font_path, mContext.getAssets());
        enableView.setTypeface(font);

        findViewById(R.id.bt_name).setOnClickListener(this);
        findViewById(R.id.bt_description).setOnClickListener(this);
        findViewById(R.id.bt_enable).setOnClickListener(this);
        deleteView.setOnClickListener(this);
        tagView.setOnClickListener(this);

        // Both fields report edits to onTextChanged, which only reformats while priceEdit has
        // focus.
        minEdit.addTextChangedListener(this);
        priceEdit.addTextChangedListener(this);

        // In create mode the form stays blank, with type 0 and enabled false.
        if (product == null) {
            return;
        }

        if (!TextUtils.isEmpty(product.getProductName())) {
            nameView.setText(product.getProductName());
            nameView.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(product.getPrice())) {
            priceEdit.setText(product.getPrice());
        }
        // Minutes and service days are always written, so a stored 0 shows as "0" rather than an
        // empty field.
        minEdit.setText(String.valueOf(product.getMins()));
        serviceDaysEdit.setText(String.valueOf(product.getServiceDays()));

        // Any tag other than 1 is shown with the tag-0 text, and type stays 0.
        if (product.getTag() == 1) {
            type = 1;
            tagView.setRightText(getString(R.string.mine_expert_product_tag_1));
        } else {
            tagView.setRightText(getString(R.string.mine_expert_product_tag_0));
        }

        if (!TextUtils.isEmpty(product.getDescription())) {
            descriptionView.setText(product.getDescription());
            descriptionView.setVisibility(View.VISIBLE);
        }

        // The enabled flag, its glyph and its colour are set together; onClick's bt_enable branch
        // toggles the same three values.
        if (product.getEnabled() == 1) {
            enabled = true;
            enableView.setText(R.string.icons_font_checkbox_pressed);
            enableView.setTextColor(App.instance.getResources().getColor(R.color.main_color, getTheme()));
        } else {
            enabled = false;
            enableView.setText(R.string.icons_font_checkbox_normal);
            enableView.setTextColor(App.instance.getResources().getColor(R.color.checkbox_color_normal, getTheme()));
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Limits the price to two decimals while typing. For "12.345" the part after the dot has
        // three digits, so the text is parsed as a float and passed to
        // DataFormatUtil.formatDecimal with 2. Text such as "12.3" or "12" leaves sb equal to the
        // input and is not touched.
        String sb = s.toString();
        if (priceEdit.isFocused() && !TextUtils.isEmpty(s.toString())) {
            if (s.toString().contains(".")) {
                String[] split = s.toString().split("\\.");
                if (split.length > 1 && split[1].length() > 2) {
                    float temp = Float.parseFloat(s.toString());
                    sb = DataFormatUtil.formatDecimal(String.valueOf(temp), 2);
                }
            }
        }
        // Only a changed string is written back. setText fires onTextChanged again, and that pass
        // leaves the text alone once it has two decimals or fewer. The cursor is moved to the end
        // of the new text.
        if (!sb.equals(s.toString())) {
            priceEdit.setText(sb);
            priceEdit.setSelection(sb.length());
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Commit checks the fields in screen order, and the first failure shows its tip and
        // returns. An empty price counts as 0 and passes, while empty minutes or days count as 0
        // and fail.
        if (id == R.id.tv_actionbar_right) {
            if (TextUtils.isEmpty(nameView.getText().toString())) {
                showMsg(R.string.mine_expert_create_product_name_tip);
                return;
            }

            double price = 0;
            if (!TextUtils.isEmpty(priceEdit.getText().toString())) {
                price = Double.parseDouble(priceEdit.getText().toString());
            }
            if (price < 0) {
                showMsg(R.string.mine_expert_create_product_price_tip);
                return;
            }

            int minute = 0;
            if (!TextUtils.isEmpty(minEdit.getText().toString())) {
                minute = Integer.parseInt(minEdit.getText().toString());
            }
            if (minute <= 0) {
                showMsg(R.string.mine_expert_create_product_min_tip);
                return;
            }

            // Tag 1 expects 10–15 minutes: 12 passes quietly, while 20 shows the tip.
            if (type == 1 && (minute < 10 || minute > 15)) {
                showMsg(R.string.mine_expert_create_product_min_tip_2);
            }

            double days = 0;
            if (!TextUtils.isEmpty(serviceDaysEdit.getText().toString())) {
                days = Double.parseDouble(serviceDaysEdit.getText().toString());
            }
            // Days must be a positive whole number. "3" gives 3.0 and passes; "2.5" fails because
            // its floor is 2.0; "0" fails the first test.
            if (days <= 0 || days != Math.floor(days)) {
                showMsg(R.string.mine_expert_create_product_service_days_tip);
                return;
            }

            if (TextUtils.isEmpty(descriptionView.getText().toString())) {
                showMsg(R.string.mine_expert_create_product_description_tip);
                return;
            }

            // Builds the entity from the form. The price is the string
            // DataFormatUtil.formatDecimal makes from the parsed double with 2 digits.
            ExpertProductEntity payload = new ExpertProductEntity();
            payload.setProductName(nameView.getText().toString());
            payload.setPrice(DataFormatUtil.formatDecimal(String.valueOf(price), 2));
            // Minutes are parsed again from the raw text instead of reusing the checked value.
            // Days reuses the checked value, which the check above requires to be a whole number.
            payload.setMins(Integer.parseInt(minEdit.getText().toString()));
            payload.setServiceDays((int) days);
            payload.setDescription(descriptionView.getText().toString());
            payload.setTag(type);
            if (enabled) {
                payload.setEnabled(1);
            } else {
                payload.setEnabled(0);
            }
            // Create and modify send the same fields in a TreeMap, which keeps the keys sorted,
            // and modify also sends the product id. Both run the request on an io thread, deliver
            // on the main thread, and add the Disposable to the ViewModel's disposables.
            if (product == null) {
                ProductViewModel model = viewModel;
                GeiliApi.getInstance();
                TreeMap<String, Object> map = RequestParams.create(System.currentTimeMillis());
                map.put("productname", payload.getProductName());
                map.put("price", payload.getPrice());
                map.put("servicedays", payload.getServiceDays());
                map.put("mins", payload.getMins());
                map.put("isenable", payload.getEnabled());
                map.put("description", payload.getDescription());
                map.put("tag", payload.getTag());
                Flowable observable = GeiliApi.wrapFlowable(GeiliApi.apiService.post("https://api.counseling.example/cgibinv5/createproduct", map))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                // Success tells the screen through createResult; a failure's message goes to
                // toastEvent.
                Disposable subscriber = observable.subscribe(result -> model.createResult.postValue(null), error -> model.postError((Throwable) error));
                model.disposables.add(subscriber);
            } else {
                payload.setId(product.getId());
                ProductViewModel model = viewModel;
                GeiliApi.getInstance();
                TreeMap<String, Object> map = RequestParams.create(System.currentTimeMillis());
                map.put("id", payload.getId());
                map.put("productname", payload.getProductName());
                map.put("price", payload.getPrice());
                map.put("servicedays", payload.getServiceDays());
                map.put("mins", payload.getMins());
                map.put("isenable", payload.getEnabled());
                map.put("description", payload.getDescription());
                map.put("tag", payload.getTag());
                Flowable observable = GeiliApi.wrapFlowable(GeiliApi.apiService.post("https://api.counseling.example/cgibinv5/modifyproduct", map))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                Disposable subscriber = observable.subscribe(result -> model.createResult.postValue(null), error -> model.postError((Throwable) error));
                model.disposables.add(subscriber);
            }
        } else if (id == R.id.bt_name) {
            // Name and description are edited in EditInfoActivity under request codes 264 and 265.
            // onActivityResult matches those codes to read the returned text.
            EditInfoActivity.start(mContext, "productName", 264, nameView.getText().toString());
        } else if (id == R.id.bt_tag) {
            // No tag dialog is shown once the activity is finishing.
            if (!mContext.isFinishing()) {
                if (tagDialog == null) {
                    tagDialog = new SelectTagDialog(mContext, R.style.ActionSheetDialogStyle);
                    tagDialog.activity = this;
                }
                tagDialog.show();
            }
        } else if (id == R.id.bt_description) {
            EditInfoActivity.start(mContext, "productDescription", 265, descriptionView.getText().toString());
        } else if (id == R.id.bt_enable) {
            if (!enabled) {
                enabled = true;
                enableView.setText(R.string.icons_font_checkbox_pressed);
                enableView.setTextColor(App.instance.getResources().getColor(R.color.main_color, getTheme()));
            } else {
                enabled = false;
                enableView.setText(R.string.icons_font_checkbox_normal);
                enableView.setTextColor(App.instance.getResources().getColor(R.color.checkbox_color_normal, getTheme()));
            }
        } else if (id == R.id.bt_delete_product) {
            // Built once, with a DeleteProductDialogListener holding this activity as its
            // cancelListener.
            if (deleteDialog == null) {
                deleteDialog = DialogFactory.create(mContext, mContext);
                deleteDialog.setTitleText(getString(R.string.delete_product_dialog_tips));
                deleteDialog.cancelListener = new DeleteProductDialogListener(this);
            }
            deleteDialog.show();
        }
        // Reached by every branch that does not return early, so the base class also sees these
        // clicks.
        super.onClick(v);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results that carry data are used. An empty returned name or description leaves
        // the current text and visibility unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case 264:
                        BaseBundle bundle = data.getExtras();
                        if (bundle != null) {
                            String name = bundle.getString("PRODUCT_NAME");
                            if (!TextUtils.isEmpty(name)) {
                                nameView.setText(name);
                                nameView.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    case 265:
                        BaseBundle bundle1 = data.getExtras();
                        if (bundle1 != null) {
                            String desc = bundle1.getString("PRODUCT_DESCRIPTION");
                            if (!TextUtils.isEmpty(desc)) {
                                descriptionView.setText(desc);
                                descriptionView.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // Dialogs are released after every result, whatever its code.
        dismissDialogs();
    }

    @Override
    public final void onDestroy() {
        // Dialogs still held when the activity is destroyed are cancelled and released here.
        super.onDestroy();
        dismissDialogs();
    }

}
