package mlkit.transport;

/** Where optional module events are sent. */
public interface Backend {
}
