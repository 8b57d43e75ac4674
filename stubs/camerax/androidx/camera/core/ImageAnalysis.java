// Stand-in for CameraX (androidx.camera.core): hands each camera frame to the app's analyzer on the
// app's executor.
package androidx.camera.core;

import java.util.concurrent.Executor;

/**
 * Frames arrive only through deliver, and the builder drops the backpressure strategy, so each
 * frame is queued to the executor and none is skipped.
 */
public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;
    public static final int STRATEGY_BLOCK_PRODUCER = 1;

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    private Executor executor;
    private Analyzer analyzer;

    private ImageAnalysis() {
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public void clearAnalyzer() {
        this.analyzer = null;
    }

    /** A frame from the bound camera. */
    public void deliver(final ImageProxy frame) {
        final Analyzer a = analyzer;
        if (a == null || executor == null) {
            frame.close();
            return;
        }
        executor.execute(() -> a.analyze(frame));
    }

    public static final class Builder {
        public Builder setBackpressureStrategy(int strategy) {
            return this;
        }

        public ImageAnalysis build() {
            return new ImageAnalysis();
        }
    }
}
