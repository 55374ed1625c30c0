// Stand-in runtime: the script Promise on the event loop. Reactions always run later, as tasks
// posted to EventLoop; a promise resolved with a promise adopts it. `await` suspends a coroutine
// until a promise settles; `wrapUTSPromise` runs an async body as a coroutine on the loop.
package io.dcloud.uts

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class UTSPromise<T>(executor: (resolve: (T) -> Unit, reject: (Any?) -> Unit) -> Unit) {
    private var state = PENDING
    private var value: Any? = null
    private var locked = false
    private var handled = false
    private val reactions = ArrayList<() -> Unit>()

    init {
        try {
            executor({ resolveWith(it) }, { rejectWith(it) })
        } catch (e: Throwable) {
            rejectWith(unwrap(e))
        }
    }

    private fun resolveWith(v: Any?) {
        if (locked) return
        locked = true
        if (v === this) { settle(REJECTED, UTSError("Chaining cycle detected for promise")); return }
        if (v is UTSPromise<*>) v.subscribe({ settle(FULFILLED, it) }, { settle(REJECTED, it) })
        else settle(FULFILLED, v)
    }

    private fun rejectWith(reason: Any?) {
        if (locked) return
        locked = true
        settle(REJECTED, reason)
    }

    private fun settle(s: Int, v: Any?) {
        if (state != PENDING) return
        state = s
        value = v
        val rs = reactions.toList()
        reactions.clear()
        rs.forEach { it() }
        if (s == REJECTED && !handled) EventLoop.post {
            if (!handled) console.error("Uncaught (in promise)", v)
        }
    }

    /** Calls one of the two callbacks in a later task once settled. */
    internal fun subscribe(onFulfilled: (Any?) -> Unit, onRejected: (Any?) -> Unit) {
        handled = true
        val run = { EventLoop.post { if (state == FULFILLED) onFulfilled(value) else onRejected(value) } }
        if (state == PENDING) reactions.add(run) else run()
    }

    private fun <R> chain(onFulfilled: ((T) -> Any?)?, onRejected: ((Any?) -> Any?)?): UTSPromise<R> {
        var res: ((R) -> Unit)? = null
        var rej: ((Any?) -> Unit)? = null
        val next = UTSPromise<R> { a, b -> res = a; rej = b }
        @Suppress("UNCHECKED_CAST")
        subscribe({ v ->
            if (onFulfilled == null) res!!(v as R)
            else try { res!!(onFulfilled(v as T) as R) } catch (e: Throwable) { rej!!(unwrap(e)) }
        }, { r ->
            if (onRejected == null) rej!!(r)
            else try { res!!(onRejected(r) as R) } catch (e: Throwable) { rej!!(unwrap(e)) }
        })
        return next
    }

    /** A callback returning a promise yields that promise's result (the static type stays nested). */
    fun <R> then(onFulfilled: (T) -> R): UTSPromise<R> = chain(onFulfilled, null)
    fun <R> then(onFulfilled: () -> R): UTSPromise<R> = chain({ _: T -> onFulfilled() }, null)

    fun <R> `catch`(onRejected: (Any?) -> R): UTSPromise<R> = chain(null, onRejected)
    fun <R> `catch`(onRejected: () -> R): UTSPromise<R> = chain(null, { _: Any? -> onRejected() })
    fun <R> catch__3(onRejected: (Any?) -> R): UTSPromise<R> = `catch`(onRejected)

    /** Runs [onFinally] either way and passes the original outcome on. */
    fun `finally`(onFinally: () -> Unit): UTSPromise<T> {
        var res: ((T) -> Unit)? = null
        var rej: ((Any?) -> Unit)? = null
        val next = UTSPromise<T> { a, b -> res = a; rej = b }
        @Suppress("UNCHECKED_CAST")
        subscribe({ v ->
            try { onFinally(); res!!(v as T) } catch (e: Throwable) { rej!!(unwrap(e)) }
        }, { r ->
            try { onFinally(); rej!!(r) } catch (e: Throwable) { rej!!(unwrap(e)) }
        })
        return next
    }
    fun finally_(onFinally: () -> Unit): UTSPromise<T> = `finally`(onFinally)

    companion object {
        private const val PENDING = 0
        private const val FULFILLED = 1
        private const val REJECTED = 2

        fun <T> resolve(value: T): UTSPromise<T> = UTSPromise { res, _ -> res(value) }
        fun resolve(): UTSPromise<Unit> = UTSPromise { res, _ -> res(Unit) }

        /** Fulfils with all results in order, or rejects with the first rejection. */
        fun <T> all(promises: List<UTSPromise<T>>): UTSPromise<UTSArray<T>> = UTSPromise { res, rej ->
            val out = ArrayList<Any?>(promises.map { null })
            var left = promises.size
            @Suppress("UNCHECKED_CAST")
            if (left == 0) res(UTSArray())
            else promises.forEachIndexed { i, p ->
                p.subscribe({ v -> out[i] = v; if (--left == 0) res(UTSArray(out) as UTSArray<T>) }, { r -> rej(r) })
            }
        }
    }
}

/** The rejection reason a thrown exception stands for. */
internal fun unwrap(e: Throwable): Any? = if (e is UTSPromiseRejection) e.reason else e

internal fun asThrowable(reason: Any?): Throwable = reason as? Throwable ?: UTSPromiseRejection(reason)

/** Suspends until [promise] settles: its value, or its rejection thrown. */
suspend fun <T> await(promise: UTSPromise<T>): T = suspendCancellableCoroutine { cont ->
    @Suppress("UNCHECKED_CAST")
    promise.subscribe({ cont.resume(it as T) }, { cont.resumeWithException(asThrowable(it)) })
}

/** Awaiting a plain value gives the value (in a later task, as in the script). */
suspend fun <T> await(value: T): T = await(UTSPromise.resolve(value))

@JvmName("awaitPromise")
suspend fun <T> UTSPromise<T>.await(): T = await(this)

/**
 * Runs [block] as an async function: at once on the loop until its first suspension, later
 * parts as loop tasks. Its result fulfils the promise (a returned promise is adopted); a thrown
 * error rejects it.
 */
fun <T> wrapUTSPromise(block: suspend () -> T): UTSPromise<T> = UTSPromise { resolve, reject ->
    CoroutineScope(EventLoop.dispatcher).launch(start = CoroutineStart.UNDISPATCHED) {
        val r = try { Result.success(block()) } catch (e: Throwable) { Result.failure(e) }
        r.fold({ resolve(it) }, { reject(unwrap(it)) })
    }
}
