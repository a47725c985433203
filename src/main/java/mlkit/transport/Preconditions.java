/*
 * Bounds checks for the read-only list types. Each returns quietly on valid input and otherwise
 * throws IndexOutOfBoundsException with text formatted by MessageFormatter.
 */
package mlkit.transport;

/** Index checks that throw IndexOutOfBoundsException with a message naming the index. */
abstract class Preconditions {

  /** An element index must be in [0, size). */
  static int checkElementIndex(int index, int size, String desc) {
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException(badIndex(index, size, desc, "must be less than size"));
    }
    return index;
  }

  /** A position index must be in [0, size]. */
  static int checkPositionIndex(int index, int size, String desc) {
    if (index < 0 || index > size) {
      throw new IndexOutOfBoundsException(badIndex(index, size, desc, "must not be greater than size"));
    }
    return index;
  }

  static void checkPositionIndexes(int start, int end, int size) {
    // A range may be empty and may end at size. Example: size 4 accepts (0, 4) and (4, 4) but
    // rejects (3, 2) and (1, 5).
    if (start < 0 || end < start || end > size) {
      throw new IndexOutOfBoundsException(
          MessageFormatter.format("start index (%s) and end index (%s) must be in [0, %s]", start, end, size));
    }
  }

  /**
   * A negative index gets its own message, since comparing it with size would say nothing useful.
   * Otherwise the message combines desc, the index, the rule text and the size in that order.
   */
  private static String badIndex(int index, int size, String desc, String rule) {
    if (index < 0) {
      return MessageFormatter.format("%s (%s) must not be negative", desc, index);
    }
    return MessageFormatter.format("%s (%s) %s (%s)", desc, index, rule, size);
  }
}
