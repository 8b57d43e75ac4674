/*
 * Holds the suspended state of ListenerRepository.getByUserId, which has one suspension point.
 * label records where to resume and result keeps the value delivered on resume.
 */
package unnamed;

@DebugMetadata(c = "com.peltavan.android.full.user.main.data.ListenerRepository", f = "ListenerRepository.kt", l = {171}, m = "getByUserId", v = 2)
public final class ListenerByUserIdContinuation extends ContinuationImpl {
    public Object result;
    public final ListenerRepository repository;
    public int label;

    public ListenerByUserIdContinuation(ListenerRepository listenerRepository, ContinuationImpl completion) {
        super(completion);
        repository = listenerRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells getByUserId that this is a resume, so it reuses this object.
        this.label |= Integer.MIN_VALUE;
        return repository.getByUserId(null, this);
    }
}
