/*
 * Playback control with duration, pointer-driven seeking, play, pause, stop and playing state.
 */
package unnamed;

public interface PlaybackControl extends ScreenStateProvider {
    long getDuration();

    void seekTo(PointerState pointerState, PointerPhase pointerPhase, long timeUs);

    void pause();

    void play();

    boolean isPlaying();

    void stop();
}
