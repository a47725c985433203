/*
 * Each get asks the factory for a transport named for the ML SDK that sends byte arrays with json
 * encoding and passes payloads through unchanged.
 */
package mlkit.transport;

import com.google.firebase.inject.Provider;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.TransportFactory;

public final class JsonTransportSupplier implements Provider {

  public final TransportFactory transport;

  public JsonTransportSupplier(TransportFactory transport) {
    this.transport = transport;
  }

  public final Object get() {
    return transport.getTransport(
        "FIREBASE_ML_SDK", byte[].class, Encoding.of("json"), new JsonBytesTransformer());
  }
}
