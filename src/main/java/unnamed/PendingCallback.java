/*
 * Serves two callbacks on one owner and argument pair. accept posts the stored string to the
 * owner's subtitle LiveData. apply reads the JPEG quality and rotation from the first capture
 * config, starts a snapshot on the owner's surface processor, and returns a future that the
 * processor completes later.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public final class PendingCallback implements Consumer2, FutureTransform {
    public final Object owner;
    public final Serializable arg;

    public PendingCallback(Object obj, Serializable serializable) {
        this.owner = obj;
        this.arg = serializable;
    }

    /**
     * Needs owner to be a ScreenViewModel and arg a String; postValue hands the value to the main
     * thread, so this can run on any thread.
     */
    @Override
    public void accept(Object obj) {
        ((ScreenViewModel) this.owner).subtitleLiveData.postValue((String) this.arg);
    }

    /**
     * Needs owner to be an ImagePipelineHost and arg a non-empty list of CaptureConfig; only the
     * first entry's options are read.
     */
    @Override
    public ListenableFuture apply(Object obj) {
        ImagePipelineHost host = (ImagePipelineHost) this.owner;
        ArrayList arrayList = (ArrayList) this.arg;
        TargetHolder holder = host.pipelineRef;
        OptionBundle qualityOptions = ((CaptureConfig) arrayList.get(0)).options;
        ConfigOption qualityOption = CaptureConfig.OPTION_QUALITY;
        Object quality = 100;
        try {
            quality = qualityOptions.retrieveOption(qualityOption);
        } catch (IllegalArgumentException e) {
            // option not set, the default stays
        }
        Integer qualityValue = (Integer) quality;
        Objects.requireNonNull(qualityValue);
        int jpegQuality = qualityValue;
        OptionBundle rotationOptions = ((CaptureConfig) arrayList.get(0)).options;
        ConfigOption rotationOption = CaptureConfig.OPTION_ROTATION;
        Object rotation = 0;
        try {
            rotation = rotationOptions.retrieveOption(rotationOption);
        } catch (IllegalArgumentException e) {
            // option not set, the default stays
        }
        Integer rotationValue = (Integer) rotation;
        Objects.requireNonNull(rotationValue);
        int rotationDegrees = rotationValue;
        SurfaceProcessorHolder processorHolder = ((SurfaceProcessorNode) holder.target).surfaceProcessor;
        if (processorHolder != null) {
            SnapshotProcessor processor = processorHolder.processor;
            // The completer and future are linked both ways before the request is built, so both
            // the request and the failure callback complete this same future.
            FutureAdapter.Completer completer = new FutureAdapter.Completer<>();
            FutureAdapter.SafeFuture future = new FutureAdapter.SafeFuture<>(completer);
            completer.future = future;
            completer.tag = SnapshotResolver.class;
            try {
                SnapshotRequest request = new SnapshotRequest(jpegQuality, rotationDegrees, completer);
                processor.executeSafely(new ProcessorTask(1, processor, request), new CompleterFailure(completer, 1));
                completer.tag = "DefaultSurfaceProcessor#snapshot";
            } catch (Exception e) {
                // A failure while building or submitting the request fails the returned future
                // rather than escaping apply.
                future.setException(e);
            }
            return FutureUtils.wrap(future);
        }
        // Without a surface processor, the caller gets an already-failed future instead of an
        // exception.
        Exception e = new Exception("Failed to take picture: pipeline is not ready.");
        return new ImmediateFuture.Failure<>(e);
    }
}
