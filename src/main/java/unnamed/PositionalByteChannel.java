package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;

/**
 * A byte channel that also supports reads at an absolute position.
 */
public interface PositionalByteChannel extends ByteChannel {

  /**
   * Reads bytes from this channel into the given buffer, starting at the given position.
   */
  int readAt(ByteBuffer bb, long readOffset) throws IOException;
}
