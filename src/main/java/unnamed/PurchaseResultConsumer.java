package unnamed;

import io.reactivex.functions.Consumer;

/**
 * A product was bought in the live room: the server's answer is shown.
 */
public final class PurchaseResultConsumer implements Consumer<Object> {
    public final String expertId;
    public final int kind;

    public PurchaseResultConsumer(String expertId, int kind) {
        this.expertId = expertId;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        ToastUtils.show(((ApiResponse2) result).msg);
    }
}
