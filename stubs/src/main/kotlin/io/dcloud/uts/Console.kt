// Stand-in runtime: console (to standard error, one prefixed line a call, script values printed
// readably) and the timer globals on the event loop's virtual clock.
package io.dcloud.uts

object console {
    fun log(vararg args: Any?) = print("log", args)
    fun warn(vararg args: Any?) = print("warn", args)
    fun error(vararg args: Any?) = print("error", args)

    private fun print(level: String, args: Array<out Any?>) {
        System.err.println("[console.$level] " + args.joinToString(" ") { format(it) })
    }

    /** A value as the console shows it: text as is, objects as JSON. */
    fun format(v: Any?): String = when (v) {
        null -> "null"
        is String -> v
        is Number -> jsNumberString(v)
        is Boolean, is Char -> v.toString()
        is Throwable -> v.toString()
        is Function<*> -> "[Function]"
        is UTSObject, is kotlin.collections.Map<*, *>, is Collection<*>, is Array<*> ->
            try { JSON.stringify(v) } catch (e: Throwable) { v.toString() }
        else -> v.toString()
    }

    /** A value as script text conversion gives it (`String(v)`). */
    fun plain(v: Any?): String = when (v) {
        null -> "null"
        is String -> v
        is Number -> jsNumberString(v)
        is UTSArray<*> -> v.join(",")
        is UTSJSONObject -> "[object Object]"
        else -> v.toString()
    }
}

/** Runs [handler] once after [timeout] ms of loop time; returns the timer id. */
fun setTimeout(handler: () -> Unit, timeout: Number? = 0): Number = EventLoop.setTimer(timeout ?: 0, false, handler)

/** Runs [handler] every [timeout] ms of loop time; returns the timer id. */
fun setInterval(handler: () -> Unit, timeout: Number? = 0): Number = EventLoop.setTimer(timeout ?: 0, true, handler)

fun clearTimeout(id: Number?) = EventLoop.clearTimer(id)
fun clearInterval(id: Number?) = EventLoop.clearTimer(id)
