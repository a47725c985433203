/*
 * Uses the JDK 9 SSLParameters ALPN API to offer application protocols on a TLS socket and to read
 * the protocol the handshake chose. A static check decides once whether the running Java supports
 * that API, and buildIfSupported returns an instance only in that case, otherwise null.
 */
package platform;

import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.internal.platform.Platform;

public class Jdk9Platform extends Platform {
    public static final Companion Companion = new Companion(null);
    private static final boolean supportsApplicationProtocols;

    public static final class Companion {
        private Companion() {
        }

        public final Jdk9Platform buildIfSupported() {
            if (isSupported()) {
                return new Jdk9Platform();
            }
            return null;
        }

        public final boolean isSupported() {
            return Jdk9Platform.access$isSupported();
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        Integer value;
        boolean supported = true;
        String property = System.getProperty("java.specification.version");
        if (property != null) {
            value = StringsKt.toIntOrNull(property);
        } else {
            value = null;
        }
        // Example: "11" parses to 11, so support stays true, and "8" parses to 8, which turns it
        // off. A value such as "1.8" does not parse as an integer, so the method lookup below
        // decides instead.
        if (value != null) {
            if (value.intValue() < 9) {
                supported = false;
            }
        } else {
            // no parsable version: look for the Java 9 ALPN API directly
            try {
                // Only whether the method exists matters; the looked-up method is discarded.
                SSLSocket.class.getMethod("getApplicationProtocol", new Class[0]);
            } catch (NoSuchMethodException ignored) {
                supported = false;
            }
        }
        supportsApplicationProtocols = supported;
    }

    public static final /* synthetic */ boolean access$isSupported() {
        return supportsApplicationProtocols;
    }

    @Override
    public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List protocols) {
        SSLParameters sslParameters = sslSocket.getSSLParameters();
        // The protocol list is turned into name strings and offered as ALPN values. The changed
        // parameters apply to the socket only once they are passed back through setSSLParameters.
        sslParameters.setApplicationProtocols((String[]) Platform.Companion.alpnProtocolNames(protocols).toArray(new String[0]));
        sslSocket.setSSLParameters(sslParameters);
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        try {
            String applicationProtocol = sslSocket.getApplicationProtocol();
            // The JDK returns null before the handshake has decided and an empty string when no
            // ALPN value was agreed. Both cases come back as null here.
            if (applicationProtocol == null || Intrinsics.areEqual(applicationProtocol, "")) {
                return null;
            }
            return applicationProtocol;
        } catch (UnsupportedOperationException e) {
            return null;
        }
    }
}
