/*
 * Wraps an output stream so that ints and shorts are written in a selectable byte order,
 * big-endian by default; byte arrays go straight to the wrapped stream.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

public final class EndianOutputStream extends FilterOutputStream {
    public final OutputStream out;
    /**
     * Compared by identity with the two ByteOrder constants; a null order makes writeInt and
     * writeShort write nothing.
     */
    public ByteOrder byteOrder;

    public EndianOutputStream(OutputStream out) {
        super(out);
        ByteOrder order = ByteOrder.BIG_ENDIAN;
        this.out = out;
        this.byteOrder = order;
    }

    /**
     * Overridden to pass arrays straight through, since FilterOutputStream's own versions write
     * one byte at a time.
     */
    @Override
    public final void write(byte[] bytes) throws IOException {
        this.out.write(bytes);
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) throws IOException {
        this.out.write(bytes, offset, length);
    }

    /**
     * 0x12345678 is written as 12 34 56 78 in big-endian order and as 78 56 34 12 in little-endian
     * order.
     */
    public final void writeInt(int value) throws IOException {
        ByteOrder order = this.byteOrder;
        ByteOrder littleEndian = ByteOrder.LITTLE_ENDIAN;
        OutputStream outputStream = this.out;
        if (order == littleEndian) {
            outputStream.write(value & 0xFF);
            outputStream.write((value >>> 8) & 0xFF);
            outputStream.write((value >>> 16) & 0xFF);
            outputStream.write((value >>> 24) & 0xFF);
        } else if (order == ByteOrder.BIG_ENDIAN) {
            outputStream.write((value >>> 24) & 0xFF);
            outputStream.write((value >>> 16) & 0xFF);
            outputStream.write((value >>> 8) & 0xFF);
            outputStream.write(value & 0xFF);
        }
    }

    /**
     * Only the low 16 bits are written, because the sign-extended short is masked: -2 (0xFFFE) is
     * written as FF FE in big-endian order.
     */
    public final void writeShort(short value) throws IOException {
        ByteOrder order = this.byteOrder;
        ByteOrder littleEndian = ByteOrder.LITTLE_ENDIAN;
        OutputStream outputStream = this.out;
        if (order == littleEndian) {
            outputStream.write(value & 0xFF);
            outputStream.write((value >>> 8) & 0xFF);
        } else if (order == ByteOrder.BIG_ENDIAN) {
            outputStream.write((value >>> 8) & 0xFF);
            outputStream.write(value & 0xFF);
        }
    }
}
