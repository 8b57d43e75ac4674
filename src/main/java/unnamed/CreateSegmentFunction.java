/*
 * Function reference that builds a channel segment from an id and the previous segment, linking
 * the new segment to that previous one and giving it the same channel.
 */
package unnamed;

import java.util.Objects;

public final class CreateSegmentFunction extends FunctionRefBase implements TwoArgFunction {
    public static final CreateSegmentFunction instance = new CreateSegmentFunction(2, ChannelSegments.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);

    public CreateSegmentFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object id, Object previous) {
        // The id arrives boxed; any Number is accepted and narrowed to long.
        long segmentId = ((Number) id).longValue();
        SegmentNode prev = (SegmentNode) previous;
        SegmentNode<Object> nullSegment = ChannelSegments.nullSegment;
        // Throws NullPointerException if prev is null or has no channel.
        return new SegmentNode<>(segmentId, prev, Objects.requireNonNull(prev.channel), 0);
    }
}
