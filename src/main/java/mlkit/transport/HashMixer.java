package mlkit.transport;

/** Scrambles the bits of a hash code. */
abstract class HashMixer {

  /**
   * Multiply, rotate, multiply. Products wrap on int overflow.
   */
  static int mix(int hash) {
    hash *= 0xcc9e2d51;
    hash = Integer.rotateLeft(hash, 15);
    hash *= 0x1b873593;

    return hash;
  }
}
