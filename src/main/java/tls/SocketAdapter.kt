/*
 * For a socket that matchesSocket accepts, configureProtocols offers the ALPN list before the
 * handshake, and getSelectedProtocol returns the negotiated name, which may be null.
 */
package tls

import okhttp3.Protocol
import javax.net.ssl.SSLSocket

/**
 * Sets and reads the ALPN protocols of the sockets of one TLS provider.
 */
interface SocketAdapter {
  fun isSupported(): Boolean

  fun matchesSocket(sslSocket: SSLSocket): Boolean

  fun configureProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>)

  fun getSelectedProtocol(sslSocket: SSLSocket): String?
}
