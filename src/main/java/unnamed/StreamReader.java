package unnamed;

/**
 * Contract for a node with a parent link that converts long positions to and from other
 * StreamReader instances and fills or transforms float matrices. It also reports its size,
 * emptiness and a range relative to another source.
 */
public interface StreamReader {
    void fillFloats(float[] matrix);

    StreamReader getParent();

    long getSize();

    long getPoint(long position);

    Holder getRange(StreamReader source, boolean clip);

    boolean isEmpty();

    long offsetFrom(StreamReader source, long position);

    long positionFrom(StreamReader source, long position);

    long convertPoint(long position);

    long resolvePoint(long position);

    long projectPoint(long position);

    void transformFrom(StreamReader source, float[] matrix);

    long translatePoint(long position);
}
