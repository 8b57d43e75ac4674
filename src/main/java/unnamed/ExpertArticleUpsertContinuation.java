/*
 * Holds the suspended state of ExpertArticleRepository.upsert. label records the resume point and
 * result keeps the value delivered on resume. The remaining fields keep the locals that upsert
 * needs across its four suspension points.
 */
package unnamed;

import com.peltavan.android.full.user.article.data.ExpertArticleDao;

@DebugMetadata(c = "com.peltavan.android.full.user.article.data.ExpertArticleRepository", f = "ExpertArticleRepository.kt", l = {69, 73, 75, 77}, m = "upsert", v = 2)
public final class ExpertArticleUpsertContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public CaseRecord continuation;
    public long expertId;
    public long userId;
    public ExpertArticleDao articleDao;
    public final ExpertArticleRepository repository;

    public ExpertArticleUpsertContinuation(ExpertArticleRepository expertArticleRepository, ContinuationImpl completion) {
        super(completion);
        repository = expertArticleRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the call as a resume, so upsert reuses this object and its
        // saved fields instead of wrapping a new continuation.
        this.label |= Integer.MIN_VALUE;
        return repository.upsert(null, this);
    }
}
