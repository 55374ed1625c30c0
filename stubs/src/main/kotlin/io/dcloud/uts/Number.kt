// Stand-in runtime: the script number model on the JVM. Any Kotlin Number is a script number;
// operators follow script arithmetic (division is real division, % keeps the dividend's sign,
// integral results come back as Int where they fit) and print like the script language does.
package io.dcloud.uts

import java.math.BigDecimal

/** An integral value of a whole number type (Int, Long, Short, Byte). */
internal fun isIntegral(n: Number): Boolean = n is Int || n is Long || n is Short || n is Byte

/** Narrows a computed value: whole numbers that fit an Int become Int, others stay Double. */
internal fun numberOf(d: Double): Number =
    if (d == java.lang.Math.rint(d) && !d.isInfinite() && d >= Int.MIN_VALUE && d <= Int.MAX_VALUE && !(d == 0.0 && 1.0 / d < 0)) d.toInt() else d

internal fun numberOf(l: Long): Number = if (l >= Int.MIN_VALUE && l <= Int.MAX_VALUE) l.toInt() else l

/** The script's text for a number: 5.0 prints as "5", 1e21 as "1e+21". */
fun jsNumberString(n: Number): String {
    if (isIntegral(n)) return n.toLong().toString()
    val d = n.toDouble()
    if (d.isNaN()) return "NaN"
    if (d.isInfinite()) return if (d > 0) "Infinity" else "-Infinity"
    if (d == 0.0) return "0"
    val a = kotlin.math.abs(d)
    if (a >= 1e21 || a < 1e-6) {
        val s = BigDecimal(d.toString()).stripTrailingZeros()
        val digits = s.unscaledValue().abs().toString()
        val exp = digits.length - 1 - s.scale()
        val mant = if (digits.length > 1) digits[0] + "." + digits.substring(1) else digits
        return (if (d < 0) "-" else "") + mant + "e" + (if (exp >= 0) "+" else "-") + kotlin.math.abs(exp)
    }
    return BigDecimal(d.toString()).stripTrailingZeros().toPlainString()
}

private fun arith(a: Number, b: Number, op: Char): Number {
    if (isIntegral(a) && isIntegral(b) && op != '/') {
        val x = a.toLong(); val y = b.toLong()
        return when (op) {
            '+' -> { val r = x + y; if (((x xor r) and (y xor r)) < 0) (x.toDouble() + y.toDouble()) else numberOf(r) }
            '-' -> { val r = x - y; if (((x xor y) and (x xor r)) < 0) (x.toDouble() - y.toDouble()) else numberOf(r) }
            '*' -> { val r = x.toDouble() * y.toDouble(); if (kotlin.math.abs(r) < 9.0e15) numberOf(x * y) else r }
            else -> if (y == 0L) Double.NaN else numberOf(x % y)
        }
    }
    val x = a.toDouble(); val y = b.toDouble()
    return numberOf(when (op) { '+' -> x + y; '-' -> x - y; '*' -> x * y; '/' -> x / y; else -> x % y })
}

operator fun Number.plus(other: Number): Number = arith(this, other, '+')
operator fun Number.plus(other: String): String = jsNumberString(this) + other
operator fun Number.minus(other: Number): Number = arith(this, other, '-')
operator fun Number.times(other: Number): Number = arith(this, other, '*')
operator fun Number.div(other: Number): Number = arith(this, other, '/')
operator fun Number.rem(other: Number): Number = arith(this, other, '%')
operator fun Number.unaryMinus(): Number = if (isIntegral(this)) arith(0, this, '-') else -this.toDouble()
operator fun Number.inc(): Number = arith(this, 1, '+')
operator fun Number.dec(): Number = arith(this, 1, '-')

/** NaN compares unequal; Kotlin wants an Int, so NaN reports "greater" (only `>` misleads). */
operator fun Number.compareTo(other: Number): Int =
    if (isIntegral(this) && isIntegral(other)) this.toLong().compareTo(other.toLong())
    else {
        val x = this.toDouble(); val y = other.toDouble()
        if (x < y) -1 else if (x > y) 1 else if (x == y) 0 else 1
    }

/** Numeric equality across number types (1 == 1.0); null only equals null. */
fun numberEquals(a: Number?, b: Number?): Boolean {
    if (a == null || b == null) return a == null && b == null
    if (isIntegral(a) && isIntegral(b)) return a.toLong() == b.toLong()
    return a.toDouble() == b.toDouble()
}

fun numberEquals(a: Any?, b: Any?): Boolean =
    if (a is Number && b is Number) numberEquals(a as Number?, b as Number?) else a == b

fun Number.toString(radix: Number): String {
    val r = radix.toInt()
    if (r == 10) return jsNumberString(this)
    if (isIntegral(this)) return java.lang.Long.toString(this.toLong(), r)
    val d = this.toDouble()
    if (d == java.lang.Math.rint(d) && !d.isInfinite()) return java.lang.Long.toString(d.toLong(), r)
    return jsNumberString(d)
}

fun Number.toFixed(digits: Number = 0): String {
    val d = this.toDouble()
    if (d.isNaN() || d.isInfinite()) return jsNumberString(d)
    return BigDecimal(d).setScale(digits.toInt(), java.math.RoundingMode.HALF_UP).toPlainString()
}

/** Number statics of the script language. */
object UTSNumber {
    fun isNaN(n: Any?): Boolean = n is Number && n.toDouble().isNaN()
}

fun isNaN(n: Any?): Boolean = when (n) {
    null -> false
    is Number -> n.toDouble().isNaN()
    is String -> parseFloat(n.trim()).toDouble().isNaN() && n.trim().isNotEmpty()
    else -> true
}

/** Leading integer of [s] in [radix] (prefix 0x allowed for 16), NaN if none. */
fun parseInt(s: String?, radix: Number? = null): Number {
    if (s == null) return Double.NaN
    var t = s.trim()
    var neg = false
    if (t.startsWith("-") || t.startsWith("+")) { neg = t[0] == '-'; t = t.substring(1) }
    var r = radix?.toInt() ?: 0
    if ((r == 0 || r == 16) && (t.startsWith("0x") || t.startsWith("0X"))) { t = t.substring(2); r = 16 }
    if (r == 0) r = 10
    if (r < 2 || r > 36) return Double.NaN
    var end = 0
    while (end < t.length && Character.digit(t[end], r) >= 0) end++
    if (end == 0) return Double.NaN
    val v = java.math.BigInteger(t.substring(0, end), r).toDouble()
    return numberOf(if (neg) -v else v)
}

fun parseInt(n: Number, radix: Number? = null): Number = parseInt(jsNumberString(n), radix)

private val floatPrefix = Regex("^[+-]?(Infinity|((\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?))")

/** Leading decimal number of [s], NaN if none. */
fun parseFloat(s: String?): Number {
    if (s == null) return Double.NaN
    val m = floatPrefix.find(s.trim()) ?: return Double.NaN
    val t = m.value
    val v = when {
        t.endsWith("Infinity") -> if (t.startsWith("-")) Double.NEGATIVE_INFINITY else Double.POSITIVE_INFINITY
        else -> t.toDouble()
    }
    return numberOf(v)
}

/** Script-style Math; results narrow to Int where whole. */
object Math {
    fun floor(x: Number): Number = numberOf(kotlin.math.floor(x.toDouble()))
    fun round(x: Number): Number = numberOf(kotlin.math.floor(x.toDouble() + 0.5))
    fun abs(x: Number): Number = if (isIntegral(x)) numberOf(kotlin.math.abs(x.toLong())) else numberOf(kotlin.math.abs(x.toDouble()))
    fun max(vararg xs: Number): Number {
        var r: Number = Double.NEGATIVE_INFINITY
        for (x in xs) { if (x.toDouble().isNaN()) return Double.NaN; if (x > r) r = x }
        return r
    }
    fun random(): Number = java.lang.Math.random()
}
