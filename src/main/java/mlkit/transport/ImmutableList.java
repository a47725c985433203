/*
 * Read-only list base: subList and listIterator return views that read through this list. A
 * subclass that exposes a backing array overrides the three internal hooks together.
 */
package mlkit.transport;

import java.util.AbstractList;
import java.util.ListIterator;

/** A list that cannot be changed; a sub list is a view over it. */
abstract class ImmutableList extends AbstractList {

  /** The backing array, or null when the list has none. */
  Object[] internalArray() {
    return null;
  }

  /**
   * Meaningful only when internalArray returns non-null. The base throws, so a caller that skips
   * that check fails at once.
   */
  int internalArrayStart() {
    throw new UnsupportedOperationException();
  }

  int internalArrayEnd() {
    throw new UnsupportedOperationException();
  }

  @Override
  public ImmutableList subList(int fromIndex, int toIndex) {
    // Example: on a list of size 5, subList(2, 5) gives a view of length 3 starting at index 2,
    // and subList(3, 2) throws IndexOutOfBoundsException.
    Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
    return new SubList(this, fromIndex, toIndex - fromIndex);
  }

  @Override
  public ListIterator listIterator(int index) {
    return new ImmutableListIterator(this, index);
  }
}
