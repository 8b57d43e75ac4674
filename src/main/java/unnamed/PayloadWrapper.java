/*
 * Holds one ExpertInfo value in a final field.
 */
package unnamed;

public final class PayloadWrapper {
    public final ExpertInfo payload;

    public PayloadWrapper(ExpertInfo payload) {
        this.payload = payload;
    }
}
