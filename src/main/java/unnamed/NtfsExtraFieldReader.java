/*
 * Callback for walking the tagged attributes of a zip NTFS extra field. It is called with each
 * attribute's tag and size, reads tag 1's three little-endian longs into the shared refs, and does
 * not read any other tag. Callers read mtime, atime and ctime from the refs afterwards.
 */
package unnamed;

public final class NtfsExtraFieldReader implements Function2 {
    public final MutableRef atime;
    public final MutableRef ctime;
    public final MutableRef mtime;
    public final ByteReader reader;

    public NtfsExtraFieldReader(ByteReader reader, MutableRef mtime, MutableRef atime, MutableRef ctime) {
        this.mtime = mtime;
        this.reader = reader;
        this.atime = atime;
        this.ctime = ctime;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int intValue = (Integer) obj;
        long longValue = (Long) obj2;
        // Tag 0x0001 holds three 8-byte timestamps: modified, accessed, created.
        if (intValue == 1) {
            MutableRef mtimeRef = this.mtime;
            // The refs must start null, because a non-null mtime is how a repeated tag 1 is
            // detected. The error path returns null instead of Unit.
            if (mtimeRef.element != null) {
                ErrorLog2.report("bad zip: NTFS extra attribute tag 0x0001 repeated");
                return null;
            }
            // 24 bytes is three 8-byte values, one each for mtime, atime and ctime.
            if (longValue != 24) {
                ErrorLog2.report("bad zip: NTFS extra attribute tag 0x0001 size != 24");
                return null;
            }
            ByteReader byteReader = this.reader;
            // The reads run in field order, and each consumes the next 8 bytes.
            mtimeRef.element = byteReader.readLongLe();
            MutableRef atimeRef = this.atime;
            Long l = byteReader.readLongLe();
            atimeRef.element = l;
            MutableRef ctimeRef = this.ctime;
            Long l2 = byteReader.readLongLe();
            ctimeRef.element = l2;
        }
        return Unit.INSTANCE;
    }
}
