package tls;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.security.Provider;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import okhttp3.Protocol;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jsse.BCSSLSocket;
import org.bouncycastle.jsse.provider.BouncyCastleJsseProvider;
import org.conscrypt.Conscrypt;
import org.junit.BeforeClass;
import org.junit.Test;

public class SocketAdaptersTest {
    private static final List<Protocol> H2_AND_HTTP_1_1 = List.of(Protocol.HTTP_2, Protocol.HTTP_1_1);
    private static HandshakeCertificates certificates;

    @BeforeClass
    public static void makeCertificate() {
        HeldCertificate localhost = new HeldCertificate.Builder().rsa2048().addSubjectAlternativeName("localhost").build();
        certificates = new HandshakeCertificates.Builder()
                .heldCertificate(localhost).addTrustedCertificate(localhost.certificate()).build();
    }

    // With its own crypto provider: the JVM's providers vary with the tests that ran before.
    private static Provider bouncyCastle() {
        return new BouncyCastleJsseProvider(new BouncyCastleProvider());
    }

    private static SSLContext context(Provider provider) throws Exception {
        SSLContext context = SSLContext.getInstance("TLS", provider);
        context.init(new KeyManager[] {certificates.keyManager()}, new TrustManager[] {certificates.trustManager()}, null);
        return context;
    }

    /**
     * Handshakes on 127.0.0.1, both ends configured by the adapter: the client offers h2 and http/1.1,
     * the server takes serverProtocols (none: no ALPN). Returns what the adapter reads on the client.
     */
    private static String selectedAfterHandshake(SSLContext context, SocketAdapter adapter, List<Protocol> serverProtocols)
            throws Exception {
        try (SSLServerSocket server = (SSLServerSocket) context.getServerSocketFactory()
                .createServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            CompletableFuture<Void> served = CompletableFuture.runAsync(() -> {
                try (SSLSocket socket = (SSLSocket) server.accept()) {
                    socket.setSoTimeout(10_000);
                    if (!serverProtocols.isEmpty()) {
                        adapter.configureProtocols(socket, null, serverProtocols);
                    }
                    socket.startHandshake();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            });
            try (SSLSocket client = (SSLSocket) context.getSocketFactory().createSocket("127.0.0.1", server.getLocalPort())) {
                client.setSoTimeout(10_000);
                adapter.configureProtocols(client, "localhost", H2_AND_HTTP_1_1);
                client.startHandshake();
                served.get(10, SECONDS);
                return adapter.getSelectedProtocol(client);
            }
        }
    }

    @Test
    public void bouncyCastleAdapterSetsAlpnAndReadsTheServersChoice() throws Exception {
        SSLContext context = context(bouncyCastle());
        assertEquals("http/1.1", selectedAfterHandshake(context, new BouncyCastleSocketAdapter(), List.of(Protocol.HTTP_1_1)));
        assertNull(selectedAfterHandshake(context, new BouncyCastleSocketAdapter(), List.of()));
    }

    @Test
    public void conscryptAdapterSetsAlpnAndReadsTheServersChoice() throws Exception {
        SSLContext context = context(Conscrypt.newProvider());
        assertEquals("http/1.1", selectedAfterHandshake(context, new ConscryptSocketAdapter(), List.of(Protocol.HTTP_1_1)));
        assertNull(selectedAfterHandshake(context, new ConscryptSocketAdapter(), List.of()));
    }

    @Test
    public void eachAdapterAndFactoryTakesOnlyItsProvidersSockets() throws Exception {
        SSLSocket bouncyCastle = (SSLSocket) context(bouncyCastle()).getSocketFactory().createSocket();
        SSLSocket conscrypt = (SSLSocket) context(Conscrypt.newProvider()).getSocketFactory().createSocket();
        BouncyCastleSocketAdapter bouncyCastleAdapter = new BouncyCastleSocketAdapter();
        ConscryptSocketAdapter conscryptAdapter = new ConscryptSocketAdapter();
        DeferredSocketAdapter.Factory bouncyCastleFactory = BouncyCastleSocketAdapter.Companion.getFactory();
        DeferredSocketAdapter.Factory conscryptFactory = ConscryptSocketAdapter.Companion.getFactory();

        assertTrue(bouncyCastleAdapter.isSupported() && conscryptAdapter.isSupported());
        assertTrue(bouncyCastleAdapter.matchesSocket(bouncyCastle) && bouncyCastleFactory.matchesSocket(bouncyCastle));
        assertTrue(conscryptAdapter.matchesSocket(conscrypt) && conscryptFactory.matchesSocket(conscrypt));
        assertFalse(bouncyCastleAdapter.matchesSocket(conscrypt) || bouncyCastleFactory.matchesSocket(conscrypt));
        assertFalse(conscryptAdapter.matchesSocket(bouncyCastle) || conscryptFactory.matchesSocket(bouncyCastle));
        assertTrue(bouncyCastleFactory.create(bouncyCastle) instanceof BouncyCastleSocketAdapter);
        assertTrue(conscryptFactory.create(conscrypt) instanceof ConscryptSocketAdapter);

        bouncyCastleAdapter.configureProtocols(conscrypt, null, H2_AND_HTTP_1_1);
        conscryptAdapter.configureProtocols(bouncyCastle, null, H2_AND_HTTP_1_1);
        assertEquals(0, Conscrypt.getApplicationProtocols(conscrypt).length);
        assertEquals(0, ((BCSSLSocket) bouncyCastle).getParameters().getApplicationProtocols().length);
        assertNull(conscryptAdapter.getSelectedProtocol(bouncyCastle));
        assertThrows(ClassCastException.class, () -> bouncyCastleAdapter.getSelectedProtocol(conscrypt));
    }
}
