// Stand-in for the TRTC AI transcriber's message (com.tencent.liteav.model): who spoke, when, and
// the recognised text.
package com.tencent.liteav.model;

/**
 * Each field is set once by a constructor and only read back through getters; nothing changes it
 * afterwards.
 */
public class TranscriberMessageModel {

    public static class PayloadBean {
        private String text;
        private boolean end;

        public PayloadBean(String text, boolean end) {
            this.text = text;
            this.end = end;
        }

        public String getText() {
            return text;
        }

        public boolean isEnd() {
            return end;
        }
    }

    private String sender;
    private long start_ms_ts;
    private PayloadBean payload;

    public TranscriberMessageModel(String sender, long startMs, PayloadBean payload) {
        this.sender = sender;
        this.start_ms_ts = startMs;
        this.payload = payload;
    }

    public String getSender() {
        return sender;
    }

    public long getStart_ms_ts() {
        return start_ms_ts;
    }

    public PayloadBean getPayload() {
        return payload;
    }
}
