/*
 * Shows one of three status pages inside a RelativeLayout: a no-data page and a load-fail page
 * inflated from layout ids read from attributes, and a caller-supplied view in the loading slot.
 * Each show method records its status code and creates its page on first use at child index 0. It
 * then calls showStatus, which makes the page for that code visible, hides the other existing
 * pages with GONE and leaves other children untouched. Inflation uses the inflater set in
 * onFinishInflate, so showNoData and showLoadFail need the view to have finished inflating from
 * XML.
 */
package com.peltavan.android.full.user.publics.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.peltavan.android.full.user.R;


public class MultipleStatusView extends RelativeLayout {
    public final int loadFailLayoutId;
    public final int noDataLayoutId;

    public LayoutInflater inflater;

    public View noDataView;
    public View loadingView;
    public View loadFailView;

    /**
     * Clickable area inside the load-fail page that receives retryListener.
     */
    public View retryView;

    /**
     * Shared by every status page so each one fills this layout.
     */
    public final ViewGroup.LayoutParams childLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    // 0: loadingView, 2: noDataView, 3: loadFailView
    public int status;

    public OnClickListener retryListener;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultipleStatusView, defStyle, 0);
        this.noDataLayoutId = a.getResourceId(1, R.layout.page_no_data);
        this.loadFailLayoutId = a.getResourceId(2, R.layout.page_load_fail);
        a.recycle();
    }

    /**
     * Image and texts are bound only when the page is first created; later calls show the existing
     * page with its first contents. An imageId of 0 keeps the layout's own image.
     */
    public final void showNoData(@DrawableRes int imageId, @StringRes int contentId, @StringRes int tipId) {
        status = 2;
        if (noDataView == null) {
            noDataView = inflater.inflate(noDataLayoutId, null);
            ImageView emptyImg = noDataView.findViewById(R.id.iv_no_data);
            if (imageId != 0) {
                emptyImg.setImageResource(imageId);
            }
            TextView tvNoData = noDataView.findViewById(R.id.tv_no_data);
            TextView tvTip = noDataView.findViewById(R.id.tv_tip);
            tvNoData.setText(contentId);
            tvTip.setText(tipId);
            // Index 0 places the page before existing children, so it is drawn beneath them.
            addView(noDataView, 0, childLayoutParams);
        }
        showStatus(status);
    }
    /**
     * The texts are updated on every call; a null argument keeps the current text, and a missing
     * text view is skipped.
     */
    public final void showLoadFail(String content, String tip) {
        status = 3;
        if (loadFailView == null) {
            loadFailView = inflater.inflate(loadFailLayoutId, null);
            retryView = loadFailView.findViewById(R.id.ll_load_error);
            addView(loadFailView, 0, childLayoutParams);
        }
        if (content != null) {
            TextView tvLoadFailContent = loadFailView.findViewById(R.id.tv_page_no_net_content);
            if (tvLoadFailContent != null) {
                tvLoadFailContent.setText(content);
            }
        }
        if (tip != null) {
            TextView tvTip = loadFailView.findViewById(R.id.tv_page_tip);
            if (tvTip != null) {
                tvTip.setText(tip);
            }
        }
        // Attached on each call, so a listener set after the page was created still takes effect
        // on the next showLoadFail.
        if (retryListener != null && retryView != null) {
            retryView.setOnClickListener(retryListener);
        }
        showStatus(status);
    }
    /**
     * Codes other than 0, 2 and 3 hide every existing page; pages not yet created are skipped.
     */
    public final void showStatus(int viewStatus) {
        if (noDataView != null) {
            noDataView.setVisibility(viewStatus == 2 ? VISIBLE : GONE);
        }
        if (loadFailView != null) {
            loadFailView.setVisibility(viewStatus == 3 ? VISIBLE : GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(viewStatus == 0 ? VISIBLE : GONE);
        }
    }
    /** Shows a custom view in the loading place; the first view given stays. */
    public final void showCustom(View view) {
        status = 0;
        if (loadingView == null) {
            loadingView = view;
            addView(view, 0, childLayoutParams);
        }
        showStatus(status);
    }

    public int getViewStatus() {
        return status;
    }
    /**
     * The inflater is set here, after the XML children are added; a view built only in code does
     * not get this call.
     */
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        inflater = LayoutInflater.from(getContext());
    }

    /**
     * Stored for the next showLoadFail call and not attached to an existing page until then.
     */
    public void setOnRetryClickListener(OnClickListener retryListener) {
        this.retryListener = retryListener;
    }
}
