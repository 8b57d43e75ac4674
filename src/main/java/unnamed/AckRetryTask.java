package unnamed;

public final class AckRetryTask implements UploadSession.Action {
    public final UploadSession session;
    public final int index;

    public AckRetryTask(UploadSession uploadSession, int i) {
        this.session = uploadSession;
        this.index = i;
    }

    @Override // unnamed.UploadSession.Action
    public final void run() {
        UploadSession.Segment segment = this.session.getSegment(this.index);
        if (segment.ossUploaded) {
            segment.acked = false;
            segment.url = null;
            segment.method = null;
            return;
        }
        DevLog.log("OSS state is required for ACK retry");
    }
}
