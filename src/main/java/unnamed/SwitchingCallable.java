/*
 * A single Supplier whose invoke picks its behaviour by branch and casts payload to the type that
 * branch needs. Pairing a branch with the wrong payload type fails with ClassCastException.
 */
package unnamed;

import androidx.room.RoomDatabase;

import com.facebook.imagepipeline.producers.LocalExifThumbnailProducer;

import java.util.concurrent.Callable;

public final class SwitchingCallable implements Supplier {

    public final int branch;
    public final Object payload;

    public SwitchingCallable(Object payload, int branch) {
        this.branch = branch;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (branch) {
            case 0:
                PlatformValue value = (PlatformValue) CompositionLocalReader.currentValueOf((NestedScrollNode) payload, PlatformLocals.current);
                return BadgeUtils.b;
            case 1:
                ((Function1) payload).invoke(RuleTopic.ConsultingBillingRules);
                return Unit.a;
            case 2:
                ImageSequenceFactory holder = (ImageSequenceFactory) payload;
                ImageProducerFactory components = holder.producerFactory;
                // Builds a thumbnail sequence from a content-URI fetch producer on the local-read
                // executor and one LocalExifThumbnailProducer on the thumbnail executor. Both
                // producers share the factory's byte buffer factory and content resolver.
                return holder.buildThumbnailSequence(new ContentUriFetchProducer(components.executors.forLocalRead(), components.byteBufferFactory, components.contentResolver), new ThumbnailSource[]{new LocalExifThumbnailProducer(components.executors.forThumbnail(), components.byteBufferFactory, components.contentResolver)});
            // Any branch other than 0, 1 or 2 treats payload as a Callable and passes it to
            // RoomDatabase.b.
            default:
                return RoomDatabase.b((Callable) payload);
        }
    }
}
