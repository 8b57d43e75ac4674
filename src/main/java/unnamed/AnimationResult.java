package unnamed;

/**
 * Holds the state the animation stopped in together with the reason it stopped, such as finishing
 * or being interrupted.
 */
public final class AnimationResult<T, V extends ArrayLike> {
    /** The final state that the animation ended at.  */
    public final AnimationStateHolder<T, V> state;
    /** Describes how the animation was ended.  */
    public final EndReason endReason;

    public AnimationResult(AnimationStateHolder<T, V> state, EndReason endReason) {
        this.state = state;
        this.endReason = endReason;
    }

    @Override
    public final String toString() {
        // Prints the end reason first, then the end state.
        return "AnimationResult(endReason=" + this.endReason + ", endState=" + this.state + ')';
    }
}
