/*
 * Kotlin function whose behaviour is fixed by type. Type 0 shows a VIP countdown from an order
 * response and returns Unit. Any other type copies a Holder's four fields into a FourTuple.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class MessageConverter implements Function1 {

    public final int type;

    public MessageConverter(int i) {
        this.type = i;
    }

    @Override
    public final Object invoke(Object argv0) {
        switch (type) {
            case 0:
                ApiDataResponse response = (OrderList) argv0;
                // A null response or an absent order skips the countdown; Unit is returned either
                // way.
                OrderList.Order order = response != null ? (OrderList.Order) response.getData() : null;
                if (order != null) {
                    VipCountdown.show(order.getTime(), order.getType(), order.getText());
                }
                return Unit.INSTANCE;

            default:
                Holder holder1 = (Holder) argv0;
                return new FourTuple(holder1.first, holder1.second, holder1.third, holder1.fourth);
        }
    }
}
