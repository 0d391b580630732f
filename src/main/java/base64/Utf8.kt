/*
 * Converts between Strings and byte arrays using UTF-8 in both directions.
 */
package base64

fun String.toUtf8Bytes(): ByteArray {
    return toByteArray(Charsets.UTF_8)
}

fun ByteArray.toUtf8String(): String {
    return String(this, Charsets.UTF_8)
}
