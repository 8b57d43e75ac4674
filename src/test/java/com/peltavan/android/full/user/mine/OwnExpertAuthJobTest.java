package com.peltavan.android.full.user.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.mine.ui.activity.MineServiceActivity;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertAuthActivity;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppRouter;
import unnamed.GeiliApi;
import unnamed.LoginSession;
import unnamed.PrefsCache;
import unnamed.UrlConfig;
import unnamed.UserConfigStore;
import unnamed.UserInfo;

/** Issue 9, job 2: the counsellor's 资质认证 (OwnExpertAuthActivity) from 去认证: four photos uploaded and saved. */
@RunWith(RobolectricTestRunner.class)
public class OwnExpertAuthJobTest {

    @Rule
    public TestServer server = new TestServer();

    @Test
    public void theUncertifiedCounsellorSavesTheFourPhotosOnlyWhenAllAreThere() throws Exception {
        PrefsCache.instance = null;
        LoginSession.instance = null;
        UserConfigStore.instance = null;
        RuntimeEnvironment.getApplication().getSharedPreferences("com.preferences.dbs.user", Context.MODE_PRIVATE).edit()
                .putBoolean("IsLogin", true).putString("CurrentUserId", "10001").commit();
        PrefsCache.getInstance().prefs.edit().putBoolean("USER_IS_AGREE_PRIVACY_690", true).commit();
        AppRouter.lastCallTime = 0;
        GeiliApi.getInstance().initOssClients();

        // the counsellor's service page (未认证) offers 去认证
        MineServiceActivity service = Robolectric.buildActivity(MineServiceActivity.class).setup().get();
        waitFor(() -> service.getExpertInfo() != null);
        View gotoAuth = service.findViewById(R.id.bt_goto_auth);
        assertEquals(View.VISIBLE, gotoAuth.getVisibility());
        gotoAuth.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OwnExpertAuthActivity.class.getName(), next.getComponent().getClassName());
        OwnExpertAuthActivity page = Robolectric.buildActivity(OwnExpertAuthActivity.class, next).setup().get();
        waitFor(() -> page.cropHelper != null);

        // three of the four photos: 保存 keeps the page and sends nothing
        int[] types = {1, 2, 5, 3};
        for (int i = 0; i < 3; i++) {
            page.imageType = types[i];
            page.setImagePath(photo());
        }
        page.findViewById(R.id.tv_actionbar_right).performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertFalse(page.isFinishing());
        assertEquals(0, authImages());

        page.imageType = 3;
        page.setImagePath(photo());
        page.findViewById(R.id.tv_actionbar_right).performClick();
        waitFor(page::isFinishing);
        assertEquals(page.getString(R.string.save_success), ShadowToast.getTextOfLatestToast());
        assertEquals(4, authImages());
    }

    /** A picked photo in the app's cache, as the page copies one there. */
    private static String photo() throws Exception {
        String path = UrlConfig.createCachePath();
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        return path;
    }

    /** How many certification images the server keeps for the counsellor. */
    private static int authImages() {
        UserInfo answer = (UserInfo) GeiliApi.getMyInfo().blockingFirst();
        UserInfo me = answer.getData() != null ? answer.getData() : answer;
        return me.getAuthimgs() == null ? 0 : me.getAuthimgs().size();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }
}
