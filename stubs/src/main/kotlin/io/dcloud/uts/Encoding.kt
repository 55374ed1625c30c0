// Stand-in runtime: bytes and text encodings of the script: Uint8Array, TextEncoder/TextDecoder
// (UTF-8), atob/btoa (Base64), encodeURIComponent/decodeURIComponent.
package io.dcloud.uts

import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.CodingErrorAction
import java.nio.charset.StandardCharsets
import java.util.Base64

/** A fixed-length array of bytes read and written as numbers 0..255. */
open class Uint8Array(private val bytes: ByteArray) : Iterable<Number> {
    constructor(length: Number) : this(ByteArray(length.toInt()))

    val length: Number get() = bytes.size

    operator fun get(index: Number): Number = bytes[index.toInt()].toInt() and 0xff
    operator fun set(index: Number, value: Number) { bytes[index.toInt()] = value.toInt().toByte() }

    /** The bytes themselves (shared, not copied). */
    fun toByteArray(): ByteArray = bytes

    override fun iterator(): Iterator<Number> = bytes.map { it.toInt() and 0xff }.iterator()
    override fun toString(): String = bytes.joinToString(",") { (it.toInt() and 0xff).toString() }
}

/** Bytes of a decodable value: Uint8Array, ByteArray, ByteBuffer, a list of numbers, or text. */
internal fun bytesOf(data: Any?): ByteArray = when (data) {
    null -> ByteArray(0)
    is Uint8Array -> data.toByteArray()
    is ByteArray -> data
    is ByteBuffer -> ByteArray(data.remaining()).also { data.duplicate().get(it) }
    is List<*> -> ByteArray(data.size) { (data[it] as Number).toInt().toByte() }
    is String -> data.toByteArray(StandardCharsets.UTF_8)
    else -> throw UTSError("cannot decode " + data.javaClass.simpleName)
}

open class TextEncoder {
    fun encode(input: String = ""): Uint8Array = Uint8Array(input.toByteArray(StandardCharsets.UTF_8))
}

open class TextDecoder(label: String = "utf-8") {
    val encoding: String = label.lowercase()
    private val charset = java.nio.charset.Charset.forName(if (encoding == "utf8") "utf-8" else encoding)
    fun decode(data: Any? = null): String = String(bytesOf(data), charset)
}

/** Base64 of [data]: its characters as bytes when all are below 256 (as the script), else UTF-8. */
fun btoa(data: String): String? {
    val bytes = if (data.all { it.code < 256 }) data.toByteArray(StandardCharsets.ISO_8859_1) else data.toByteArray(StandardCharsets.UTF_8)
    return Base64.getEncoder().encodeToString(bytes)
}

/** Text of Base64 [data]: UTF-8 where the bytes are UTF-8, else one character a byte; null if not Base64. */
fun atob(data: String): String? {
    val bytes = try { Base64.getDecoder().decode(data.filterNot { it.isWhitespace() }.let { it + "=".repeat((4 - it.length % 4) % 4) }) } catch (e: IllegalArgumentException) { return null }
    return try {
        StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT)
            .decode(ByteBuffer.wrap(bytes)).toString()
    } catch (e: CharacterCodingException) {
        String(bytes, StandardCharsets.ISO_8859_1)
    }
}

private const val URI_UNRESERVED = "-_.!~*'()"

/** Percent-encodes all but letters, digits and - _ . ! ~ * ' ( ) as UTF-8; null for a lone surrogate. */
fun encodeURIComponent(text: String): String? {
    val sb = StringBuilder()
    var i = 0
    while (i < text.length) {
        val c = text[i]
        if (c.code < 128 && (c.isLetterOrDigit() || c in URI_UNRESERVED)) { sb.append(c); i++; continue }
        val cp: Int
        if (Character.isHighSurrogate(c)) {
            if (i + 1 >= text.length || !Character.isLowSurrogate(text[i + 1])) return null
            cp = Character.toCodePoint(c, text[i + 1]); i += 2
        } else if (Character.isLowSurrogate(c)) return null
        else { cp = c.code; i++ }
        for (b in String(Character.toChars(cp)).toByteArray(StandardCharsets.UTF_8)) sb.append('%').append("%02X".format(b.toInt() and 0xff))
    }
    return sb.toString()
}

/** Decodes %XX sequences as UTF-8 ('+' stays); null for a malformed sequence. */
fun decodeURIComponent(text: String): String? {
    if ('%' !in text) return text
    val out = java.io.ByteArrayOutputStream()
    val sb = StringBuilder()
    var i = 0
    fun flush(): Boolean {
        if (out.size() == 0) return true
        val s = try {
            StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(out.toByteArray())).toString()
        } catch (e: CharacterCodingException) { return false }
        sb.append(s); out.reset(); return true
    }
    while (i < text.length) {
        val c = text[i]
        if (c == '%') {
            val hex = text.substring(i + 1, minOf(i + 3, text.length))
            val v = if (hex.length == 2) hex.toIntOrNull(16) else null
            if (v == null) return null
            out.write(v); i += 3
        } else {
            if (!flush()) return null
            sb.append(c); i++
        }
    }
    if (!flush()) return null
    return sb.toString()
}
