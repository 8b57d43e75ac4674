/*
 * Declares a four-argument function returning R, through invoke2.
 */
package unnamed;

public interface Function4<P1, P2, P3, P4, R> extends PointerEventData<R> {
    R invoke2(P1 p1, P2 p2, P3 p3, P4 p4);
}
