/*
 * A mutable holder with no logic: whoever posts it fills the public fields and the panel reads
 * them, with no checks or conversions here.
 */
package unnamed;

/** 通话中 TRTC 的实时统计，供调试面板显示。 */
public final class TRTCStatsEvent {
    public int rtt;
    public int upLossRate;
    public int downLossRate;
    public long upBytes;
    public long downBytes;
    public int localAudioBitrate;
    public int localVideoBitrate;
    public int remoteAudioBitrate;
    public int remoteVideoBitrate;
    /** 1 SPEECH、2 DEFAULT、3 MUSIC */
    public int audioQuality;
    public boolean weakNetworkDowngraded;
}
