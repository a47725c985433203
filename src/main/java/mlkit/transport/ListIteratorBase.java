/*
 * Base for iterators over read-only lists. The three mutating methods are final and always throw
 * UnsupportedOperationException, so subclasses supply only navigation.
 */
package mlkit.transport;

import java.util.ListIterator;

/** A list iterator that cannot change its list. */
abstract class ListIteratorBase implements ListIterator {

  public final void remove() {
    throw new UnsupportedOperationException();
  }

  public final void set(Object e) {
    throw new UnsupportedOperationException();
  }

  public final void add(Object e) {
    throw new UnsupportedOperationException();
  }
}
