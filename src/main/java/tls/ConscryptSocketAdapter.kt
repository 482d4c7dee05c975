/*
 * Connects OkHttp's TLS hooks to Conscrypt sockets through Conscrypt's static helpers, which
 * handle detection, ALPN setup and reading the negotiated protocol. The companion factory creates
 * this adapter only when the Conscrypt platform is supported and the socket belongs to Conscrypt.
 */
package tls

import okhttp3.Protocol
import org.conscrypt.Conscrypt
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform
import javax.net.ssl.SSLSocket

internal class ConscryptSocketAdapter : SocketAdapter {
  override fun matchesSocket(sslSocket: SSLSocket): Boolean = Conscrypt.isConscrypt(sslSocket)

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
    if (matchesSocket(sslSocket)) {
      Conscrypt.getApplicationProtocol(sslSocket)
    }
    else {
      null
    }

  override fun configureProtocols(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    if (!matchesSocket(sslSocket)) return

    // Session tickets are turned on together with the ALPN list each time the protocols are
    // configured.
    Conscrypt.setUseSessionTickets(sslSocket, true)
    val appProtocols = Platform.alpnProtocolNames(protocols)

    Conscrypt.setApplicationProtocols(sslSocket, appProtocols.toTypedArray())
  }

  override fun isSupported(): Boolean = ConscryptPlatform.isSupported

  companion object {
    val factory = object : DeferredSocketAdapter.Factory {
      override fun matchesSocket(sslSocket: SSLSocket): Boolean =
        ConscryptPlatform.isSupported && Conscrypt.isConscrypt(sslSocket)

      override fun create(sslSocket: SSLSocket): SocketAdapter {
        return ConscryptSocketAdapter()
      }
    }
  }
}
