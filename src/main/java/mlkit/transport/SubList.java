/*
 * Views a window of a parent ImmutableList without copying. Index i maps to parent index offset +
 * i, and the internal array bounds are shifted by the same offset.
 */
package mlkit.transport;

final class SubList extends ImmutableList {
  final ImmutableList parent;
  final transient int offset;
  final transient int length;

  SubList(ImmutableList parent, int offset, int length) {
    this.parent = parent;
    this.offset = offset;
    this.length = length;
  }

  public final int size() {
    return length;
  }

  public final Object get(int index) {
    Preconditions.checkElementIndex(index, length, "index");
    return parent.get(index + offset);
  }

  /**
   * Re-bases the request on the parent: with offset 2, subList(1, 3) asks the parent for
   * subList(3, 5).
   */
  public final ImmutableList subList(int fromIndex, int toIndex) {
    Preconditions.checkPositionIndexes(fromIndex, toIndex, length);
    int offset = this.offset;
    return parent.subList(fromIndex + offset, toIndex + offset);
  }

  final int internalArrayEnd() {
    return parent.internalArrayStart() + offset + length;
  }

  final int internalArrayStart() {
    return parent.internalArrayStart() + offset;
  }

  final Object[] internalArray() {
    return parent.internalArray();
  }
}
