/*
 * Callback invoked once per extra-field record, with the record's tag and data length. It reads
 * the data from the shared little-endian reader and writes the results into mutable holders that
 * the caller also holds. Tag 1 fills the sizes and the header offset, and may appear only once.
 * Tag 0x000a skips a 4-byte prefix and passes the rest to NtfsExtraFieldReader, which fills the
 * three timestamps. A null return marks malformed data, and Unit means the record was accepted.
 */
package unnamed;

public final class ZipExtraFieldParser implements Function2 {
    /**
     * This persists across calls on this instance, which is how a repeated zip64 record is
     * detected.
     */
    public final MutableBoolean zip64Seen;
    public final MutableFileTime modifiedTime;
    public final MutableFileTime accessTime;
    public final MutableFileTime createTime;
    public final MutableLong uncompressedSize;
    public final MutableLong compressedSize;
    public final MutableLong localHeaderOffset;
    /**
     * Minimum data length accepted for a zip64 record, checked before anything is read.
     */
    public final long minZip64Length;
    public final LittleEndianReader input;

    public ZipExtraFieldParser(MutableBoolean zip64Seen, long minZip64Length, MutableLong uncompressedSize,
                               LittleEndianReader input, MutableLong compressedSize, MutableLong localHeaderOffset,
                               MutableFileTime modifiedTime, MutableFileTime accessTime,
                               MutableFileTime createTime) {
        this.zip64Seen = zip64Seen;
        this.minZip64Length = minZip64Length;
        this.uncompressedSize = uncompressedSize;
        this.input = input;
        this.compressedSize = compressedSize;
        this.localHeaderOffset = localHeaderOffset;
        this.modifiedTime = modifiedTime;
        this.accessTime = accessTime;
        this.createTime = createTime;
    }

    @Override
    public final Object invoke(Object tagArg, Object lengthLong) {
        int tag = (Integer) tagArg;
        long length = (Long) lengthLong;
        LittleEndianReader input = this.input;
        switch (tag) {
            case 1: {
                if (this.zip64Seen.value) {
                    ErrorLog2.log("bad zip: zip64 extra repeated");
                    return null;
                }

                // This is set before the length check, so a too-short record still counts as seen.
                this.zip64Seen.value = true;
                if (length < minZip64Length) {
                    ErrorLog2.log("bad zip: zip64 extra too short");
                    return null;
                }

                // 0xFFFFFFFF marks a value that is stored in the zip64 extra field
                this.uncompressedSize.value = (this.uncompressedSize.value ==
                        4294967295L ? input.readLong() : this.uncompressedSize.value);

                this.compressedSize.value = (this.compressedSize.value ==
                        4294967295L ? input.readLong() : 0);

                this.localHeaderOffset.value = (this.localHeaderOffset.value ==
                        4294967295L ? input.readLong() : 0);
            }

            break;

            case 0x000a: {
                // An NTFS record needs at least its 4-byte prefix. A shorter record returns null
                // without reading.
                if (length < 4) {
                    ErrorLog2.log("bad zip: NTFS extra too short");
                    return null;
                }

                // With length 36, 4 bytes are skipped here and readBlock is given the remaining
                // 32.
                input.skip(4);
                ExtraFieldReader.readBlock(input, (int) (length - 4),
                        new NtfsExtraFieldReader(input, this.modifiedTime, this.accessTime, this.createTime));

            }

            break;
        }

        // Unknown tags also return Unit, and no bytes are read for them here.
        return Unit.INSTANCE;
    }
}
