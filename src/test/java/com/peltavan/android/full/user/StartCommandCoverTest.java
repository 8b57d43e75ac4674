package com.peltavan.android.full.user;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start command prints and reaches no view that a page over it covers. */
@RunWith(RobolectricTestRunner.class)
public class StartCommandCoverTest {

    @Test
    public void aStepNeitherPrintsNorReachesTheRowsThatAnEmptyPageCovers() throws Exception {
        // 13800138000's 已完成 order, evaluated and deleted: 暂无订单 lies over the list, which keeps its row under it
        String played = StartCommandTest.play("tap rb_mine", "tap bt_login", "wait 1000", "tap bt_login", "wait 1000", "type et_phone 13800138000",
                "tap bt_verification_code", "wait 800", "type et_verification_code {sms}", "tap iv_check_agreement", "tap bt_login",
                "wait 3000", "tap rb_mine", "wait 1500", "tap 我的订单", "wait 1500", "tap 已完成", "wait 1000", "tap 评价", "wait 1500",
                "tap bt_grade", "wait 1500", "tap 删除", "tap 确定", "wait 1500", "tap 删除");
        assertTrue(played, played.contains("\"已完成\" \"已取消\" \"暂无订单\" \"购买的服务会出现在这里\""));
        assertTrue(played, played.contains("! no view '删除' on screen"));
    }
}
