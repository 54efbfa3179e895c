package com.cydalix.finder.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This class provides a count of the number of bytes read from the stream
 * currently placed on top of the chain
 * 
 */

public class CountingInputStream extends FilterInputStream
{

  /**
   * These are protected, so subclasses can change the counts directly.
   */
  protected long bytesRead = 0;
  protected long markPosition = 0;

  public CountingInputStream(InputStream istream)
  {
    super(istream);
  }
  
  public final long getBytesRead()
  {
    return bytesRead;
  }

  @Override
  public int read() throws IOException
  {
    int i = super.read();
    // end of stream (-1) is not a byte read
    if (i != -1)
    {
      bytesRead++;
    }
    return i;
  }

  @Override
  public int read(byte[] buf) throws IOException
  {
    // Routed through the three-argument read so the count is updated in one place only.
    return read(buf, 0, buf.length);
  }

  @Override
  public int read(byte[] buf, int off, int len) throws IOException
  {
    int i = super.read(buf, off, len);
    // A return of -1 at end of stream, or 0 when len is 0, leaves the count unchanged.
    if (i > 0)
    {
      this.bytesRead += i;
    }
    return i;
  }

  @Override
  public synchronized void mark(int readlimit)
  {
    // Saving the count here lets reset rewind it. For example, mark at 10, read 5 and reset gives
    // 10, so re-read bytes are not counted twice.
    markPosition = bytesRead;
    super.mark(readlimit);
  }
    
  @Override
  public synchronized void reset() throws IOException
  {
    // super.reset runs first, so if it throws (no mark support, for example) the count stays
    // unchanged.
    super.reset();
    bytesRead = markPosition;
  }
}
