// Stand-in runtime: script string methods as String extensions taking Number positions (clamped,
// never throwing, as in the script), and the script RegExp over java.util.regex.
package io.dcloud.uts

import java.util.regex.Matcher
import kotlin.text.replace as replaceAllText
import java.util.regex.Pattern

/** A position argument clamped to 0..len (NaN counts as 0). */
private fun clampPos(n: Number?, len: Int, default: Int): Int {
    if (n == null) return default
    val d = n.toDouble()
    if (d.isNaN()) return 0
    return d.coerceIn(0.0, len.toDouble()).toInt()
}

/** Characters [s] to [e] (exclusive), without the script clamping (internal use). */
private fun String.part(s: Int, e: Int = length): String = subSequence(s, e).toString()

/** A slice position: negative counts from the end. */
private fun slicePos(n: Number?, len: Int, default: Int): Int {
    if (n == null) return default
    val d = n.toDouble()
    if (d.isNaN()) return 0
    val i = if (d < 0) len + d else d
    return i.coerceIn(0.0, len.toDouble()).toInt()
}

fun String.charAt(index: Number): String {
    val i = index.toDouble()
    return if (i >= 0 && i < length) this[i.toInt()].toString() else ""
}

/** Characters from [start] to [end] (exclusive); bounds clamp and swap as in the script. */
fun String.substring(start: Number, end: Number? = null): String {
    var s = clampPos(start, length, 0)
    var e = clampPos(end, length, length)
    if (s > e) { val t = s; s = e; e = t }
    return this.part(s, e)
}

/** Characters from [start] to [end] (exclusive); negative positions count from the end. */
fun String.slice(start: Number = 0, end: Number? = null): String {
    val s = slicePos(start, length, 0)
    val e = slicePos(end, length, length)
    return if (e > s) this.part(s, e) else ""
}

fun String.indexOf(search: String, position: Number = 0): Number =
    (this as CharSequence).indexOf(search, clampPos(position, length, 0))

fun String.lastIndexOf(search: String, position: Number? = null): Number =
    (this as CharSequence).lastIndexOf(search, clampPos(position, length, length))

fun String.includes(search: String, position: Number = 0): Boolean =
    (this as CharSequence).indexOf(search, clampPos(position, length, 0)) >= 0

fun String.toLowerCase(): String = this.lowercase()

fun String.padStart(targetLength: Number, padString: String = " "): String {
    val n = targetLength.toInt() - length
    if (n <= 0 || padString.isEmpty()) return this
    return (padString as CharSequence).repeat(n / padString.length + 1).part(0, n) + this
}

/** Splits on [separator]; "" splits into characters; [limit] caps the parts. */
fun String.split(separator: String, limit: Number? = null): UTSArray<String> {
    val parts: List<String> = if (separator.isEmpty()) this.map { it.toString() } else (this as CharSequence).split(separator)
    return UTSArray(if (limit == null) parts else parts.take(limit.toInt()))
}

fun String.split(separator: UTSRegExp, limit: Number? = null): UTSArray<String> {
    val out = UTSArray<String>()
    val m = separator.pattern.matcher(this)
    var last = 0
    while (m.find()) {
        if (m.end() == m.start() && (m.start() == 0 || m.start() == length)) continue
        out.add(this.part(last, m.start()))
        for (g in 1..m.groupCount()) @Suppress("UNCHECKED_CAST") (out as UTSArray<String?>).add(m.group(g))
        last = m.end()
    }
    out.add(this.part(last))
    return if (limit == null) out else UTSArray(out.take(limit.toInt()))
}

/** Replaces the first occurrence of [search] ($& $$ $` $' patterns apply). */
fun String.replace(search: String, replacement: String): String {
    val i = (this as CharSequence).indexOf(search)
    if (i < 0) return this
    val rep = expandReplacement(replacement, search, i, this, emptyList(), emptyMap())
    return this.part(0, i) + rep + this.part(i + search.length)
}

/** Replaces the first match of [regex], or every match when it is global ($1, $<name>, $& ...). */
fun String.replace(regex: UTSRegExp, replacement: String): String =
    regex.replaceIn(this) { m -> expandReplacement(replacement, m.group(), m.start(), this, (1..m.groupCount()).map { m.group(it) }, regex.namedGroups(m)) }

fun String.replace(regex: UTSRegExp, replacer: (match: String) -> String): String =
    regex.replaceIn(this) { m -> replacer(m.group()) }

/** Like exec for a non-global regex; all matched texts for a global one; null without a match. */
fun String.match(regex: UTSRegExp): UTSArray<String?>? {
    if (!regex.global) { regex.lastIndex = 0; return regex.exec(this) }
    val m = regex.pattern.matcher(this)
    val out = UTSArray<String?>()
    while (m.find()) out.add(m.group())
    regex.lastIndex = 0
    return if (out.isEmpty()) null else out
}

private fun expandReplacement(rep: String, matched: String, pos: Int, input: String, groups: List<String?>, named: kotlin.collections.Map<String, String?>): String {
    if (!rep.contains('$')) return rep
    val sb = StringBuilder()
    var i = 0
    while (i < rep.length) {
        val c = rep[i]
        if (c != '$' || i + 1 >= rep.length) { sb.append(c); i++; continue }
        val n = rep[i + 1]
        when {
            n == '$' -> { sb.append('$'); i += 2 }
            n == '&' -> { sb.append(matched); i += 2 }
            n == '`' -> { sb.append(input, 0, pos); i += 2 }
            n == '\'' -> { sb.append(input.part(minOf(input.length, pos + matched.length))); i += 2 }
            n.isDigit() && groups.isNotEmpty() -> {
                var k = n - '0'; var len = 2
                if (i + 2 < rep.length && rep[i + 2].isDigit() && (k * 10 + (rep[i + 2] - '0')) <= groups.size) { k = k * 10 + (rep[i + 2] - '0'); len = 3 }
                if (k in 1..groups.size) { sb.append(groups[k - 1] ?: ""); i += len } else { sb.append(c); i++ }
            }
            n == '<' && named.isNotEmpty() -> {
                val close = rep.indexOf('>', i)
                if (close < 0) { sb.append(c); i++ } else { sb.append(named[rep.part(i + 2, close)] ?: ""); i = close + 1 }
            }
            else -> { sb.append(c); i++ }
        }
    }
    return sb.toString()
}

/** The script RegExp: flags g (global), i, m, s, y (sticky), u. */
open class UTSRegExp(source: String, flags: String = "") {
    val source: String = source
    val flags: String = flags
    val global: Boolean = 'g' in flags
    val ignoreCase: Boolean = 'i' in flags
    val multiline: Boolean = 'm' in flags
    val sticky: Boolean = 'y' in flags
    var lastIndex: Number = 0

    internal val pattern: Pattern = Pattern.compile(
        source.replaceAllText("[^]", "[\\s\\S]"),
        (if (ignoreCase) Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE else 0) or
            (if (multiline) Pattern.MULTILINE else 0) or (if ('s' in flags) Pattern.DOTALL else 0)
    )

    private val groupNames: List<String> = Regex("\\(\\?<([a-zA-Z][a-zA-Z0-9]*)>").findAll(source).map { it.groupValues[1] }.toList()

    internal fun namedGroups(m: Matcher): kotlin.collections.Map<String, String?> = groupNames.associateWith { m.group(it) }

    /** The next match from lastIndex (global/sticky) or from the start: the match then its groups. */
    fun exec(input: String): UTSArray<String?>? {
        val from = if (global || sticky) lastIndex.toInt() else 0
        if (from > input.length) { lastIndex = 0; return null }
        val m = pattern.matcher(input)
        val found = if (sticky) m.region(from, input.length).lookingAt() else m.find(from)
        if (!found) { if (global || sticky) lastIndex = 0; return null }
        if (global || sticky) lastIndex = m.end()
        val out = UTSArray<String?>()
        out.add(m.group())
        for (g in 1..m.groupCount()) out.add(m.group(g))
        return out
    }

    fun test(input: String): Boolean = exec(input) != null

    internal fun replaceIn(input: String, rep: (Matcher) -> String): String {
        val m = pattern.matcher(input)
        val sb = StringBuilder()
        var last = 0
        var pos = 0
        while (pos <= input.length && m.find(pos)) {
            sb.append(input, last, m.start()).append(rep(m))
            last = m.end()
            if (!global) break
            pos = if (m.end() == m.start()) m.end() + 1 else m.end()
        }
        sb.append(input, last, input.length)
        lastIndex = 0
        return sb.toString()
    }

    override fun toString(): String = "/$source/$flags"
}
