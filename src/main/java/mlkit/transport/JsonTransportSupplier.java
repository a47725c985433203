package mlkit.transport;

import inject.Supplier;
import transport.Encoding;
import transport.TransportFactory;

public final class JsonTransportSupplier implements Supplier {

  public final TransportFactory transport;

  public JsonTransportSupplier(TransportFactory transport) {
    this.transport = transport;
  }

  /**
   * Transport under FIREBASE_ML_SDK that sends byte payloads as json, unchanged.
   */
  public final Object get() {
    return transport.getTransport(
        "FIREBASE_ML_SDK", byte[].class, Encoding.of("json"), new JsonBytesTransformer());
  }
}
