/*
 * Serves as a live-room action callback and as an Rx consumer. It also hosts a helper that throws
 * a checked IOException from a method that declares none.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.qcloud.tim.live.liveroom.model.TRTCLiveRoomCallback;

import java.io.IOException;

public final class LiveRoomCallback implements
    TRTCLiveRoomCallback.ActionCallback, io.reactivex.functions.Consumer<Object> {

  public static void throwContentLengthMismatch(int streamLength, long contentLength) {
    // For lengths 8 and 10 the message reads "Content-Length (10) and stream length (8) disagree".
    LiveRoomCallback.<RuntimeException>sneakyThrow(
        new IOException("Content-Length (" + contentLength + ") and stream length (" + streamLength + ") disagree"));
  }

  // Throws the checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> void sneakyThrow(Throwable throwable) throws T {
    // Generic erasure makes this cast a no-op at run time, so the original IOException is what
    // propagates.
    throw (T) throwable;
  }

  @Override
  public void onCallback(int code, String msg) {
    if (code != 0) {
        TextUtils.isEmpty("enterRoom fail ");
    }
  }

  @Override
  public void accept(Object object) {
    // Whatever value arrives, the link-mic manager singleton is reset.
    LiveLinkMicManager.getInstance().reset();
  }
}
