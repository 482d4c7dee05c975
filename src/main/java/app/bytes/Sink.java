package app.bytes;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

import okio.Timeout;

/**
 * Receives a stream of bytes.
 */
public interface Sink extends Closeable, Flushable {
	/** Writes byteCount bytes from source to this sink. */
	public void write(Buffer source, long byteCount) throws IOException;

	/** Pushes all buffered bytes to their final destination. */
	@Override
	public void flush() throws IOException;

	/** Returns the timeout for this sink. */
	public Timeout timeout();

	/**
	 * Releases the resources held by this sink.
	 */
	@Override
	public void close() throws IOException;
}
