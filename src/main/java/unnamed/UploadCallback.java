package unnamed;

/** A picture or a recording of an answer in upload: when it is up, its name is sent as the answer. */
public final class UploadCallback implements GeiliApi.UploadListener {
    public final QuestionAnswerViewModel viewModel;
    public final String qid;
    public final String msgId;

    public UploadCallback(QuestionAnswerViewModel viewModel, String qid, String msgId) {
        this.viewModel = viewModel;
        this.qid = qid;
        this.msgId = msgId;
    }

    @Override
    public void onUploadSuccess(String objectName, String filePath) {
        viewModel.uploadResult.postValue(new Object[]{qid, msgId, objectName, filePath});
    }

    @Override
    public void onUploadFailure(String objectName) {
        viewModel.answerFailed.postValue(new Object[]{qid, msgId, objectName, objectName});
    }

    @Override
    public void onProgress(long currentSize, long totalSize) {
    }
}
