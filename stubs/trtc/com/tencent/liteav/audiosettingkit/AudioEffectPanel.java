// Stand-in for the TUIKit audio setting panel (com.tencent.liteav.audiosettingkit): holds the
// effect manager it is given; the panel is never shown.
package com.tencent.liteav.audiosettingkit;

import android.content.Context;

import com.tencent.liteav.audio.TXAudioEffectManager;

public class AudioEffectPanel {
    public final Context context;
    public TXAudioEffectManager manager;

    public AudioEffectPanel(Context context) {
        this.context = context;
    }

    public void setAudioEffectManager(TXAudioEffectManager manager) {
        this.manager = manager;
    }

    public void initPanelDefaultBackground() {
    }

    public void unInit() {
        manager = null;
    }
}
