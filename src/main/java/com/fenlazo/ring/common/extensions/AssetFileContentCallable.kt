/*
 * Reads an entire asset into a String decoded as UTF-8. Being a Callable, any IOException from
 * opening or reading reaches the caller unhandled.
 */
package com.fenlazo.ring.common.extensions

import android.content.Context
import java.io.ByteArrayOutputStream
import java.nio.charset.StandardCharsets
import java.util.concurrent.Callable

class AssetFileContentCallable(private val context: Context, private val filename: String): Callable<String> {
    override fun call(): String {
        // use closes the asset stream even when a read throws.
        context.assets.open(filename).use {
            // available() is only an estimate, so it sizes only the initial capacity; the loop
            // still reads until end of stream.
            val bufferSize = Math.max(DEFAULT_BUFFER_SIZE, it.available())
            val output = ByteArrayOutputStream(bufferSize)
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            while (true) {
                val read = it.read(buffer)
                // read returns -1 at end of stream, which is the only exit.
                if (read < 0) {
                    break
                }

                output.write(buffer, 0, read)
            }

            return String(output.toByteArray(), StandardCharsets.UTF_8)
        }
    }
}
