/*
 * Compose callback that draws the loading indicator with the player and the playback values
 * captured at construction.
 */
package unnamed;

public final class PlayerCommandAction implements Function2 {

       public final ComposeNode player;
       public final long positionMs;
       public final float volume;
       public final float speed;
               public final long durationMs;

    public final int repeatMode;

    /**
     * Arguments run position, speed, duration, repeat mode and volume, so callers must pass speed
     * before duration and volume last.
     */
    public PlayerCommandAction(ComposeNode player, long positionMs, float speed, long durationMs, int repeatMode, float volume, int i) {
        this.player = player;
        this.positionMs = positionMs;
        this.speed = speed;
        this.durationMs = durationMs;
        this.repeatMode = repeatMode;
        this.volume = volume;
    }

    @Override
    public final Object invoke(Object argv0, Object argv1) {
        Composer composer = (Composer) argv0;
        int i = NeverEqualPolicy.spreadBitPairs(391);
        LoadingIndicatorKt.showLoadingIndicator(this.player, this.positionMs, this.speed, this.durationMs, this.repeatMode, this.volume, composer, i);
        return Unit.INSTANCE;
    }
}
