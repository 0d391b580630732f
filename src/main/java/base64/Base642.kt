/*
 * Encodes byte arrays to Base64 text and decodes Base64 text back to bytes. Encoding takes the
 * input three bytes at a time and turns each group into four symbols from an alphabet table. A
 * last group of one or two bytes is padded with '='. Decoding accepts both the '+/' and the '-_'
 * symbols in one pass and skips whitespace. It builds up 6-bit values in an Int and writes three
 * bytes for every four symbols. It returns null on an illegal character or a lone final symbol.
 */
package base64

private val standardAlphabet: ByteArray = AlphabetHolder.fromString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").bytes()
private val urlSafeAlphabet: ByteArray = AlphabetHolder.fromString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_").bytes()

fun ByteArray.encode(map: ByteArray = standardAlphabet): String {
    // Output length is rounded up to a whole number of four-symbol groups, e.g. 5 bytes gives
    // (5+2)/3*4 = 8 symbols.
    val dst = ByteArray((this.size + 2) / 3 * 4)
    // n is the largest multiple of three not above the size, e.g. 5 gives 3, so the loop never
    // reads past a complete group.
    val n = this.size - this.size % 3
    var si = 0
    var di = 0

    // Encode every complete group of three bytes into four characters.
    while (si < n) {
        val b0 = this[si++]
        val b1 = this[si++]
        val b2 = this[si++]
        // Masking with 0xff before shifting removes sign extension, so a negative byte still
        // yields an index in 0..63.
        dst[di++] = map[b0.toInt() and 0xff shr 2]
        dst[di++] = map[b0.toInt() and 0x03 shl 4 or (b1.toInt() and 0xff shr 4)]
        dst[di++] = map[b1.toInt() and 0x0f shl 2 or (b2.toInt() and 0xff shr 6)]
        dst[di++] = map[b2.toInt() and 0x3f]
    }

    // still have some leftover to encode
    if (this.size - si == 1) {
        // One leftover byte gives 8 bits, which fill one full symbol plus 2 bits of a second, so
        // two '=' complete the group.
        val b0 = this[si++]
        dst[di++] = map[b0.toInt() and 0xff shr 2]
        dst[di++] = map[b0.toInt() and 0x03 shl 4]
        dst[di++] = '='.code.toByte()
        dst[di++] = '='.code.toByte()
    } else if (this.size - si == 2) {
        val b0 = this[si++]
        val b1 = this[si++]
        dst[di++] = map[b0.toInt() and 0xff shr 2]
        dst[di++] = map[b0.toInt() and 0x03 shl 4 or (b1.toInt() and 0xff shr 4)]
        dst[di++] = map[b1.toInt() and 0x0f shl 2]
        dst[di++] = '='.code.toByte()
    }
    return dst.toUtf8String()
}

fun String.decode(): ByteArray? {
    var end = length

    // Ignore trailing padding and whitespace.
    while (end > 0) {
        val ch = this[end - 1]
        if (ch == '=' || ch == '\n' || ch == '\r' || ch == ' ' || ch == '\t') {
            end--
        } else break
    }
    // Upper bound on output bytes at 6 bits per remaining character, e.g. 8 characters give 6;
    // embedded whitespace inflates it, and the result is trimmed at the end.
    val tail = (end * 6L / 8L).toInt()
    val b = ByteArray(tail)
    var current = 0
    var idx = 0
    var v = 0
    var i = 0
    while (i < end) {
        val c = this[i]
        if (c in 'A'..'Z') {
            v = v shl 6 or c.code - 65

        } else if (c in 'a'..'z') {
            v = v shl 6 or (c.code - 97 + 26)

        } else if (c in '0'..'9') {
            v = v shl 6 or (c.code - 48 + 26 + 26)

        } else if (c == '+' || c == '-') {
            v = v shl 6 or 62

        } else if (c == '/' || c == '_') {
            v = v shl 6 or 63

        } else if (c == '\n' || c == '\r' || c == ' ' || c == '\t') {
            i++
            continue
        } else return null
        // idx counts symbols in the current group of four; v is never reset, and each write keeps
        // only its low 24 bits through toByte.
        idx++
        if (idx % 4 == 0) {
            idx = 0
            b[current] = (v shr 16).toByte()
            b[current + 1] = (v shr 8).toByte()
            b[current + 2] = v.toByte()
            current += 3
        }
        i++
    }
    // A single symbol carries only 6 bits, too few for one byte.
    if (idx == 1) {
        return null
    } else if (idx == 2) {
        // Two symbols hold 12 bits, and the top 8 form the byte, e.g. "TQ" gives v = 19*64+16 =
        // 1232 and 1232 shr 4 = 77.
        b[current] = (v shl 12 shr 16).toByte()
        current++
    } else if (idx == 3) {
        // Three symbols hold 18 bits, and shifting by 6 lines them up as if a zero fourth symbol
        // followed, so the top two bytes can be taken.
        v = v shl 6
        b[current] = (v shr 16).toByte()
        b[current + 1] = (v shr 8).toByte()
        current += 2
    }
    if (current == b.size) {
        return b
    }
    val r = b.copyOf(current)
    return r
}
