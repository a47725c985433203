/*
 * UTF-8 and hex helpers for ByteString. countUtf16Chars walks UTF-8 bytes to map a code point
 * index to a UTF-16 char index, and hexDigitValue maps one hex char to 0..15. commonWrite copies a
 * slice of a ByteString's bytes into a Buffer. Public one-line wrappers expose the private logic
 * and the hex table.
 */
package okio.internal;

import okio.Buffer;
import okio.ByteString;

public abstract class ByteStrings {
    /**
     * Lower-case hex digits as chars, indexed by nibble value.
     */
    private static final char[] HEX_DIGIT_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Example: for "a" followed by C3 A9, index 1 gives 1, and an index past the end, such as 5,
     * gives the full count 2.
     */
    public static final int codePointIndexToCharIndex(byte[] bytes, int codePointIndex) {
        return countUtf16Chars(bytes, codePointIndex);
    }

    /**
     * Throws IllegalArgumentException for any char outside 0-9, a-f and A-F.
     */
    public static final int decodeHexDigit(char c) {
        return hexDigitValue(c);
    }

    /**
     * Returns how many UTF-16 chars the first codePointIndex code points of UTF-8 bytes take, with
     * a pair counted for four-byte forms. It returns -1 if an earlier code point is malformed,
     * overlong, a surrogate, or a control character other than LF and CR. If the bytes end first,
     * the total is returned. Example: "a" then C3 A9 with index 2 gives 2.
     */
    private static final int countUtf16Chars(byte[] bytes, int codePointIndex) {
        int length = bytes.length;
        // pos walks the bytes, codePoints counts the code points passed, and charCount sums their
        // UTF-16 lengths. The result is charCount at the moment codePoints first equals
        // codePointIndex.
        int pos = 0;
        int codePoints = 0;
        int charCount = 0;
        while (pos < length) {
            int b0 = bytes[pos];
            // Java bytes are signed, so b0 >= 0 means 0..127, one single-byte character. Negative
            // values are lead or continuation bytes.
            if (b0 >= 0) {
                // The index check runs before any validity check, so index 0 always returns 0,
                // even for malformed input or an empty array.
                if (codePoints == codePointIndex) {
                    return charCount;
                }
                // Control characters are rejected, except LF (10) and CR (13).
                if ((b0 != 10 && b0 != 13 && ((b0 >= 0 && b0 < 32) || (127 <= b0 && b0 < 160))) || b0 == 65533) {
                    return -1;
                }
                charCount += b0 >= 65536 ? 2 : 1;
                pos++;
                codePoints++;
                // consume the rest of a run of single-byte characters
                while (pos < length) {
                    int b = bytes[pos];
                    if (b < 0) {
                        break;
                    }
                    pos++;
                    // pos has already moved past this byte but codePoints has not, so the check
                    // compares the count of characters before it.
                    if (codePoints == codePointIndex) {
                        return charCount;
                    }
                    if ((b != 10 && b != 13 && ((b >= 0 && b < 32) || (127 <= b && b < 160))) || b == 65533) {
                        return -1;
                    }
                    charCount += b >= 65536 ? 2 : 1;
                    codePoints++;
                }
            } else {
                // A sign-extended lead byte 110xxxxx shifted right by 5 is -2, which marks a
                // two-byte sequence.
                if (b0 >> 5 == -2) {
                    int last = pos + 1;
                    // A lead byte with too few bytes after it ends the walk: the count if the
                    // index falls exactly here, otherwise -1.
                    if (length <= last) {
                        if (codePoints == codePointIndex) {
                            return charCount;
                        }
                        return -1;
                    }
                    int b1 = bytes[last];
                    // A continuation byte must have the form 10xxxxxx.
                    if ((b1 & 192) != 128) {
                        if (codePoints == codePointIndex) {
                            return charCount;
                        }
                        return -1;
                    }
                    // XOR with 3968 cancels the sign bits and marker bits. Example: C3 A9 gives
                    // 0xE9.
                    int codePoint = (b1 ^ 3968) ^ (b0 << 6);
                    // Values below 128 are overlong and must use one byte.
                    if (codePoint < 128) {
                        // Example: C1 81 decodes to 65, which is below 128, so the walk ends with
                        // -1 unless the index is reached here.
                        if (codePoints == codePointIndex) {
                            return charCount;
                        }
                        return -1;
                    }
                    // Reaching the index is checked before the code point's own validity. A bad
                    // code point exactly at the index still yields the count.
                    if (codePoints == codePointIndex) {
                        return charCount;
                    }
                    if ((codePoint != 10 && codePoint != 13 && ((codePoint >= 0 && codePoint < 32) || (127 <= codePoint && codePoint < 160))) || codePoint == 65533) {
                        return -1;
                    }
                    if (!(codePoint >= 65536)) {
                        charCount++;
                    } else {
                        charCount += 2;
                    }
                    // Advances past both bytes of the sequence, so the outer loop next reads the
                    // following lead byte.
                    pos += 2;
                    codePoints++;
                } else if (b0 >> 4 == -2) {
                    int last = pos + 2;
                    if (length <= last) {
                        if (codePoints == codePointIndex) {
                            return charCount;
                        }
                        return -1;
                    }
                    int b1 = bytes[pos + 1];
                    if ((b1 & 192) != 128) {
                        if (codePoints == codePointIndex) {
                            return charCount;
                        }
                        return -1;
                    }
                    int b2 = bytes[last];
                    if ((b2 & 192) != 128) {
                        if (codePoints == codePointIndex) {
                            return charCount;
                        }
                        return -1;
                    }
                    // Builds the code point from the lead byte and its two continuation bytes.
                    // Example: E2 82 AC gives 8364, which passes every check below and adds one
                    // char.
                    int codePoint = ((b1 << 6) ^ ((-123008) ^ b2)) ^ (b0 << 12);
                    // Below 2048 the value fits in two bytes, so it is overlong. 55296..57343 are
                    // UTF-16 surrogates, which UTF-8 may not encode.
                    if (codePoint < 2048) {
                        if (codePoints == codePointIndex) {
                            return charCount;
                        }
                        return -1;
                    } else if (55296 <= codePoint && codePoint < 57344) {
                        if (codePoints == codePointIndex) {
                            return charCount;
                        }
                        return -1;
                    } else {
                        if (codePoints == codePointIndex) {
                            return charCount;
                        }
                        if ((codePoint != 10 && codePoint != 13 && ((codePoint >= 0 && codePoint < 32) || (127 <= codePoint && codePoint < 160))) || codePoint == 65533) {
                            return -1;
                        }
                        if (!(codePoint >= 65536)) {
                            charCount++;
                        } else {
                            charCount += 2;
                        }
                        pos += 3;
                        codePoints++;
                    }
                } else if (b0 >> 3 == -2) {
                    int last = pos + 3;
                    if (length <= last) {
                        if (codePoints == codePointIndex) {
                            return charCount;
                        }
                        return -1;
                    }
                    int b1 = bytes[pos + 1];
                    if ((b1 & 192) != 128) {
                        if (codePoints == codePointIndex) {
                            return charCount;
                        }
                        return -1;
                    }
                    int b2 = bytes[pos + 2];
                    if ((b2 & 192) != 128) {
                        if (codePoints == codePointIndex) {
                            return charCount;
                        }
                        return -1;
                    }
                    int b3 = bytes[last];
                    if ((b3 & 192) != 128) {
                        if (codePoints == codePointIndex) {
                            return charCount;
                        }
                        return -1;
                    }
                    int codePoint = ((b2 << 6) ^ ((3678080 ^ b3) ^ (b1 << 12))) ^ (b0 << 18);
                    // Above 1114111 is outside Unicode, and below 65536 fits in three bytes, so it
                    // is overlong. Both end the walk, as surrogates do.
                    if (codePoint > 1114111) {
                        if (codePoints == codePointIndex) {
                            return charCount;
                        }
                        return -1;
                    } else if (55296 <= codePoint && codePoint < 57344) {
                        if (codePoints == codePointIndex) {
                            return charCount;
                        }
                        return -1;
                    } else if (codePoint < 65536) {
                        if (codePoints == codePointIndex) {
                            return charCount;
                        }
                        return -1;
                    } else {
                        if (codePoints == codePointIndex) {
                            return charCount;
                        }
                        if ((codePoint != 10 && codePoint != 13 && ((codePoint >= 0 && codePoint < 32) || (127 <= codePoint && codePoint < 160))) || codePoint == 65533) {
                            return -1;
                        }
                        if (!(codePoint >= 65536)) {
                            charCount++;
                        } else {
                            // Every accepted four-byte code point is at least 65536 and takes a
                            // surrogate pair. Example: F0 9F 98 80 is 128512 and adds 2.
                            charCount += 2;
                        }
                        pos += 4;
                        codePoints++;
                    }
                } else if (codePoints == codePointIndex) {
                    return charCount;
                } else {
                    return -1;
                }
            }
        }
        // Reached when the bytes run out before the index. The full count is returned, not -1.
        return charCount;
    }

    public static final void commonWrite(ByteString byteString, Buffer buffer, int offset, int byteCount) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(byteString, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buffer, "buffer");
        // Copies byteCount bytes of the ByteString's backing array, starting at offset, into
        // buffer. Range checks are left to Buffer.write.
        buffer.write(byteString.getData$okio(), offset, byteCount);
    }

    /**
     * Example: 'a' (97) minus 'W' (87) gives 10, and 'A' (65) minus '7' (55) gives 10. Any other
     * char throws.
     */
    private static final int hexDigitValue(char c) {
        // All three ranges are half-open: ':' follows '9', 'g' follows 'f', and 'G' follows 'F'.
        if ('0' <= c && c < ':') {
            return c - '0';
        }
        if ('a' <= c && c < 'g') {
            return c - 'W';
        }
        if ('A' <= c && c < 'G') {
            return c - '7';
        }
        throw new IllegalArgumentException("Unexpected hex digit: " + c);
    }

    public static final char[] hexDigitChars() {
        return HEX_DIGIT_CHARS;
    }
}
