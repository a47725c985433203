/*
 * Walks a fixed-size sequence with one cursor between elements: next reads at the cursor and then
 * advances, and previous steps back and then reads. Subclasses supply only get.
 */
package mlkit.transport;

import java.util.NoSuchElementException;

/** Basic implementation of {@link java.util.ListIterator} for a fixed-size list. */
abstract class IndexedIterator extends ListIteratorBase
{

  private final int size;
  private int position;

  /**
   * For example, with size 3 starting at position 1, next returns get(1) and moves to 2, and
   * previous then returns get(1) again.
   */
  protected IndexedIterator(int size, int position) {
    Preconditions.checkPositionIndex(position, size, "index");
    this.size = size;
    this.position = position;
  }

  /** Returns the element with the specified index. */
  protected abstract Object get(int index);

  public final boolean hasNext() {
    return position < size;
  }

  public final boolean hasPrevious() {
    return position > 0;
  }

  public final Object next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    return get(position++);
  }

  public final int nextIndex() {
    return position;
  }

  public final Object previous() {
    if (!hasPrevious()) {
      throw new NoSuchElementException();
    }
    return get(--position);
  }

  public final int previousIndex() {
    return position - 1;
  }
}
