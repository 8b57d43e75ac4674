package com.peltavan.android.full.user;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start command prints and reaches no view that a page over it covers. */
@RunWith(RobolectricTestRunner.class)
public class StartCommandCoverTest {

    @Test
    public void aStepNeitherPrintsNorReachesTheRowsThatALoadFailPageCovers() throws Exception {
        // 13800138000's 全部 with its rows; a pull with the server gone: 网络连接失败 lies over the list, which keeps its rows under it
        String played = StartCommandTest.play("tap rb_mine", "tap bt_login", "wait 1000", "tap bt_login", "wait 1000", "type et_phone 13800138000",
                "tap bt_verification_code", "wait 800", "type et_verification_code {sms}", "tap iv_check_agreement", "tap bt_login",
                "wait 3000", "tap rb_mine", "wait 1500", "tap 我的订单", "wait 1500", "set app.server http://127.0.0.1:1",
                "pull refreshLayout", "wait 1500", "tap 取消订单");
        assertTrue(played, played.contains("\"已完成\" \"已取消\" \"网络连接失败\""));
        assertTrue(played, played.contains("! no view '取消订单' on screen"));
    }
}
