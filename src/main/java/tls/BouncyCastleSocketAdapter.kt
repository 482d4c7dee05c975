/*
 * Connects OkHttp's TLS hooks to Bouncy Castle JSSE sockets. It recognises BCSSLSocket instances,
 * writes the ALPN protocol names into their SSL parameters and reads back the negotiated
 * application protocol. The companion factory lets a DeferredSocketAdapter build this adapter only
 * when the Bouncy Castle platform is supported and the socket matches.
 */
package tls

import okhttp3.Protocol
import org.bouncycastle.jsse.BCSSLSocket
import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.Platform
import javax.net.ssl.SSLSocket

internal class BouncyCastleSocketAdapter : SocketAdapter {
  override fun matchesSocket(sslSocket: SSLSocket): Boolean =
    sslSocket is BCSSLSocket

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    // The cast throws ClassCastException for any socket that is not a BCSSLSocket.
    val applicationProtocol = (sslSocket as BCSSLSocket).applicationProtocol

    return when (applicationProtocol) {
      // Both null and the empty string mean no protocol was agreed, and both are reported as null.
      null, "" -> null
      else -> applicationProtocol
    }
  }

  override fun configureProtocols(
    sslSocket: SSLSocket,
    hostname: String?,
    protocols: List<Protocol>
  ) {
    // Sockets from other providers are left unchanged.
    if (!matchesSocket(sslSocket)) return

    with(sslSocket as BCSSLSocket) {
      // Read, change, write back: the new protocol array is applied by assigning parameters again.
      val sslParameters = parameters

      sslParameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()

      parameters = sslParameters
    }
  }

  override fun isSupported(): Boolean = BouncyCastlePlatform.isSupported

  companion object {
    val factory = object : DeferredSocketAdapter.Factory {
      override fun matchesSocket(sslSocket: SSLSocket): Boolean =
        BouncyCastlePlatform.isSupported && sslSocket is BCSSLSocket

      override fun create(sslSocket: SSLSocket): SocketAdapter {
        return BouncyCastleSocketAdapter()
      }
    }
  }
}
