/*
 * Wraps one Date; the constructor and _parseDate accept strings, numbers, Date or DayUts values.
 * startOf, endOf, add and subtract copy the wrapped time into a new Date, adjust the copy and
 * return a new DayUts, so no instance changes after construction. Comparisons and diffs reduce
 * both sides to epoch milliseconds, while format and toArray read local fields with the month made
 * one-based.
 */
package uni.UNI9AC334B

import io.dcloud.uts.Date
import io.dcloud.uts.Math
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts.compareTo
import io.dcloud.uts.div
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.padStart
import io.dcloud.uts.plus
import io.dcloud.uts.rem
import io.dcloud.uts.replace
import io.dcloud.uts.slice
import io.dcloud.uts.toString
import io.dcloud.uts.unaryMinus

open class DayUts {
	private var _date: Date
	constructor(date: Any?) {
		// Null or an empty string means the current time, as does any unhandled type; a Date
		// argument is copied through getTime so later changes to the caller's object do not reach
		// this one.
		this._date = (if ((date !== null) && (date != "")) {
			if (UTSAndroid.`typeof`(date) == "string") {
				Date(date as String)
			} else if (UTSAndroid.`typeof`(date) == "number") {
				Date(date as Number)
			} else if (date is Date) {
				Date(date.getTime())
			} else {
				Date()
			}
		} else {
			Date()
		})
	}
	open fun format(template: String): String {
		val year = this._date.getFullYear()
		val month = this._date.getMonth() + 1
		val day = this._date.getDate()
		val hour = this._date.getHours()
		val minute = this._date.getMinutes()
		val second = this._date.getSeconds()
		val millisecond = this._date.getMilliseconds()
		// Longer tokens go first so "YYYY" is not taken as "YY" and "MM" not as "M"; padded forms
		// reach two digits, so month 3 gives "03" for MM and "3" for M, and YY keeps the year's
		// last two digits.
		return template.replace("YYYY", year.toString(10)).replace("YY", year.toString(10).slice(-2.0)).replace("MM", month.toString(10).padStart(2.0, "0")).replace("M", month.toString(10)).replace("DD", day.toString(10).padStart(2.0, "0")).replace("D", day.toString(10)).replace("HH", hour.toString(10).padStart(2.0, "0")).replace("H", hour.toString(10)).replace("mm", minute.toString(10).padStart(2.0, "0")).replace("m", minute.toString(10)).replace("ss", second.toString(10).padStart(2.0, "0")).replace("s", second.toString(10)).replace("SSS", millisecond.toString(10).padStart(3.0, "0"))
	}
	open fun startOf(unit: String): DayUts {
		val date = Date(this._date.getTime())
		when (unit) {
			"day" -> {
				date.setHours(0.0)
				date.setMinutes(0.0)
				date.setSeconds(0.0)
				date.setMilliseconds(0.0)
			}
			"month" -> {
				date.setDate(1.0)
				date.setHours(0.0)
				date.setMinutes(0.0)
				date.setSeconds(0.0)
				date.setMilliseconds(0.0)
			}
			"week" -> {
				// getDay is 0 on Sunday, so weeks start on Sunday; values at or below zero roll
				// into the previous month, e.g. a Wednesday the 2nd becomes day -1, two days
				// before the 1st.
				date.setDate(date.getDate() - date.getDay())
				date.setHours(0.0)
				date.setMinutes(0.0)
				date.setSeconds(0.0)
				date.setMilliseconds(0.0)
			}
			"year" -> {
				date.setMonth(0.0)
				date.setDate(1.0)
				date.setHours(0.0)
				date.setMinutes(0.0)
				date.setSeconds(0.0)
				date.setMilliseconds(0.0)
			}
		}
		return DayUts(date)
	}
	open fun endOf(unit: String): DayUts {
		val date = Date(this._date.getTime())
		when (unit) {
			"day" -> {
				date.setHours(23.0)
				date.setMinutes(59.0)
				date.setSeconds(59.0)
				date.setMilliseconds(999.0)
			}
			"month" -> {
				// From day 1, so the next month set below does not overflow into the one after it.
				date.setDate(1.0)
				date.setMonth(date.getMonth() + 1)
				// Day 0 of the next month is the last day of the original one, e.g. the 30th of a
				// 30-day month.
				date.setDate(0.0)
				date.setHours(23.0)
				date.setMinutes(59.0)
				date.setSeconds(59.0)
				date.setMilliseconds(999.0)
			}
			"week" -> {
				val dayOfWeek = date.getDay()
				// Moves forward to Saturday, matching startOf's Sunday-based week; a Thursday the
				// 29th of a 30-day month rolls to the 1st of the next month.
				date.setDate(date.getDate() + (6 - dayOfWeek))
				date.setHours(23.0)
				date.setMinutes(59.0)
				date.setSeconds(59.0)
				date.setMilliseconds(999.0)
			}
			"year" -> {
				date.setMonth(11.0)
				date.setDate(31.0)
				date.setHours(23.0)
				date.setMinutes(59.0)
				date.setSeconds(59.0)
				date.setMilliseconds(999.0)
			}
		}
		return DayUts(date)
	}
	open fun isBefore(date: Any): Boolean {
		val otherDate = this._parseDate(date)
		return this._date.getTime() < otherDate.getTime()
	}
	open fun isAfter(date: Any): Boolean {
		val otherDate = this._parseDate(date)
		return this._date.getTime() > otherDate.getTime()
	}
	open fun isSame(date: Any): Boolean {
		val otherDate = this._parseDate(date)
		return numberEquals(this._date.getTime(), otherDate.getTime())
	}
	open fun diff(date: Any): Number {
		val otherDate = this._parseDate(date)
		return this._date.getTime() - otherDate.getTime()
	}
	open fun diffUnit(date: Any, unit: String): Number {
		val otherDate = this._parseDate(date)
		val diffTime = this._date.getTime() - otherDate.getTime()
		// Math.floor rounds toward negative infinity, so -1.5 days reports -2; an unrecognised
		// unit falls through to raw milliseconds.
		when (unit) {
			"day" -> return Math.floor(diffTime / (24.0 * 60.0 * 60.0 * 1000.0))
			"hour" -> return Math.floor(diffTime / (60.0 * 60.0 * 1000.0))
			"minute" -> return Math.floor(diffTime / (60.0 * 1000.0))
			"second" -> return Math.floor(diffTime / 1000.0)
			"millisecond" -> return diffTime
		}
		return diffTime
	}
	open fun add(value: Number, unit: String): DayUts {
		val date = Date(this._date.getTime())
		// Date normalizes out-of-range fields, so 5 days after the 30th of a 31-day month is the
		// 4th of the next; an unrecognised unit returns an unchanged copy.
		when (unit) {
			"day" -> date.setDate(date.getDate() + value)
			"hour" -> date.setHours(date.getHours() + value)
			"minute" -> date.setMinutes(date.getMinutes() + value)
			"second" -> date.setSeconds(date.getSeconds() + value)
			"month" -> date.setMonth(date.getMonth() + value)
			"year" -> date.setFullYear(date.getFullYear() + value)
		}
		return DayUts(date)
	}
	open fun subtract(value: Number, unit: String): DayUts {
		return this.add(-value, unit)
	}
	open fun valueOf(): Number {
		return this._date.getTime()
	}
	open fun getDays(): Number {
		// Day 0 of the next month is the last day of the current month
		return Date(this._date.getFullYear(), this._date.getMonth() + 1, 0).getDate()
	}
	open fun isLeapYear(): Boolean {
		val year = this._date.getFullYear()
		// Divisible by 4 but not by 100, unless divisible by 400: 1900 is not a leap year, 2000
		// is.
		return (numberEquals(year % 4, 0) && !numberEquals(year % 100, 0)) || numberEquals(year % 400, 0)
	}
	open fun getDay(): Number {
		return this._date.getDay()
	}
	open fun toDate(): Date {
		return Date(this._date.getTime())
	}
	open fun toArray(): UTSArray<Number> {
		// Month is one-based; milliseconds are left out.
		return _uA(this._date.getFullYear(), this._date.getMonth() + 1, this._date.getDate(), this._date.getHours(), this._date.getMinutes(), this._date.getSeconds())
	}
	private fun _parseDate(date: Any): Date {
		if (date is DayUts) {
			return date.toDate()
		} else if (date is Date) {
			// Returned without copying; the callers here only read getTime from it.
			return date
		} else if (UTSAndroid.`typeof`(date) == "string") {
			return Date(date as String)
		} else if (UTSAndroid.`typeof`(date) == "number") {
			return Date(date as Number)
		} else {
			return Date()
		}
	}
}
