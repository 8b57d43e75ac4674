/*
 * Writes protobuf fields through a wrapped CodedOutput. The constructor registers itself as that
 * output's wrapper, so a nested schema writes through this same writer.
 */
package unnamed;

import java.io.IOException;

public final class MessageWriter implements EmptyMarker {
   public final CodedOutput writer;

   public MessageWriter(CodedOutput output) {
      Preconditions.checkNotNull(output, "output");
      this.writer = output;
      // Without this, writeGroup would pass schema.writeTo a wrapper that is not this writer.
      output.wrapper = this;
   }

   public final void writeBytes(int fieldNumber, ByteString value) throws IOException {
      this.writer.writeBytes(fieldNumber, value);
   }

   public final void writeGroup(int fieldNumber, Object value, ProtoSchema schema) throws IOException {
      KeyParams key = (KeyParams) value;
      CodedOutput output = this.writer;
      // Wire type 3 opens a group and type 4 closes it under the same field number; the schema
      // writes the group body in between.
      output.writeTag(fieldNumber, 3);
      schema.writeTo(key, output.wrapper);
      output.writeTag(fieldNumber, 4);
   }
}
