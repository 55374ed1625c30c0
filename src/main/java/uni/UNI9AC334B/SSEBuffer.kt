/*
 * Turns a stream of text chunks into complete lines and then into SSE fields. add keeps any text
 * after the last line break in tail until a later chunk completes it, then hands the complete
 * lines to the companion parseLines. flush returns the unfinished remainder and empties the
 * buffer.
 */
package uni.UNI9AC334B

import io.dcloud.uts.Math
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.includes
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.replace
import io.dcloud.uts.slice
import io.dcloud.uts.split

open class SSEBuffer (tail: String = "") {
    open var tail: String = ""

    init {
        this.tail = tail
    }

    companion object {
        /**
         * Returns the kept fields in line order. A blank or whitespace-only line becomes a field
         * with an empty name and an empty value, which SSERequest treats as the end of an event.
         */
        fun parseLines(lines: UTSArray<String>): UTSArray<SSEField> {
            val out: UTSArray<SSEField> = UTSArray()
            lines.forEach(fun(ln: String){
                val field = SSEField("ignore", "")
                if (ln.trim() == "") {
                    field.field = "" // blank
                } else if (ln.startsWith(":")) {
                    return
                } else if (ln.includes(":")) {
                    val i = ln.indexOf(":")
                    field.field = ln.slice(0, i)
                    // All leading spaces are stripped, so "data:  hi" gives field data with value
                    // hi.
                    field.value = ln.slice(i + 1).replace(UTSRegExp("^ +", ""), "")
                } else {
                    field.field = ln
                }
                // Only event, data, id, retry and blank fields are kept; any other field name is
                // dropped.
                if (field.field == "event") {
                    out.push(field)
                } else if (field.field == "data") {
                    out.push(field)
                } else if (field.field == "id") {
                    out.push(field)
                } else if (field.field == "retry") {
                    out.push(field)
                } else if (field.field == "") {
                    out.push(field)
                }
            })
            return out
        }
    }

    /**
     * Example: with an empty tail, the chunk "data: a\nda" yields one data field with value a and
     * leaves "da" in tail.
     */
    open fun add(chunk: String): UTSArray<SSEField> {
        val buf = tail + chunk
        val i = Math.max(buf.lastIndexOf("\n"), buf.lastIndexOf("\r"))
        if (numberEquals(i, -1)) {
            this.tail = buf
            return UTSArray()
        } else {
            // A CRLF is one line end: the CR before the last LF is cut off with it.
            val completeText = buf.slice(0, if (buf.slice(i, i + 1) == "\n" && buf.slice(i - 1, i) == "\r") i - 1 else i)
            val remain = buf.slice(i + 1)
            this.tail = remain
            return parseLines(completeText.split(UTSRegExp("\\r\\n|\\r|\\n","")))
        }
    }

    /**
     * Returns the text that no line break has ended yet and resets tail to empty.
     */
    open fun flush(): String {
        val out = this.tail
        this.tail = ""
        return out
    }
}
