/*
 * Throws NullPointerException for a null key or value, checking the key first, so an entry with
 * both null reports the key.
 */
package mlkit.transport;

abstract class EntryPreconditions {

  static void checkEntry(Object key, Object value) {
    if (key == null) {
      throw new NullPointerException("null key in entry: null=" + value);
    } else if (value == null) {
      throw new NullPointerException("null value in entry: " + key + "=null");
    }
  }
}
