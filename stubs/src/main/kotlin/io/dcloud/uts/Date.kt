// Stand-in runtime: the script Date, a millisecond time value read and set in the JVM's local
// time zone. "Now" is the event loop's virtual clock. Out-of-range fields roll over as in the
// script (setDate(0) is the last day of the previous month).
package io.dcloud.uts

import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

open class Date {
    /** Milliseconds since the epoch; NaN for an invalid date. */
    private var time: Double

    constructor() { time = EventLoop.clock.toDouble() }
    constructor(ms: Number) { time = clip(ms.toDouble()) }
    constructor(text: String) { time = parseText(text) }
    constructor(year: Number, month: Number, day: Number = 1, hours: Number = 0, minutes: Number = 0, seconds: Number = 0, ms: Number = 0) {
        var y = year.toDouble()
        if (y in 0.0..99.0) y += 1900
        time = makeLocal(y, month.toDouble(), day.toDouble(), hours.toDouble(), minutes.toDouble(), seconds.toDouble(), ms.toDouble())
    }

    private fun local(): LocalDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(time.toLong()), ZoneId.systemDefault())
    private fun utc(): LocalDateTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(time.toLong()), ZoneOffset.UTC)
    private fun field(f: (LocalDateTime) -> Int): Number = if (time.isNaN()) Double.NaN else f(local())

    fun getTime(): Number = timeNumber(time)
    fun getFullYear(): Number = field { it.year }
    fun getMonth(): Number = field { it.monthValue - 1 }
    fun getDate(): Number = field { it.dayOfMonth }
    fun getDay(): Number = field { it.dayOfWeek.value % 7 }
    fun getHours(): Number = field { it.hour }
    fun getMinutes(): Number = field { it.minute }
    fun getSeconds(): Number = field { it.second }
    fun getMilliseconds(): Number = field { it.nano / 1_000_000 }

    /** Rebuilds the time from local fields, each replaced where given. */
    private fun setLocal(y: Number? = null, mo: Number? = null, d: Number? = null, h: Number? = null, mi: Number? = null, s: Number? = null, ms: Number? = null): Number {
        if (time.isNaN() && y == null) return Double.NaN
        val l = if (time.isNaN()) LocalDateTime.of(1970, 1, 1, 0, 0) else local()
        time = makeLocal(
            y?.toDouble() ?: l.year.toDouble(), mo?.toDouble() ?: (l.monthValue - 1).toDouble(), d?.toDouble() ?: l.dayOfMonth.toDouble(),
            h?.toDouble() ?: l.hour.toDouble(), mi?.toDouble() ?: l.minute.toDouble(), s?.toDouble() ?: l.second.toDouble(),
            ms?.toDouble() ?: (l.nano / 1_000_000).toDouble()
        )
        return getTime()
    }

    fun setFullYear(year: Number, month: Number? = null, day: Number? = null): Number = setLocal(y = year, mo = month, d = day)
    fun setMonth(month: Number, day: Number? = null): Number = setLocal(mo = month, d = day)
    fun setDate(day: Number): Number = setLocal(d = day)
    fun setHours(hours: Number, minutes: Number? = null, seconds: Number? = null, ms: Number? = null): Number = setLocal(h = hours, mi = minutes, s = seconds, ms = ms)
    fun setMinutes(minutes: Number, seconds: Number? = null, ms: Number? = null): Number = setLocal(mi = minutes, s = seconds, ms = ms)
    fun setSeconds(seconds: Number, ms: Number? = null): Number = setLocal(s = seconds, ms = ms)
    fun setMilliseconds(ms: Number): Number = setLocal(ms = ms)

    /** "2024-01-02T03:04:05.006Z". */
    fun toISOString(): String {
        if (time.isNaN()) throw UTSError("Invalid time value")
        // Years before 1 and after 9999 do not come out in the script's signed six-digit form
        // (+010000, -000001), because yyyy here prints the year of the era.
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(utc())
    }
    fun toJSON(): String? = if (time.isNaN()) null else toISOString()
    override fun toString(): String =
        if (time.isNaN()) "Invalid Date"
        else DateTimeFormatter.ofPattern("EEE MMM dd yyyy HH:mm:ss 'GMT'xx", java.util.Locale.US).format(local().atZone(ZoneId.systemDefault()))

    override fun equals(other: Any?): Boolean = this === other
    override fun hashCode(): Int = System.identityHashCode(this)

    companion object {
        fun now(): Number = EventLoop.clock

        private fun timeNumber(t: Double): Number = if (t.isNaN()) Double.NaN else t.toLong()

        private fun clip(t: Double): Double = if (t.isNaN() || kotlin.math.abs(t) > 8.64e15) Double.NaN else kotlin.math.truncate(t)

        private fun makeLocal(y: Double, mo: Double, d: Double, h: Double, mi: Double, s: Double, ms: Double): Double =
            makeTime(y, mo, d, h, mi, s, ms, ZoneId.systemDefault())

        /** Fields with rollover to a time value, in [zone] (UTC when null). */
        private fun makeTime(y: Double, mo: Double, d: Double, h: Double, mi: Double, s: Double, ms: Double, zone: ZoneId?): Double {
            if (listOf(y, mo, d, h, mi, s, ms).any { it.isNaN() || it.isInfinite() }) return Double.NaN
            // A year or rolled-over field that LocalDateTime cannot hold makes this throw, where
            // the script gives an invalid date. For example, new Date(1e10, 0) saturates y.toInt()
            // past LocalDateTime's year range.
            val ldt = LocalDateTime.of(y.toInt(), 1, 1, 0, 0)
                .plusMonths(mo.toLong()).plusDays(d.toLong() - 1).plusHours(h.toLong())
                .plusMinutes(mi.toLong()).plusSeconds(s.toLong()).plusNanos(ms.toLong() * 1_000_000)
            val instant = if (zone == null) ldt.toInstant(ZoneOffset.UTC) else ldt.atZone(zone).toInstant()
            return clip(instant.toEpochMilli().toDouble())
        }

        private val dateOnly = Regex("""^(\d{4})-(\d{2})(?:-(\d{2}))?$""")
        private val dateTime = Regex("""^(\d{4})[-/](\d{1,2})[-/](\d{1,2})(?:[T ](\d{1,2}):(\d{2})(?::(\d{2})(?:\.(\d{1,9}))?)?)?\s*(Z|[+-]\d{2}:?\d{2})?$""")

        /** ISO forms (date-only and zoned ones are UTC/offset times, others local), "YYYY/MM/DD HH:mm:ss". */
        private fun parseText(text: String): Double {
            val t = text.trim()
            dateOnly.matchEntire(t)?.let { m ->
                val (y, mo, d) = m.destructured
                return makeTime(y.toDouble(), mo.toDouble() - 1, (d.ifEmpty { "1" }).toDouble(), 0.0, 0.0, 0.0, 0.0, null)
            }
            dateTime.matchEntire(t)?.let { m ->
                val g = m.groupValues
                val ms = if (g[7].isEmpty()) 0.0 else (g[7] + "00").substring(0, 3).toDouble()
                val fields = doubleArrayOf(g[1].toDouble(), g[2].toDouble() - 1, g[3].toDouble(),
                    g[4].ifEmpty { "0" }.toDouble(), g[5].ifEmpty { "0" }.toDouble(), g[6].ifEmpty { "0" }.toDouble(), ms)
                if (fields[1] !in 0.0..11.0 || fields[2] !in 1.0..31.0 || fields[3] > 24 || fields[4] > 59 || fields[5] > 59) return Double.NaN
                if (g[8].isEmpty()) return makeLocal(fields[0], fields[1], fields[2], fields[3], fields[4], fields[5], fields[6])
                val utc = makeTime(fields[0], fields[1], fields[2], fields[3], fields[4], fields[5], fields[6], null)
                val off = if (g[8] == "Z") 0 else ZoneOffset.of(g[8].let { if (it.length == 5) it.substring(0, 3) + ":" + it.substring(3) else it }).totalSeconds
                return utc - off * 1000.0
            }
            // Non-ISO text that the script's Date.parse reads gives NaN here, because only ISO
            // offset forms are tried. This includes the toString() form above ("Tue Jan 02 2024
            // …") and the toUTCString() form.
            return try { OffsetDateTime.parse(t).toInstant().toEpochMilli().toDouble() } catch (e: Exception) { Double.NaN }
        }
    }
}
