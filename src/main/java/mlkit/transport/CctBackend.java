package mlkit.transport;

import android.content.Context;

import com.google.android.datatransport.cct.CCTDestination;

import components.DoubleCheck;
import inject.Supplier;
import runtime.TransportRuntime;
import transport.Encoding;
import transport.TransportFactory;

/** Backend that sends through the CCT transport. */
public final class CctBackend implements Backend {

  // For json-encoded models.
  private Supplier jsonSender;
  // For proto-encoded models.
  private final Supplier protoSender;
  private final ModuleOptions options;

  public CctBackend(Context context, ModuleOptions options) {
    this.options = options;
    CCTDestination cct = CCTDestination.g;
    // initialize must run before getInstance is used.
    TransportRuntime.initialize(context);
    TransportFactory factory =
            TransportRuntime.getInstance().newFactory(cct);
    // jsonSender stays null when the destination does not support json, so users must check it.
    // protoSender is always set.
    if (cct.getSupportedEncodings().contains(Encoding.of("json"))) {
      jsonSender = new DoubleCheck(new JsonTransportSupplier(factory));
    }
    protoSender = new DoubleCheck(new ProtoTransportSupplier(factory));
  }
}
