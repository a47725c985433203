/*
 * Gives the OkHttp client its TLS behaviour on Android 10 and above. It chooses socket adapters
 * that set up ALPN and read the negotiated protocol, and it uses Android's certificate-chain
 * cleaner and cleartext policy. buildIfSupported returns an instance only on Android with SDK 29
 * or higher, and null otherwise. The constructor filters a fixed, ordered list of adapters once.
 * configureTlsExtensions and getSelectedProtocol then hand each socket to the first adapter whose
 * matchesSocket accepts it.
 */
package platform;

import okhttp3.internal.platform.android.Android10SocketAdapter;
import okhttp3.internal.platform.android.AndroidCertificateChainCleaner;
import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.BouncyCastleSocketAdapter;
import okhttp3.internal.platform.android.ConscryptSocketAdapter;
import okhttp3.internal.platform.android.DeferredSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;
import okhttp3.internal.platform.Platform;

import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import okhttp3.internal.tls.CertificateChainCleaner;

public final class AndroidPlatform extends Platform {
    public static final Companion Companion = new Companion(null);
    /**
     * Computed once when the class loads and fixed for the life of the process.
     */
    private static final boolean isSupported;
    private final List socketAdapters;

    public static final class Companion {
        private Companion() {
        }

        public final Platform buildIfSupported() {
            if (isSupported()) {
                return new AndroidPlatform();
            }
            return null;
        }

        public final boolean isSupported() {
            return AndroidPlatform.access$isSupported();
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        boolean supported = false;
        // Example: an Android 9 device reports SDK 28, so supported stays false and
        // buildIfSupported returns null.
        if (Platform.Companion.isAndroid() && Build.VERSION.SDK_INT >= 29) {
            supported = true;
        }
        isSupported = supported;
    }

    public AndroidPlatform() {
        List adapters;
        // List order sets priority: the built-in Android 10 adapter comes first, followed by the
        // three deferred adapters in the order listed. listOfNotNull drops the first entry when
        // its buildIfSupported returned null.
        adapters = CollectionsKt.listOfNotNull(new SocketAdapter[]{Android10SocketAdapter.Companion.buildIfSupported(), new DeferredSocketAdapter(AndroidSocketAdapter.Companion.getPlayProviderFactory()), new DeferredSocketAdapter(ConscryptSocketAdapter.Companion.getFactory()), new DeferredSocketAdapter(BouncyCastleSocketAdapter.Companion.getFactory())});
        ArrayList supportedAdapters = new ArrayList();
        // keep only the adapters usable on this device
        for (Object element : adapters) {
            if (((SocketAdapter) element).isSupported()) {
                supportedAdapters.add(element);
            }
        }
        // Fixed after construction. An empty list is allowed, and it makes both socket lookups
        // below find nothing.
        this.socketAdapters = supportedAdapters;
    }

    public static final /* synthetic */ boolean access$isSupported() {
        return isSupported;
    }

    @Override
    public CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager trustManager) {
        CertificateChainCleaner cleaner = AndroidCertificateChainCleaner.Companion.buildIfSupported(trustManager);
        // Falls back to the base Platform cleaner when the Android cleaner cannot be built for
        // this trust manager.
        return cleaner == null ? super.buildCertificateChainCleaner(trustManager) : cleaner;
    }

    @Override
    public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List protocols) {
        Object element;
        // Searches linearly for the first matching adapter. With no match, element ends as null.
        Iterator it = this.socketAdapters.iterator();
        while (true) {
            if (!it.hasNext()) {
                element = null;
                break;
            } else {
                element = it.next();
                if (((SocketAdapter) element).matchesSocket(sslSocket)) {
                    break;
                }
            }
        }
        SocketAdapter adapter = (SocketAdapter) element;
        // When no adapter matches, this platform leaves the socket unchanged.
        if (adapter != null) {
            adapter.configureTlsExtensions(sslSocket, hostname, protocols);
        }
    }

    @Override
    public String getSelectedProtocol(SSLSocket sslSocket) {
        Object element;
        Iterator it = this.socketAdapters.iterator();
        while (true) {
            if (!it.hasNext()) {
                element = null;
                break;
            }
            element = it.next();
            if (((SocketAdapter) element).matchesSocket(sslSocket)) {
                break;
            }
        }
        SocketAdapter adapter = (SocketAdapter) element;
        // A null result here also covers the case where no adapter accepted the socket.
        if (adapter != null) {
            return adapter.getSelectedProtocol(sslSocket);
        }
        return null;
    }

    @Override
    public boolean isCleartextTrafficPermitted(String hostname) {
        // Answers per host from the app's network security policy, so the result can differ
        // between hosts.
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }
}
