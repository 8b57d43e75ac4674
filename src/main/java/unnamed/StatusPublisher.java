/*
 * Turns an API result into a three-item event and posts it on the owner's liveEvent, tagged with
 * the stored title and code.
 */
package unnamed;

public final class StatusPublisher implements Consumer3 {
    public final StatusHost owner;
    public final String title;
    public final int code;

    public StatusPublisher(StatusHost owner, String title, int code) {
        this.owner = owner;
        this.title = title;
        this.code = code;
    }

    @Override
    public final void accept(Object o) {
        ApiDataResponse response = (ApiResult) o;
        LiveEvent liveEvent = owner.liveEvent;
        Integer boxedCode = code;
        Object data = response.getData();
        // Receivers read the array by position: the title at 0, the boxed code at 1 and the
        // response data at 2.
        liveEvent.postValue(new Object[]{title, boxedCode, data});
    }
}
