/*
 * Input stream that inserts a fixed header and one orientation byte after the first two bytes of
 * the wrapped stream, then passes the rest through. position counts the bytes handed out and
 * selects the region: source bytes below 2, header bytes from 2 to 30, the orientation byte at 31,
 * and source bytes after that. mark and reset are refused because position is never rewound.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExifOrientationInputStream extends FilterInputStream {
    public static final byte[] EXIF_HEADER;
    // position of the orientation byte: two leading source bytes, then the header
    public static final int EXIF_HEADER_LENGTH;
    public int position;
    public final byte orientation;

    static {
        byte[] header = {-1, -31, 0, 28, 69, 120, 105, 102, 0, 0, 77, 77, 0, 0, 0, 0, 0, 8, 0, 1, 1, 18, 0, 2, 0, 0, 0, 1, 0};
        EXIF_HEADER = header;
        EXIF_HEADER_LENGTH = 31;
    }

    public ExifOrientationInputStream(InputStream in, int orientation) {
        super(in);
        // Accepts -1 through 8; any other value makes the constructor throw.
        if (orientation < -1 || orientation > 8) {
            ErrorLog3.throwIllegalArgument(MessageText.join(orientation, "Cannot add invalid orientation: "));
            throw null;
        }
        this.orientation = (byte) orientation;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final void mark(int i) {
        throw new UnsupportedOperationException();
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final boolean markSupported() {
        return false;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        int read;
        int pos = this.position;
        int headerEnd = EXIF_HEADER_LENGTH;
        if (pos > headerEnd) {
            read = super.read(bArr, i, i2);
        } else if (pos == headerEnd) {
            // The orientation byte is delivered on its own, one byte per call.
            bArr[i] = this.orientation;
            read = 1;
        } else if (pos < 2) {
            // Reads at most the bytes left before position 2, so the header starts exactly at 2.
            read = super.read(bArr, i, 2 - pos);
        } else {
            // Copies as much of the header as remains and fits. At position 10 with room for 100,
            // it copies 21 bytes starting at header index 8.
            read = Math.min(headerEnd - pos, i2);
            int offset = this.position - 2;
            System.arraycopy(EXIF_HEADER, offset, bArr, i, read);
        }
        // End of stream or a zero-length read leaves position unchanged.
        if (read > 0) {
            this.position += read;
        }
        return read;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final void reset() throws IOException {
        throw new UnsupportedOperationException();
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final long skip(long j) throws IOException {
        // Skipped source bytes advance position just like read bytes.
        long skipped = super.skip(j);
        if (skipped > 0) {
            this.position = (int) (this.position + skipped);
        }
        return skipped;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int read() throws IOException {
        int value;
        int pos = this.position;
        // Uses the same regions as the bulk read; header bytes are masked to 0 through 255, as
        // read() requires.
        if (pos < 2 || pos > (value = EXIF_HEADER_LENGTH)) {
            value = super.read();
        } else if (pos == value) {
            value = this.orientation;
        } else {
            value = EXIF_HEADER[pos - 2] & 255;
        }
        if (value != -1) {
            this.position++;
        }
        return value;
    }
}
