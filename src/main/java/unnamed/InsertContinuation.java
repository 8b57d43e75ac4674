/*
 * Holds the suspended state of the repository's insert call: saved locals, the last result and a
 * state label. Resuming re-enters insert with this same object.
 */
package unnamed;

import com.peltavan.android.full.user.main.data.UserBlackDao;

@DebugMetadata(c = "com.peltavan.android.full.user.main.data.UserBlackRepository", f = "UserBlackRepository.kt", l = {60, 62}, m = "insert", v = 2)
public final class InsertContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public String userId;
    public UserBlackDao userDao;
    public int mode;
    public final UserBlackRepository repository;

    public InsertContinuation(UserBlackRepository userBlackRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = userBlackRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of state is set to flag this object as resumed before insert is re-entered
        // with it.
        this.state |= Integer.MIN_VALUE;
        return this.repository.insert(null, 0, this);
    }
}
