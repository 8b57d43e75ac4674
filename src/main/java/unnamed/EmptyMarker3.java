/*
 * Abstract base with one nested singleton subtype, EmptyMarkerImpl.INSTANCE.
 */
package unnamed;

public abstract class EmptyMarker3 {

    public static final class EmptyMarkerImpl extends EmptyMarker3 {
        public static final EmptyMarkerImpl INSTANCE = new EmptyMarkerImpl();
    }
}
