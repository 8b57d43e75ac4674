// Stand-in for the LiteAV SDK's audio effect manager: keeps the chosen voice settings; no audio.
package com.tencent.liteav.audio;

public class TXAudioEffectManager {
    public int voiceVolume = 100;
    public int reverbType;
    public int voiceChangerType;

    public void setVoiceCaptureVolume(int volume) {
        voiceVolume = volume;
    }

    public void setVoiceReverbType(int type) {
        reverbType = type;
    }

    public void setVoiceChangerType(int type) {
        voiceChangerType = type;
    }
}
