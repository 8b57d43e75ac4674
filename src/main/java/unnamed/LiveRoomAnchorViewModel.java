/*
 * Holds two observable values that start at 0 and an empty string, so observers get a defined
 * value before any update.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * 主播直播页的界面状态：当前在线人数与连麦中的观众，配置变更后仍保留。
 */
public class LiveRoomAnchorViewModel extends ViewModel {
    public final MutableLiveData<Integer> onlineCount = new MutableLiveData<>(0);
    public final MutableLiveData<String> linkMicUserId = new MutableLiveData<>("");
}
