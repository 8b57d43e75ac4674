package unnamed;

/** 通话每满 10 秒发出一次。 */
public final class TickEvent {
}
