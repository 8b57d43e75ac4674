package unnamed;

/** 通话已接通，开始计时。 */
public final class StartTimeEvent {
}
