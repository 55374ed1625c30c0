// Stand-in runtime: the view layer's normalizers for class, style and text.
package io.dcloud.uniapp.vue.shared

import io.dcloud.uts.Map

/** Normalizes a class value (string, list, or map of name to flag) to one string. */
fun _nC(v: Any?): String = when (v) {
    null -> ""
    is String -> v
    is List<*> -> v.map { _nC(it) }.filter { it.isNotEmpty() }.joinToString(" ")
    is kotlin.collections.Map<*, *> -> v.filter { isTrue(it.value) }.keys.joinToString(" ")
    else -> v.toString()
}

/** Normalizes a style value to a map of property to value. */
fun _nS(v: Any?): Map<String, Any?> {
    val out = Map<String, Any?>()
    when (v) {
        is String -> v.split(";").forEach { d ->
            val i = d.indexOf(':')
            if (i > 0) out[d.substring(0, i).trim()] = d.substring(i + 1).trim()
        }
        is List<*> -> v.forEach { out.putAll(_nS(it)) }
        is kotlin.collections.Map<*, *> -> v.forEach { (k, x) -> out[k.toString()] = x }
    }
    return out
}

/** The long name of _nS. */
fun normalizeStyle(v: Any?): Map<String, Any?> = _nS(v)

/** Text of an interpolation. */
fun _tD(v: Any?): String = when (v) {
    null -> ""
    is Double -> if (v == Math.floor(v) && !v.isInfinite() && Math.abs(v) < 1e15) v.toLong().toString() else v.toString()
    is Float -> _tD(v.toDouble())
    is String -> v
    is List<*>, is kotlin.collections.Map<*, *>, is io.dcloud.uts.UTSObject -> io.dcloud.uts.JSON.stringify(v)
    else -> v.toString()
}

fun isTrue(v: Any?): Boolean = when (v) {
    null -> false
    is Boolean -> v
    is Number -> v.toDouble() != 0.0 && !v.toDouble().isNaN()
    is String -> v.isNotEmpty()
    else -> true
}
