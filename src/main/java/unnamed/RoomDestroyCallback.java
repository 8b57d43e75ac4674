/*
 * Handles the result of destroying a live room: code 0 takes the success branch and any other code
 * builds a failure message with msg; accept ignores its argument.
 */
package unnamed;

import io.reactivex.functions.Consumer;

import android.text.TextUtils;

import com.peltavan.android.full.user.live.service.LiveService;
import com.tencent.qcloud.tim.live.liveroom.model.TRTCLiveRoomCallback;

import java.util.concurrent.ThreadPoolExecutor;

public final class RoomDestroyCallback implements TRTCLiveRoomCallback.ActionCallback, Consumer {

    @Override
    public void onCallback(int code, String msg) {
        LiveService service = LiveService.instance;
        if (code == 0) {
            ThreadPoolExecutor executor = ExecutorHolder.executor;
            TextUtils.isEmpty("destroy room ");
            return;
        }
        // String concatenation turns a null msg into the text "null" rather than throwing.
        String log = "destroy room failed:" + msg;
        ThreadPoolExecutor executor = ExecutorHolder.executor;
        TextUtils.isEmpty(log);
    }

    @Override
    public void accept(Object obj) {
    }
}
