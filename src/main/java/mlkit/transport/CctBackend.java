/*
 * Sets up CCT transport senders for ML payloads. It initializes the transport runtime, builds a
 * factory for the CCT destination, and wraps the json and proto transport suppliers in lazy
 * providers, so no transport is fetched before first use.
 */
package mlkit.transport;

import android.content.Context;

import com.google.android.datatransport.cct.CCTDestination;

import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.TransportFactory;

/** Backend that sends through the CCT transport. */
public final class CctBackend implements Backend {

  // For json-encoded models.
  private Provider jsonSender;
  // For proto-encoded models.
  private final Provider protoSender;
  private final ModuleOptions options;

  public CctBackend(Context context, ModuleOptions options) {
    this.options = options;
    CCTDestination cct = CCTDestination.INSTANCE;
    TransportRuntime.initialize(context);
    TransportFactory factory =
            TransportRuntime.getInstance().newFactory(cct);
    // The json sender is created only when the destination supports json encoding; otherwise
    // jsonSender stays null, while the proto sender is always created.
    if (cct.getSupportedEncodings().contains(Encoding.of("json"))) {
      jsonSender = new Lazy(new JsonTransportSupplier(factory));
    }
    protoSender = new Lazy(new ProtoTransportSupplier(factory));
  }
}
