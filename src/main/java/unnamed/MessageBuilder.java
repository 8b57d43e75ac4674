/*
 * Copies a ProtoRequest into a new ProtoMessage. The count goes first, then one item per request
 * item, carrying the name from the item's details plus its type, tag and index. The static
 * initializer sets ZERO and looks up the UTF-8 charset, discarding the result.
 */
package unnamed;

import java.nio.charset.Charset;

public final class MessageBuilder {
    public static final int ZERO;

    static {
        ZERO = 0;
        Charset.forName("UTF-8");
    }

    public static ProtoMessage buildMessage(ProtoRequest request) {
        BaseMessage.Builder builder = ProtoMessage.newBuilder();
        int count = request.getCount();
        // copyOnWrite comes before every setter, as protobuf-lite builders require before their
        // instance is changed.
        builder.copyOnWrite();
        ProtoMessage.setCount((ProtoMessage) builder.instance, count);
        for (ProtoRequest.Item item : request.getItemsList()) {
            BaseMessage.Builder itemBuilder = ProtoMessage.Item.newBuilder();
            String name = item.getDetails().getName();
            itemBuilder.copyOnWrite();
            ProtoMessage.Item.setName((ProtoMessage.Item) itemBuilder.instance, name);
            ItemType type = item.getType();
            itemBuilder.copyOnWrite();
            ProtoMessage.Item.setType((ProtoMessage.Item) itemBuilder.instance, type);
            ItemTag tag = item.getTag();
            itemBuilder.copyOnWrite();
            ProtoMessage.Item.setTag((ProtoMessage.Item) itemBuilder.instance, tag);
            int index = item.getIndex();
            itemBuilder.copyOnWrite();
            ProtoMessage.Item.setIndex((ProtoMessage.Item) itemBuilder.instance, index);
            // Each item is built and then appended, so items keep request order; with no items,
            // the message carries only the count.
            ProtoMessage.Item builtItem = (ProtoMessage.Item) itemBuilder.build();
            builder.copyOnWrite();
            ProtoMessage.addItem((ProtoMessage) builder.instance, builtItem);
        }
        return (ProtoMessage) builder.build();
    }
}
