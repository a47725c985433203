/*
 * Reads lines from okio Buffers and matches their leading bytes against a flattened trie.
 * readUtf8Line consumes one line and its terminator, given the index of the LF. selectPrefix walks
 * the trie across the circular segment list without consuming any bytes. It returns the index of
 * the longest option matched, -1 for none, or -2 when selectTruncated is set and the input ends
 * partway through a candidate. selectPrefixDefault resolves the default flag and delegates.
 */
package okio.internal;

import okio._JvmPlatformKt;
import okio.Buffer;
import okio.Options;
import okio.Segment;

import kotlin.jvm.internal.Intrinsics;

public abstract class Buffers {
    /**
     * Lower-case hex digits as bytes, indexed by nibble value 0 to 15.
     */
    private static final byte[] HEX_DIGIT_BYTES = _JvmPlatformKt.asUtf8ToByteArray("0123456789abcdef");

    public static final byte[] hexDigitBytes() {
        return HEX_DIGIT_BYTES;
    }

    /**
     * A CR (13) directly before index newline is left out of the line, and two terminator bytes
     * are skipped instead of one, so CR LF goes as a unit. newline <= 0 never looks back, so getByte is
     * never asked for index -1.
     */
    public static final String readUtf8Line(Buffer buffer, long newline) throws java.io.EOFException {
        String line;
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        // Example: with "ab\r\ncd" and newline 3, byte 2 is 13, so "ab" is read and two bytes are
        // skipped, leaving "cd". With "ab\ncd" and newline 2, "ab" is read and one byte is
        // skipped.
        if (newline <= 0 || buffer.getByte(newline - 1) != 13) {
            line = buffer.readUtf8(newline);
            buffer.skip(1L);
        } else {
            line = buffer.readUtf8(newline - 1);
            buffer.skip(2L);
        }
        return line;
    }

    /**
     * Matches the buffer's leading bytes against the trie in options. Each node starts with
     * nodeSize and a match index (-1 for none). A negative nodeSize is a scan of -nodeSize bytes
     * followed by one next value. A positive one lists nodeSize candidate bytes and then nodeSize
     * next values. A next value >= 0 is the result, and a negative one is minus the trie offset of
     * the following node.
     */
    public static final int selectPrefix(Buffer buffer, Options options, boolean selectTruncated) {
        Intrinsics.checkNotNullParameter(buffer, "<this>");
        Intrinsics.checkNotNullParameter(options, "options");
        // Segments are read directly from head and no bytes are consumed, so the buffer is
        // unchanged whatever this returns.
        Segment head = buffer.head;
        // An empty buffer matches nothing, so it reports truncation or no match at once.
        if (head == null) {
            return selectTruncated ? -2 : -1;
        }
        byte[] data = head.data;
        int pos = head.pos;
        int limit = head.limit;
        int[] trie = options.getTrie$okio();
        Segment segment = head;
        int prefixIndex = -1;
        int triePos = 0;
        navigate:
        while (true) {
            // triePos points at a node start here: 0 on the first pass, then -next after each
            // negative next value.
            int nodeSize = trie[triePos];
            int matchIndex = trie[triePos + 1];
            // triePos now points past the two header ints, at the node's scan bytes or candidate
            // bytes.
            triePos += 2;
            // Remembers the longest complete option seen so far. It is returned when a later byte
            // fails to match.
            if (matchIndex != -1) {
                prefixIndex = matchIndex;
            }
            // Null means the previous step used the last input byte. The loop came round once more
            // only to record this node's match index.
            if (segment == null) {
                break;
            }
            int next;
            int nextPos;
            if (nodeSize < 0) {
                // scan node: the next -nodeSize bytes must match in order
                int scanEnd = triePos + nodeSize * -1;
                while (true) {
                    nextPos = pos + 1;
                    // Masked to 0..255 because the trie holds bytes as unsigned ints.
                    int b = data[pos] & 0xff;
                    int nextTriePos = triePos + 1;
                    if (b != trie[triePos]) {
                        return prefixIndex;
                    }
                    // True when the byte just compared was the last one of this scan.
                    boolean scanDone = nextTriePos == scanEnd;
                    // Segments form a circular list, so following next from the tail leads back to
                    // head.
                    if (nextPos == limit) {
                        Intrinsics.checkNotNull(segment);
                        segment = segment.next;
                        Intrinsics.checkNotNull(segment);
                        nextPos = segment.pos;
                        data = segment.data;
                        limit = segment.limit;
                        // Wrapping back to head means the buffer is used up. If this happens
                        // inside a scan, the input ends partway through a candidate.
                        if (segment == head) {
                            if (!scanDone) {
                                break navigate;
                            }
                            // A null segment makes the next loop pass record that node's match
                            // index and then stop.
                            segment = null;
                        }
                    }
                    if (scanDone) {
                        // A scan node has exactly one next value, stored right after its scan
                        // bytes.
                        next = trie[nextTriePos];
                        break;
                    }
                    pos = nextPos;
                    triePos = nextTriePos;
                }
            } else {
                // select node: one of nodeSize candidate bytes picks the branch
                nextPos = pos + 1;
                // A select node reads just one input byte, and input advances only when some
                // candidate equals it.
                int b = data[pos] & 0xff;
                int selectEnd = triePos + nodeSize;
                while (true) {
                    if (triePos == selectEnd) {
                        // No candidate byte matched, so the longest complete option seen earlier
                        // is the answer.
                        return prefixIndex;
                    }
                    if (b == trie[triePos]) {
                        // The next values sit nodeSize slots after the candidate bytes, one for
                        // each candidate in the same order.
                        next = trie[triePos + nodeSize];
                        // The next segment is loaded before the branch is taken, so the following
                        // node starts reading at that segment's pos.
                        if (nextPos == limit) {
                            segment = segment.next;
                            Intrinsics.checkNotNull(segment);
                            nextPos = segment.pos;
                            data = segment.data;
                            limit = segment.limit;
                            if (segment == head) {
                                segment = null;
                            }
                        }
                        break;
                    }
                    triePos++;
                }
            }
            if (next >= 0) {
                return next;
            }
            // Example: next -12 continues the walk at the node that starts at trie[12].
            triePos = -next;
            pos = nextPos;
        }
        // Input ran out while a longer option could still match. -2 asks the caller for more
        // bytes.
        if (selectTruncated) {
            return -2;
        }
        // Still -1 if no complete option was seen before the input ran out.
        return prefixIndex;
    }

    /**
     * Bit 2 of mask means the caller left selectTruncated at its default, false.
     */
    public static int selectPrefixDefault(Buffer buffer, Options options, boolean selectTruncated, int mask, Object unused) {
        // Mask bits other than 2 are ignored, and the last parameter is never read.
        if ((mask & 2) != 0) {
            selectTruncated = false;
        }
        return selectPrefix(buffer, options, selectTruncated);
    }
}
