/*
 * Routes a callback by kind to one of several view models, each of which must be the target's
 * actual type or the cast fails.
 */
package unnamed;

public final class CallbackDispatcher2 implements ValueSupplier, Consumer2 {
    public final int kind;
    public final Object target;

    public CallbackDispatcher2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void accept(Object obj) {
        // Kind 1 ends the refresh flag. Kind 2 posts the item's c() value. Kind 3 posts null. Any
        // other kind, including 0, is the error path.
        switch (this.kind) {
            case 1:
                ((ExpertListViewModel) this.target).refreshingLive.postValue(Boolean.FALSE);
                return;
            case 2:
                ((ItemListViewModel) this.target).k.postValue(((ListItem) obj).c());
                return;
            case 3:
                ResultViewModel resultViewModel = (ResultViewModel) this.target;
                resultViewModel.d.postValue(null);
                return;
            default:
                PsychologyViewModel psychologyViewModel = (PsychologyViewModel) this.target;
                Throwable th = (Throwable) obj;
                // The page is stepped back so that the next load retries the page that failed.
                psychologyViewModel.page--;
                psychologyViewModel.titleLiveData.postValue(ErrorMessages.getMessage(psychologyViewModel.a, th));
                psychologyViewModel.loadingLiveData.postValue(Boolean.TRUE);
                return;
        }
    }

    @Override
    public Object b() {
        // Throws no matter what kind is, and target must hold a String.
        throw new ErrorMessageException((String) this.target);
    }
}
