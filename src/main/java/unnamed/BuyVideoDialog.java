/*
 * A dialog anchored to the bottom, full width, built in onCreate from shot_video_buy_dialog.
 * Callers set video and purchaseListener before the buy button is tapped. buy() posts the video id
 * on the io scheduler and handles the answer on the main thread. Success dismisses the dialog and
 * notifies the listener. A UserException may toast the server's message and then opens recharge
 * for the video. Any other error only shows a toast.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.mine.ui.activity.RechargeActivity;
import com.peltavan.android.netlib.http.exception.UserException;

import java.util.TreeMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Bottom sheet that sells a paid short video: the buyer, the video and its prices, and a buy
 * button. The price is paid from the user's balance; when the server refuses (not enough
 * balance), the user is sent to recharge, where the payment SDKs take over.
 */
public class BuyVideoDialog extends Dialog implements View.OnClickListener {

    /** Told when the video has been bought. */
    public interface PurchaseListener {
        void onPurchased(VideoCourse video);
    }

    /**
     * Kept for the toasts shown in buy()'s callbacks.
     */
    public Context context;
    /**
     * May be null; a purchase then only dismisses the dialog.
     */
    public PurchaseListener purchaseListener;
    /**
     * While it is null or has an empty id, the buy button does nothing.
     */
    public VideoCourse video;
    public ImageView avatarImage;
    public TextView nicknameText;
    public TextView memberLevelText;
    public ImageView coverImage;
    public TextView titleText;
    public TextView tipText;
    public TextView priceText;
    public TextView buyPriceText;
    public TextView discountPriceText;

    public BuyVideoDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.shot_video_buy_dialog);
        avatarImage = findViewById(R.id.iv_portrait);
        nicknameText = findViewById(R.id.tv_user_name);
        memberLevelText = findViewById(R.id.tv_user_lever);
        coverImage = findViewById(R.id.iv_thumb);
        titleText = findViewById(R.id.tv_course_title);
        tipText = findViewById(R.id.tv_course_count);
        priceText = findViewById(R.id.tv_price);
        buyPriceText = findViewById(R.id.tv_buy_price);
        discountPriceText = findViewById(R.id.tv_discount_price);
        findViewById(R.id.bt_close).setOnClickListener(this);
        findViewById(R.id.bt_buy).setOnClickListener(this);
        Window window = getWindow();
        // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_close) {
            dismiss();
        } else if (view.getId() == R.id.bt_buy && video != null && !TextUtils.isEmpty(video.getId())) {
            buy(video);
        }
    }

    /** Pays for the video from the balance; a refusal leads to the recharge screen. */
    public void buy(VideoCourse course) {
        // The request carries the video id under the key "videoid".
        TreeMap params = RequestParams.of("videoid", course.getId());
        GeiliApi.wrapFlowable(GeiliApi.apiService.postForm("https://api.shotvideo.example/cgibinv5/buyshortvideo", params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The dialog closes before the listener runs, so the listener sees it already
                    // dismissed.
                    dismiss();
                    if (purchaseListener != null) {
                        purchaseListener.onPurchased(course);
                    }
                }, error -> {
                    // GeiliApi hands a refused purchase on as a UserException with the server's message.
                    if (!(error instanceof UserException)) {
                        // Any error other than a UserException shows a fixed toast and does not
                        // lead to recharge.
                        Toast.makeText(context, R.string.net_empty_tip_2, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // An empty server message skips the toast, but the user is still sent to
                    // recharge.
                    if (!TextUtils.isEmpty(((UserException) error).msg)) {
                        Toast.makeText(context, ((UserException) error).msg, Toast.LENGTH_SHORT).show();
                    }
                    // The recharge screen receives the video id of the video the user tried to
                    // buy.
                    RechargeActivity.launchRecharge(course.getId());
                });
    }
}
