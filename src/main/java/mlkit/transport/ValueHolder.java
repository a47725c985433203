package mlkit.transport;

/** Delegates {@code toString} to the wrapped value. */
public abstract class ValueHolder {
  protected ValueHolder() {
  }

  protected abstract Object getValue();

  /**
   * Throws NullPointerException if getValue returns null.
   */
  @Override
  public final String toString() {
    return getValue().toString();
  }
}
