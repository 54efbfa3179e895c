/*
 * Wraps an existing SSLSocketFactory so every socket it hands out allows only TLSv1.2. Each
 * createSocket overload passes its arguments unchanged to the wrapped factory, then narrows the
 * enabled protocols before returning, so the limit is set before any handshake can start. The
 * cipher suite queries pass straight through, and using this in place of the original factory
 * applies the limit to every connection built from it.
 */
package com.pelvatix.familybase.core.authorization

import java.net.InetAddress
import java.net.Socket
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class TlsSslSocketFactory(
    private val originalSSLSocketFactory: SSLSocketFactory
) : SSLSocketFactory() {

    companion object {
        const val CONNECTION_PROTOCOL = "TLSv1.2"
    }

    override fun getDefaultCipherSuites(): Array<String> =
        originalSSLSocketFactory.defaultCipherSuites

    override fun getSupportedCipherSuites(): Array<String> =
        originalSSLSocketFactory.supportedCipherSuites

    /**
     * Sockets that are not SSLSocket instances come back unchanged; for SSL ones the whole
     * protocol list is replaced, dropping any other versions the delegate enabled.
     */
    private fun setEnabledProtocols(socket: Socket) {
        if (socket is SSLSocket) {
            socket.enabledProtocols = arrayOf(CONNECTION_PROTOCOL)
        }
    }

    override fun createSocket(host: String, port: Int): Socket {
        val createdSocket: Socket = originalSSLSocketFactory.createSocket(host, port)
        setEnabledProtocols(createdSocket)
        return createdSocket
    }

    override fun createSocket(host: String, port: Int, localHost: InetAddress, localPort: Int): Socket {
        val createdSocket: Socket = originalSSLSocketFactory.createSocket(host, port, localHost, localPort)
        setEnabledProtocols(createdSocket)
        return createdSocket
    }

    override fun createSocket(host: InetAddress, port: Int): Socket {
        val createdSocket: Socket = originalSSLSocketFactory.createSocket(host, port)
        setEnabledProtocols(createdSocket)
        return createdSocket
    }

    override fun createSocket(
        address: InetAddress,
        port: Int,
        localAddress: InetAddress,
        localPort: Int
    ): Socket {
        val createdSocket: Socket = originalSSLSocketFactory.createSocket(address, port, localAddress, localPort)
        setEnabledProtocols(createdSocket)
        return createdSocket
    }

    /**
     * Layers TLS over the already connected socket s, and autoClose decides whether closing the
     * result also closes s.
     */
    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket {
        val createdSocket: Socket = originalSSLSocketFactory.createSocket(s, host, port, autoClose)
        setEnabledProtocols(createdSocket)
        return createdSocket
    }
}
