/*
 * Adapts a FileChannel to PositionalByteChannel: read, write, isOpen and the positional readAt all
 * forward to channel, while close closes stream. No constructor sets the public fields, so callers
 * must assign channel and stream before calling any method.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Byte channel implementation backed by file.
 */
public final class FileChannelWrapper implements PositionalByteChannel {
	public File file;
	public FileChannel channel;
	public FileInputStream stream;

	@Override
	public final int read(ByteBuffer buf) throws IOException {
		return channel.read(buf);
	}

	@Override
	public final int write(ByteBuffer buf) throws IOException {
		return channel.write(buf);
	}

	@Override
	public final boolean isOpen() {
		return channel.isOpen();
	}

	@Override
	public final void close() throws IOException {
		stream.close();
	}

	@Override
	public final int readAt(ByteBuffer buf, long position) throws IOException {
		return channel.read(buf, position);
	}
}
