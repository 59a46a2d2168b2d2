package pelnotia;

import java.nio.charset.StandardCharsets;

public final class PelnoTia {

    /**
     * Binary-searches a sorted, newline-separated byte array for the line that equals the
     * pattern items joined with '.', starting at item {@code patternStartIdx}.
     *
     * @param array           sorted byte array of newline-terminated lines to search.
     * @param patternByte     the pattern items to search for.
     * @param patternStartIdx index of the first pattern item to compare.
     * @return the matching line if found or {@code null} otherwise
     */
    public static final String search(PelnoTia searcher, byte[] array, byte[][] patternByte, int patternStartIdx) {

        int lastIdx = array.length;
        int firstIdx = 0;

        while (firstIdx < lastIdx) {
            int firstNLIdx;
            // Move back to the newline that precedes the middle of the range.
            for (firstNLIdx = (firstIdx + lastIdx) / 2; firstNLIdx > -1 && array[firstNLIdx] != '\n'; firstNLIdx--) {}

            int lineStart = firstNLIdx + 1;
            int offset = 1;
            int lastNLIdx;
            while (true) {
                lastNLIdx = lineStart + offset;
                if (array[lastNLIdx] == '\n') {
                    break;
                }
                offset++;
            }

            int arrayLen = lastNLIdx - lineStart;

            int patternIdx = patternStartIdx;
            boolean anyIndex = false;
            int patternTermIdx = 0;
            int matchedBytes = 0;
            int comparison;

            while (true) {
                int currentPatternChar;
                // Between two pattern items a '.' is compared.
                if (anyIndex) {
                    currentPatternChar = '.';
                    anyIndex = false;
                } else {
                    currentPatternChar = patternByte[patternIdx][patternTermIdx] & 0xff;
                }

                int currentArrayChar = array[lineStart + matchedBytes] & 0xff;

                // Compare vs array char.
                comparison = currentPatternChar - currentArrayChar;
                if (comparison != 0) {
                    break;
                }

                matchedBytes++;
                patternTermIdx++;

                if (matchedBytes == arrayLen) {
                    break;
                }

                if (patternByte[patternIdx].length != patternTermIdx) {
                    continue;
                }

                // Move to the next pattern item.
                if (patternIdx == patternByte.length - 1) {
                    break;
                }

                patternIdx++;
                anyIndex = true;
                patternTermIdx = -1;
            }

            if (comparison < 0) {
                lastIdx = firstNLIdx;
            } else if (comparison > 0) {
                firstIdx = lastNLIdx + 1;
            } else {
                int remainingArrayChars = arrayLen - matchedBytes;
                int patternTermsLen = patternByte[patternIdx].length - patternTermIdx;

                for (int i = patternIdx + 1; i < patternByte.length; i++) {
                    patternTermsLen += patternByte[i].length;
                }

                // The line is longer than the rest of the pattern.
                if (patternTermsLen < remainingArrayChars) {
                    lastIdx = firstNLIdx;
                }
                // The rest of the pattern is longer than the line.
                else if (patternTermsLen > remainingArrayChars) {
                    firstIdx = lastNLIdx + 1;
                }
                // Match
                else {
                    return new String(array, lineStart, arrayLen, StandardCharsets.UTF_8);
                }
            }
        }

        return null;
    }
}
