/*
 * matchesSocket tells whether a socket belongs to the factory's provider; create then builds the
 * SocketAdapter for that socket.
 */
package tls

import javax.net.ssl.SSLSocket

/**
 * Holds the [Factory] through which each adapter is made once a socket of its provider is seen.
 */
class DeferredSocketAdapter {
  interface Factory {
    fun matchesSocket(sslSocket: SSLSocket): Boolean

    fun create(sslSocket: SSLSocket): SocketAdapter
  }
}
