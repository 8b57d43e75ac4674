/*
 * Bottom-anchored dialog of article actions that work on an ExpertArticleListFragment reached
 * through callback.target. onCreate inflates the layout, keeps the button views, applies the icon
 * font loaded through activity's assets and routes every button to onClick. The bt_delete,
 * bt_undercarriage and bt_grounding buttons set the fragment's operationType and open its
 * confirmation dialog. bt_edit opens ExpertPublishArticleOneActivity for the fragment's
 * currentArticle through a PendingIntent, and bt_topping asks the fragment's view model to cancel
 * or set the top state. Each handled button then dismisses the dialog; callback and activity are
 * public fields the caller sets before the dialog is shown.
 */
package unnamed;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.article.ui.activity.ExpertPublishArticleOneActivity;
import com.peltavan.android.full.user.publics.base.App;

import java.util.concurrent.ThreadPoolExecutor;

public final class ArticleManagerDialog extends Dialog implements View.OnClickListener {
    /**
     * Supplies the fragment every action works on. Its target is cast to
     * ExpertArticleListFragment, so any other type throws ClassCastException, and when it is null
     * the buttons only dismiss.
     */
    public DialogCallback callback;
    /**
     * Read by setFont during onCreate, so it has to be set before the dialog is first shown or
     * getAssets throws a NullPointerException.
     */
    public FragmentActivity activity;
    public LinearLayout undercarriageButton;
    public LinearLayout groundingButton;
    public TextView toppingText;

    public ArticleManagerDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public final void onClick(View view) {

        if (view.getId() == R.id.bt_delete) {
            DialogCallback callback = this.callback;
            if (callback != null) {
                ExpertArticleListFragment fragment = (ExpertArticleListFragment) callback.target;
                // operationType is set before showConfirmDialog, so the fragment already holds 1
                // for bt_delete, 2 for bt_undercarriage or 3 for bt_grounding when its
                // confirmation appears.
                fragment.operationType = 1;
                String tips = fragment.getString(R.string.delete_article_dialog_tips);
                ExpertArticleListFragment.showConfirmDialog(fragment, tips);
            }
            // Dismissed whether or not a callback was set.
            dismiss();
        } else if (view.getId() == R.id.bt_undercarriage) {
            DialogCallback callback = this.callback;
            if (callback != null) {
                ExpertArticleListFragment fragment = (ExpertArticleListFragment) callback.target;
                fragment.operationType = 2;
                String tips = fragment.getString(R.string.off_article_dialog_tips);
                ExpertArticleListFragment.showConfirmDialog(fragment, tips);
            }
            dismiss();
        } else if (view.getId() == R.id.bt_edit) {
            DialogCallback callback = this.callback;
            if (callback != null) {
                ArticleBean article = ((ExpertArticleListFragment) callback.target).currentArticle;
                String extraKey = ExpertPublishArticleOneActivity.EXTRA_ARTICLE;
                // With no current article nothing is launched, but the dialog is still dismissed
                // below.
                if (article != null) {
                    Intent intent = new Intent(App.instance, ExpertPublishArticleOneActivity.class);
                    intent.setFlags(268566528);
                    intent.putExtra(ExpertPublishArticleOneActivity.EXTRA_ARTICLE, article);
                    // Both paths use request code 2; only the flag value differs between API 31
                    // and above and older releases.
                    PendingIntent pendingIntent = Build.VERSION.SDK_INT >= 31
                            ? PendingIntent.getActivity(App.instance, 2, intent, 201326592)
                            : PendingIntent.getActivity(App.instance, 2, intent, 134217728);
                    // send throws CanceledException when the PendingIntent can no longer be used;
                    // it is caught here so the dialog still dismisses.
                    try {
                        pendingIntent.send();
                    } catch (PendingIntent.CanceledException ex) {
                        String message = ex.getMessage();
                        ThreadPoolExecutor executor = ExecutorHolder.executor;
                        TextUtils.isEmpty(message);
                    }
                }
            }
            dismiss();
        } else if (view.getId() == R.id.bt_grounding) {
            DialogCallback callback = this.callback;
            if (callback != null) {
                ExpertArticleListFragment fragment = (ExpertArticleListFragment) callback.target;
                fragment.operationType = 3;
                String tips = fragment.getString(R.string.grounding_article_dialog_tips);
                ExpertArticleListFragment.showConfirmDialog(fragment, tips);
            }
            dismiss();
        } else if (view.getId() == R.id.bt_topping) {
            DialogCallback callback = this.callback;
            if (callback != null) {
                ExpertArticleListFragment fragment = (ExpertArticleListFragment) callback.target;
                ArticleBean article = fragment.currentArticle;
                if (article != null) {
                    // The current isTop value picks the request, so the button toggles: a topped
                    // article gets cancelTop and any other gets setTop.
                    boolean isTop = article.isTop();
                    ExpertArticleViewModel viewModel = fragment.mViewModel;
                    if (isTop) {
                        // A missing view model ends in x24.f with the field name, then a thrown
                        // NullPointerException, before any request is made.
                        if (viewModel == null) {
                            x24.f("mViewModel");
                            throw null;
                        }
                        String articleId = article.getId();
                        // Loading is posted before the request is built, and the subscriber is
                        // added to the view model's disposables so it is kept with its other
                        // subscriptions.
                        viewModel.loading.postValue(Boolean.TRUE);
                        GeiliApi.getInstance().getClass();
                        u43 request = GeiliApi.cancelTop(1, articleId).g(lw6.a_4).b(om.a());
                        // Success is handled with the article id; failures go to
                        // RequestErrorConsumer, whereas the setTop branch uses
                        // RequestFailureConsumer.
                        CancelTopConsumer onSuccess = new CancelTopConsumer(viewModel, articleId);
                        RequestErrorConsumer onError = new RequestErrorConsumer(viewModel, 1);
                        j94 subscriber = new j94<>(onSuccess, onError);
                        request.c(subscriber);
                        viewModel.disposables.add(subscriber);
                    } else {
                        if (viewModel == null) {
                            x24.f("mViewModel");
                            throw null;
                        }
                        String articleId = article.getId();
                        viewModel.loading.postValue(Boolean.TRUE);
                        GeiliApi.getInstance().getClass();
                        u43 request = GeiliApi.setTop(1, articleId).g(lw6.a_4).b(om.a());
                        SetTopConsumer onSuccess = new SetTopConsumer(viewModel, articleId);
                        RequestFailureConsumer onError = new RequestFailureConsumer(viewModel, 1);
                        j94 subscriber = new j94<>(onSuccess, onError);
                        request.c(subscriber);
                        viewModel.disposables.add(subscriber);
                    }
                }
            }
            dismiss();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, since Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.expert_article_manager_dialog);

        // These fields are filled before setFont and the listener calls below, which use them.
        undercarriageButton = (LinearLayout) findViewById(R.id.bt_undercarriage);
        groundingButton = (LinearLayout) findViewById(R.id.bt_grounding);
        toppingText = (TextView) findViewById(R.id.tv_topping);

        setFont();

        findViewById(R.id.bt_delete).setOnClickListener(this);
        undercarriageButton.setOnClickListener(this);
        groundingButton.setOnClickListener(this);
        findViewById(R.id.bt_edit).setOnClickListener(this);
        findViewById(R.id.bt_topping).setOnClickListener(this);
        Window window = this.getWindow();

        // Zero decor padding plus a transparent background leaves only the layout's own drawing
        // visible.
        WindowHelper.setDecorPadding(window,
                0,
                0, 0, 0).setBackgroundResource(R.color.transparent);

        // Bottom gravity with MATCH_PARENT width and WRAP_CONTENT height lays the dialog along the
        // bottom edge at full window width and its content's height.
        window.setGravity(Gravity.BOTTOM | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        window.getDecorView().setPadding(0, 0, 0, 0);
        setCanceledOnTouchOutside(true); // 外部取消
        setCancelable(true);
    }

    /**
     * Loads the icon typeface named by the icon_font_path string through activity's AssetManager
     * and sets it on the four icon TextViews; setContentView and activity have to be in place
     * first.
     */
    private void setFont() {
        AssetManager mgr = activity.getAssets();
        Typeface iconFont = IconFontLoader.loadTypeface(App.instance, R.string.icon_font_path, mgr);

        ((TextView) findViewById(R.id.iv_delete)).setTypeface(iconFont);
        ((TextView) findViewById(R.id.iv_undercarriage)).setTypeface(iconFont);
        ((TextView) findViewById(R.id.iv_edit)).setTypeface(iconFont);
        ((TextView) findViewById(R.id.iv_topping)).setTypeface(iconFont);

    }

}
