/*
 * Suspension state for the repository's insert. Its fields carry content, questionId and the dao
 * across suspension points, and resuming re-enters insert with this object as the continuation.
 */
package unnamed;

import com.peltavan.android.full.user.question.data.QuestionJoinDao;

@CoroutineMetadata(c = "com.peltavan.android.full.user.question.data.QuestionJoinRepository", f = "QuestionRefRepositories.kt", l = {102, 104}, m = "insert", v = 2)
public final class QuestionJoinInsertContinuation extends ContinuationBase {
    public String content;
    public String questionId;
    public QuestionJoinDao dao;
    public Object result;
    public int labelBits;
    public final QuestionJoinRepository repository;

    public QuestionJoinInsertContinuation(QuestionJoinRepository repository, ContinuationBase continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of labelBits tells insert that it is being resumed, so it reuses
        // this object.
        this.labelBits |= Integer.MIN_VALUE;
        return this.repository.insert(null, this);
    }
}
