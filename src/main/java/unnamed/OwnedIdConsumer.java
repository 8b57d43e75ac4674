/*
 * Error handler for one FeatureViewModel request. It posts null to resultLiveData only while its
 * id equals the owner's current requestId, so failures of superseded requests are ignored.
 */
package unnamed;

public final class OwnedIdConsumer implements Consumer2 {
    public final FeatureViewModel owner;
    public final int id;

    public OwnedIdConsumer(FeatureViewModel featureViewModel, int id) {
        owner = featureViewModel;
        this.id = id;
    }

    @Override
    public final void accept(Object throwable) {
        if (id != owner.requestId) return;
        owner.resultLiveData.postValue(null);
    }
}
