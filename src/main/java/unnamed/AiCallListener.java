/*
 * Callback interface, also a loading view, through which AI call, recording-status and
 * transcription outcomes reach a screen.
 */
package unnamed;

public interface AiCallListener extends LoadingView {

    void getAiCaseRecordStatus(AiRecordStatusContract.Status aiCase, boolean z);


    void onAgroaCallSuccess(AgoraCallInfo agoraCallInfo, String str);


    void setMaxTime();


    void controlAiTranscriptionTaskSuccess(boolean z);
}
