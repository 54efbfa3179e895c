/*
 * Wraps an input stream and keeps a running count of bytes consumed; a reset rolls the count back
 * to its value at the last mark, so the count tracks the stream's logical position.
 */
package com.fenlazo.util.java.io;

import java.io.FilterInputStream;
import java.io.IOException;

public class CountingInputStream extends FilterInputStream {
	protected long bytesRead;
	protected long markPosition;
	
	public int read() throws IOException {
		int ret = super.read();
		if (ret != -1) {
			bytesRead++;
		}
		return ret;
	}
	
	public int read(byte[] buffer) throws IOException {
		return read(buffer, 0, buffer.length);
	}
	
	public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
		int ret = super.read(buffer, byteOffset, byteCount);
		// Only positive results are added: -1 at end of stream or 0 leaves the total unchanged, so
		// reading 10 bytes and then hitting the end adds exactly 10.
		if (ret > 0) {
			bytesRead += ret;
		}
		return ret;
	}
	
    public synchronized void mark(int readlimit) {
    	markPosition = bytesRead;
    	super.mark(readlimit);
    }
    
    public synchronized void reset() throws IOException {
    	super.reset();
    	// The count is restored only after super.reset() returns, so a reset that throws leaves
    	// the count untouched.
    	bytesRead = markPosition;
    }

	protected CountingInputStream() {
		super(null);
	}
}
