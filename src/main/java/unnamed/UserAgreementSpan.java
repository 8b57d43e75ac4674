/*
 * Clickable text span that opens the user agreement page in WebActivity and draws the link text in
 * main_color_2 without an underline.
 */
package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.peltavan.android.full.user.R;
import android.app.Activity;
import com.peltavan.android.full.user.publics.ui.activity.WebActivity;

public final class UserAgreementSpan extends ClickableSpan {
    public final Activity activity;
    public UserAgreementSpan(Activity welcomeActivity) {
        super();
        this.activity = welcomeActivity;
    }

    @Override
    public final void onClick(View view) {
        DeepLinkData deepLinkData = new DeepLinkData();
        Activity welcomeActivity = this.activity;
        // The page url and title come from the string resources of the given activity.
        deepLinkData.applinkurl = welcomeActivity.getString(R.string.url_user_agreement);
        deepLinkData.pagetitle = welcomeActivity.getString(R.string.user_agreement);
        WebActivity.launchShare(deepLinkData);
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // super applies the default link colour and underline, which the next two lines override.
        super.updateDrawState(textPaint);
        // Resources.getColor with a theme argument needs API 23 or later.
        textPaint.setColor(this.activity.getResources().getColor(R.color.main_color_2, this.activity.getTheme()));
        textPaint.setUnderlineText(false);
    }
}
