/*
 * Continuation state for UserDataRepository.upsert. It keeps the user data, user id, DAO and
 * timestamp across the method's suspension points. On resume it stores the result, sets the sign
 * bit of label so upsert reuses this object, and calls upsert with a null first argument.
 */
package unnamed;

import com.peltavan.android.full.user.main.data.UserDataDao;

@DebugMetadata(c = "com.peltavan.android.full.user.main.data.UserDataRepository", f = "UserDataRepository.kt", l = {289, 290, 294}, m = "upsert", v = 2)
public final class UserDataUpsertContinuation extends ContinuationImpl {
    public UserDataEntity userData;
    public String userId;
    public UserDataDao dao;
    public long timestamp;
    public Object result;
    public int label;
    public final UserDataRepository owner;

    public UserDataUpsertContinuation(UserDataRepository userDataRepository, ContinuationImpl completion) {
        super(completion);
        owner = userDataRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.upsert(null, this);
    }
}
