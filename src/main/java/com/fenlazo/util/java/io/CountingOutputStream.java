package com.fenlazo.util.java.io;

import java.io.FilterOutputStream;
import java.io.IOException;

/**
 * Counts bytes passed to write; byteCount is added in full.
 */
public class CountingOutputStream extends FilterOutputStream {
	protected long bytesWritten;
	
	public void write(int oneByte) throws IOException {
		super.write(oneByte);
		bytesWritten++;
	}
	
	public void write(byte[] buffer, int byteOffset, int byteCount) throws IOException {
		// write straight to the wrapped stream so bytes are not counted twice via write(int)
		out.write(buffer, byteOffset, byteCount);
		// Added after the write returns, so a write that throws is not counted.
		bytesWritten += byteCount;
	}

	protected CountingOutputStream() {
		super(null);
	}
}
