/*
 * Continuation for the suspending UserBlackRepository.isUserBlacklisted call. It keeps the result
 * and resume label, and holds the repository so invokeSuspend can call back into that same
 * instance.
 */
package unnamed;

@DebugMetadata(c = "com.peltavan.android.full.user.main.data.UserBlackRepository", f = "UserBlackRepository.kt", l = {41}, m = "isExist", v = 2)
public final class UserBlackRepositoryIsExistContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final UserBlackRepository this$0;

    public UserBlackRepositoryIsExistContinuation(UserBlackRepository userBlackRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = userBlackRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the high bit of label tells the suspending function it is being resumed with
        // this existing continuation.
        this.label |= 0x80000000;
        return this.this$0.isUserBlacklisted(null, this);
    }
}
