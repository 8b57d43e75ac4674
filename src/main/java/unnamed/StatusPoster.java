/*
 * Rx consumer that turns an API response into a tag, title and status code triple and posts it on
 * the owner's live event.
 */
package unnamed;

public final class StatusPoster implements Consumer2 {
    public final StatusOwner owner;
    public final String tag;
    public final String title;

    public StatusPoster(StatusOwner owner, String str, String str2) {
        this.owner = owner;
        this.tag = str;
        this.title = str2;
    }

    @Override
    public final void accept(Object obj) {
        ApiDataResponse apiResponse = (ApiResponse) obj;
        StatusOwner receiver = this.owner;
        receiver.getClass();
        ApiResponse.Data data = (ApiResponse.Data) apiResponse.getData();
        LiveEvent liveData = receiver.liveData;
        // A response without data is reported with code -1.
        Integer statusCode = data != null ? data.getCode() : -1;
        liveData.postValue(new Object[]{this.tag, this.title, statusCode});
    }
}
