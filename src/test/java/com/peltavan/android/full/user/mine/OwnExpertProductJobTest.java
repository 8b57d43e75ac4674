package com.peltavan.android.full.user.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.peltavan.android.full.user.R;
import com.peltavan.android.full.user.TestServer;
import com.peltavan.android.full.user.consultation.entity.ExpertProductEntity;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertCreateProductActivity;
import com.peltavan.android.full.user.mine.ui.activity.OwnExpertProductListActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.PrefsCache;

/** Issue 9, job 5: the counsellor's products: a new product is saved and appears in the list; a nameless one is refused. */
@RunWith(RobolectricTestRunner.class)
public class OwnExpertProductJobTest {

    @Rule
    public TestServer server = new TestServer();

    @Test
    public void aNewProductAppearsInTheList() throws InterruptedException {
        OwnExpertCreateProductActivity create = Robolectric.buildActivity(OwnExpertCreateProductActivity.class).setup().get();
        create.nameView.setText("晚间倾诉 45 分钟");
        create.priceEdit.setText("80");
        create.minEdit.setText("45");
        create.serviceDaysEdit.setText("3");
        create.descriptionView.setText("睡前聊聊心事");

        create.findViewById(R.id.tv_actionbar_right).performClick();
        for (int i = 0; i < 100 && !create.isFinishing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), create.isFinishing());

        OwnExpertProductListActivity list = Robolectric.buildActivity(OwnExpertProductListActivity.class).setup().get();
        for (int i = 0; i < 100 && (list.adapter == null || list.adapter.getItemCount() < 2); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        ExpertProductEntity last = (ExpertProductEntity) list.adapter.getItem(list.adapter.getItemCount() - 1);
        assertEquals("晚间倾诉 45 分钟", last.getProductName());
    }

    @Test
    public void aProductWithoutANameIsRefused() {
        // the screen's messages show once the privacy policy is agreed to
        PrefsCache.getInstance().prefs.edit().putBoolean("USER_IS_AGREE_PRIVACY_690", true).commit();
        OwnExpertCreateProductActivity create = Robolectric.buildActivity(OwnExpertCreateProductActivity.class).setup().get();
        create.priceEdit.setText("80");

        create.findViewById(R.id.tv_actionbar_right).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(create.getString(R.string.mine_expert_create_product_name_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
    }
}
