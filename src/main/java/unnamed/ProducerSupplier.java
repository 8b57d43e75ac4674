/*
 * Supplier whose result depends on type: 0 builds a local-image producer branch, and any other
 * value passes the target, as a Runnable, to RoomDatabase.d.
 */
package unnamed;

import androidx.room.RoomDatabase;

import com.facebook.imagepipeline.producers.LocalExifThumbnailProducer;

public final class ProducerSupplier implements Supplier {
    public final Object target;
    public final int type;

    public ProducerSupplier(Object object, int n) {
        this.type = n;
        this.target = object;
    }

    @Override
    public final Object invoke() {
        int n = this.type;
        Object object = this.target;
        switch (n) {
            default: {
                return RoomDatabase.d((Runnable)object);
            }
            case 0: 
        }
        // For type 0, the branch pairs a local image source with two thumbnail sources, a local
        // one and an EXIF one. Both run on the CPU and single executors of the builder's
        // components.
        ProducerChainBuilder builder = (ProducerChainBuilder)object;
        AppComponents components = builder.components;
        LocalImageSource source = new LocalImageSource(components.executorProvider.getCpuExecutor(), components.dispatcher, components.contentResolver);
        components.getClass();
        return builder.createBranch(source, new ThumbnailSource[]{new LocalThumbnailSource(components.executorProvider.getCpuExecutor(), components.dispatcher), new LocalExifThumbnailProducer(components.executorProvider.getSingleExecutor(), components.dispatcher, components.contentResolver)});
    }
}
