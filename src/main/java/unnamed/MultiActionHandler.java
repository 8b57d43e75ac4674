package unnamed;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;

import com.peltavan.android.full.user.mine.ui.activity.UserInfoEditActivity;
import com.peltavan.android.full.user.publics.base.BaseListAdapter;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object for three callbacks; receiver and argument are cast to the types each callback
 * expects, so it must be built with the matching pair.
 */
public final class MultiActionHandler implements BooleanCheck, ProctorSession.Task, BaseListAdapter.OnItemClickListener {
    public final Object receiver;
    public final Object argument;

    public MultiActionHandler(Object receiver, Object argument) {
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public boolean check() {
        RequestOptions.RequestOptionsBuilder builder = (RequestOptions.RequestOptionsBuilder) this.receiver;
        OffsetPair range = (OffsetPair) this.argument;
        // Once done is true, later checks return it without refreshing or recomputing.
        if (!builder.done) {
            builder.refresh();
            // The range start is rewritten in place against the builder base before the reach test
            // uses start plus length.
            long start = range.start = OffsetPair.resolve(builder.base, range.start);
            builder.done = !builder.canReach(builder.target, start + range.length);
        }
        return builder.done;
    }

    @Override
    public void onItemClick(View view, int position) {
        BaseListAdapter adapter = (QuestionOrRewardAdapter) this.receiver;
        QuestionDetailFragment fragment = (QuestionDetailFragment) this.argument;
        Typeface typeface = QuestionDetailFragment.typeface;
        V2TIMGroupMemberInfo item = (V2TIMGroupMemberInfo) adapter.getItem(position);
        if (item != null) {
            String userID = item.getUserID();
            QuestionItem question = fragment.question;
            // Clicks on the question's own author are ignored unless the question is public.
            if (!TextUtils.isEmpty(userID) && question != null && (!ObjectsUtil.areEqual(userID, question.getUserId()) || question.isPublic())) {
                // Tapping the current user opens the edit page instead of a profile.
                if (ObjectsUtil.areEqual(userID, AccountManager.getInstance().getUserId())) {
                    UserInfoEditActivity.onStartActivity();
                    return;
                }
                MemberProfileCache.getInstance();
                MemberProfile cached = MemberProfileCache.find(userID);
                // A profile missing from the cache is opened as a new profile holding only the
                // user id.
                MemberProfile profile = cached == null ? new MemberProfile(userID) : cached;
                Navigator.getInstance();
                Navigator.openProfile(profile);
            }
        }
    }

    @Override
    public void run() throws JSONException {
        ProctorSession session = (ProctorSession) this.receiver;
        JSONObject data = (JSONObject) this.argument;
        session.ready = true;
        // Stores a copy made from the JSON text, so later changes to data do not reach the
        // session; ready is set before the payload and pending cleared after it.
        session.payload = new JSONObject(data.toString());
        session.pending = false;
    }
}
