/*
 * Reads the wrapped stream to its end and then serves the bytes of prefix, so readers see the
 * stream followed by those bytes. prefixPos counts how many of them have been served. mark and
 * reset save and restore it together with the wrapped stream's mark, but only when the wrapped
 * stream supports marking.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class PrefixedInputStream extends FilterInputStream {
   public int prefixPos;
   public int markPos;
   public final byte[] prefix;

   @Override
   public void mark(int readlimit) {
      if (this.in.markSupported()) {
         super.mark(readlimit);
         // Saving prefixPos lets reset rewind into the extra bytes as well. For example, a mark
         // set after 2 of 5 extra bytes restores prefixPos to 2.
         this.markPos = this.prefixPos;
      }

   }

   // Once the wrapped stream is exhausted, the extra bytes are served.
   @Override
   public int read() throws IOException {
      int next = this.in.read();
      if (next != -1) {
         return next;
      } else {
         int pos = this.prefixPos;
         byte[] bytes = this.prefix;
         if (pos >= bytes.length) {
            return -1;
         }
         this.prefixPos = pos + 1;
         // The mask turns a negative byte such as 0xFF into 255, so it is not mistaken for end of
         // stream.
         return bytes[pos] & 255;
      }
   }

   @Override
   public int read(byte[] data) throws IOException {
      return this.read(data, 0, data.length);
   }

   @Override
   public int read(byte[] data, int offset, int length) throws IOException {
      // The wrapped stream is asked first, so the extra bytes are never mixed into a read that it
      // can still fill.
      int available = this.in.read(data, offset, length);
      if (available != -1) {
         return available;
      } else if (length == 0) {
         return 0;
      } else {
         // Copies extra bytes until length is reached or they run out. For example, with 3 bytes
         // left and length 8, it returns 3 and the next call returns -1.
         int count = 0;
         for (; count < length; ++count) {
            int pos = this.prefixPos;
            byte[] bytes = this.prefix;
            int next;
            if (pos >= bytes.length) {
               next = -1;
            } else {
               this.prefixPos = pos + 1;
               next = bytes[pos] & 255;
            }

            if (next == -1) {
               break;
            }

            data[offset + count] = (byte)next;
         }

         if (count > 0) {
            return count;
         }
         return -1;
      }
   }

   @Override
   public void reset() throws IOException {
      if (this.in.markSupported()) {
         this.in.reset();
         this.prefixPos = this.markPos;
         return;
      }
      // Without mark support, reset reports an illegal state instead of rewinding.
      Errors.reportIllegalState("mark is not supported");
   }

   public PrefixedInputStream(InputStream stream, byte[] prefix) {
      super(stream);
      this.prefix = prefix;
   }
}
