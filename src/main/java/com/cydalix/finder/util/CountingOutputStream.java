package com.cydalix.finder.util;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * This class provides a count of the number of bytes written to the stream
 * currently placed on top of the chain
 * 
 */

public class CountingOutputStream extends FilterOutputStream
{
  /**
   * FilterOutputStream's write(byte[]) calls the three-argument write, so whole-array writes are
   * counted there once.
   */
  protected long bytesWritten = 0;
  
  public CountingOutputStream(OutputStream ostream)
  {
    super(ostream);
  }
  
  public final long getBytesWritten()
  {
    return bytesWritten;
  }
  
  @Override
  public void write(int b) throws IOException
  {
    super.write(b);
    // The count rises only after super.write returns, so a write that throws adds nothing.
    bytesWritten++;
  }
  
  @Override
  public void write(byte[] buf, int off, int len) throws IOException
  {
    // FilterOutputStream's array write goes through write(int), which would count every byte twice
    out.write(buf, off, len);
    this.bytesWritten += len;
  }
}
