/*
 * One object serves two roles chosen by constructor: built with a MissionViewModel, accept posts a
 * MissionViewModel.ListState carrying the payload, the response result and type; built with a
 * ProctorSession, run marks the finish reported and stores type and the missing list. Calling the
 * other role's method throws ClassCastException.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

public final class JsonCallback implements io.reactivex.functions.Consumer, ProctorSession.Action {


    public final Object target;
    public final Object payload;
    public final int type;

    public JsonCallback(MissionViewModel missionViewModel, ActionTarget2 actionTarget2, int type) {
        this.target = missionViewModel;
        this.payload = actionTarget2;
        this.type = type;
    }

    @Override
    public void accept(Object obj) {
        MissionViewModel missionViewModel = (MissionViewModel) this.target;
        ActionTarget2 actionTarget2 = (ActionTarget2) this.payload;
        ExpertResponse expertResponse = (ExpertResponse) obj;
        missionViewModel.stateLiveData.postValue(new MissionViewModel.ListState(actionTarget2, expertResponse.getResult(), this.type));
    }

    @Override
    public void run() throws JSONException {
        ProctorSession session = (ProctorSession) this.target;
        // new JSONArray on the string form throws JSONException if it cannot parse it, after
        // finishReported and finishAckPrefix are already set.
        JSONArray jSONArray = (JSONArray) this.payload;
        session.finishReported = true;
        session.finishAckPrefix = this.type;
        // keep a copy so later changes to the caller's array are not seen
        session.lastMissing = (JSONArray) (jSONArray == null ? null : new JSONArray(jSONArray.toString()));
    }

    public JsonCallback(ProctorSession proctorSession, int type, JSONArray jSONArray) {
        this.target = proctorSession;
        this.type = type;
        this.payload = jSONArray;
    }
}
