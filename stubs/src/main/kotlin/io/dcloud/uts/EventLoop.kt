// Stand-in runtime: the single-threaded event loop that runs all app code, as on the device.
// Timers run on a virtual clock (Date.now() follows it); network and file work done on other
// threads posts its callbacks back here. The host settles the loop after each command.
package io.dcloud.uts

import kotlinx.coroutines.CoroutineDispatcher
import java.util.PriorityQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext

object EventLoop {
    private class Timer(val id: Int, var due: Long, val interval: Long, val seq: Long, val task: () -> Unit)

    private val queue = LinkedBlockingQueue<() -> Unit>()
    private val timers = PriorityQueue<Timer>(compareBy<Timer>({ it.due }, { it.seq }))
    private val cancelled = HashSet<Int>()
    private var nextId = 1
    private var seq = 0L
    /** Work in flight on other threads (requests, downloads); the loop waits for it. */
    val pending = AtomicInteger(0)
    /** Open long-lived connections (event streams); the loop gives them a quiet period. */
    val streams = AtomicInteger(0)
    /** Virtual clock in ms. */
    var clock: Long = System.currentTimeMillis()
        private set
    /** Run after every task (reactivity flush, re-render). */
    val afterTask = ArrayList<() -> Unit>()
    /** Real milliseconds to wait for stream events before calling the loop idle. */
    var quietMs: Long = 300
    /** Set when a request gets its answer: the events it causes may follow on an open stream. */
    var answered = false

    val dispatcher: CoroutineDispatcher = object : CoroutineDispatcher() {
        override fun dispatch(context: CoroutineContext, block: Runnable) { post { block.run() } }
    }

    /** Posts a task from any thread. */
    fun post(task: () -> Unit) { queue.put(task) }

    /** Runs [work] on a worker thread and posts [done] with its result back onto the loop. */
    fun <T> io(work: () -> T, done: (Result<T>) -> Unit) {
        pending.incrementAndGet()
        Thread {
            val r = runCatching(work)
            post { pending.decrementAndGet(); done(r) }
        }.apply { isDaemon = true }.start()
    }

    fun setTimer(delay: Number, repeat: Boolean, task: () -> Unit): Int {
        val d = maxOf(0L, delay.toLong())
        val t = Timer(nextId++, clock + d, if (repeat) maxOf(1L, d) else -1L, seq++, task)
        synchronized(timers) { timers.add(t) }
        return t.id
    }

    fun clearTimer(id: Number?) {
        if (id == null) return
        synchronized(timers) { timers.removeIf { it.id == id.toInt() } }
    }

    private fun runTask(task: () -> Unit) {
        try { task() } catch (e: Throwable) {
            var c: Throwable = e
            while (c.cause != null && c.cause !== c) c = c.cause!!
            System.err.println("[loop] uncaught: $c" + (c.stackTrace.firstOrNull()?.let { " at $it" } ?: ""))
        }
        for (h in afterTask.toList()) try { h() } catch (e: Throwable) { System.err.println("[loop] $e") }
    }

    private fun drain(): Boolean {
        var ran = false
        while (true) {
            val t = queue.poll() ?: break
            runTask(t); ran = true
        }
        return ran
    }

    /**
     * Runs tasks until nothing is ready, no work is in flight and no timer falls due within
     * [horizonMs] of virtual time; timers inside the horizon fire with the clock jumping to them.
     */
    fun settle(horizonMs: Long = 1000) {
        val end = clock + horizonMs
        while (true) {
            if (drain()) continue
            if (pending.get() > 0) {
                val t = queue.poll(50, TimeUnit.MILLISECONDS)
                if (t != null) runTask(t)
                continue
            }
            // A request's answer may be followed by the events it causes on an open stream:
            // they come before timers move the clock on.
            if (answered && streams.get() > 0) {
                val t = queue.poll(quietMs, TimeUnit.MILLISECONDS)
                if (t != null) runTask(t) else answered = false
                continue
            }
            val next = synchronized(timers) { timers.peek() }
            if (next != null && next.due <= end) {
                synchronized(timers) { timers.poll() }
                if (next.due > clock) clock = next.due
                if (next.interval > 0) {
                    next.due = clock + next.interval
                    synchronized(timers) { timers.add(Timer(next.id, next.due, next.interval, seq++, next.task)) }
                }
                runTask(next.task)
                continue
            }
            if (streams.get() > 0) {
                val t = queue.poll(quietMs, TimeUnit.MILLISECONDS)
                if (t != null) { runTask(t); continue }
            }
            return
        }
    }

    /** Advances the virtual clock by [ms], firing what falls due. */
    fun advance(ms: Long) {
        val end = clock + ms
        settle(ms)
        if (clock < end) clock = end
    }
}
