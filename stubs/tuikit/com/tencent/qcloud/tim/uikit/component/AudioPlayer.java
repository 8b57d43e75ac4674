// Stand-in for Tencent TUIKit: the voice message player; no voice is recorded or played here.
package com.tencent.qcloud.tim.uikit.component;

public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();
    private boolean playing;

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void stopRecord() {
    }

    public void stopPlay() {
        playing = false;
    }
}
