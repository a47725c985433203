package mlkit.transport;

import com.google.android.datatransport.Transformer;

/** Passes json-encoded byte payloads through unchanged. */
public final class JsonBytesTransformer implements Transformer {

  /**
   * The cast throws ClassCastException for anything but a byte array.
   */
  public final Object apply(Object input) {
    return (byte[]) input;
  }
}
