/*
 * Wraps an HTTP entity so that its content is gzip-compressed as it is written out. The compressed
 * size is not known in advance, so the entity reports a gzip content encoding, a length of -1 and
 * chunked transfer. writeTo reads the wrapped content in 2048-byte pieces and pushes each one
 * through a GZIP stream onto the caller's output.
 */
package com.fenlazo.util.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.message.BasicHeader;

public class GzipCompressingEntity extends HttpEntityWrapper{

	public GzipCompressingEntity(HttpEntity entity){
		super(entity);
	}
	
	public Header getContentEncoding(){
		return new BasicHeader("Content-Encoding", "gzip");
	}
	
	public long getContentLength(){
		return -1;
	}
	
	public boolean isChunked(){
		return true;
	}
	
	public void writeTo(OutputStream outstream) throws IOException{
        if (outstream == null){
            throw new IllegalArgumentException("Output stream may not be null");
        }
        GZIPOutputStream gzip = new GZIPOutputStream(outstream);
        try {
            InputStream instream = wrappedEntity.getContent();
            try {
                byte[] buffer = new byte[2048];
                int count;
                
                while((count = instream.read(buffer)) != -1){
                	gzip.write(buffer, 0, count);
                }
            } finally {
                instream.close();
            }
        } finally {
            // Closing the GZIP stream writes the gzip trailer and also closes the caller's output
            // stream.
            gzip.close();
        }
	}
}
