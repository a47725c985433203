/*
 * Reads elements by index through the list's get, while IndexedIterator tracks the position
 * against the size taken at construction.
 */
package mlkit.transport;

/** An iterator over an {@link ImmutableList}. */
final class ImmutableListIterator extends IndexedIterator {

  private final ImmutableList list;

  ImmutableListIterator(ImmutableList list, int index) {
    super(list.size(), index);
    this.list = list;
  }

  protected final Object get(int index) {
    return list.get(index);
  }
}
