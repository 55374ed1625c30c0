// Stand-in runtime: the reactivity of the view layer, plain. Refs and reactive objects hold
// values; computed values are recomputed on each read; after every event-loop task the watched
// sources are read again and callbacks fire on a change, then the pages render again.
package io.dcloud.uniapp.vue

import io.dcloud.uts.EventLoop
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSPromise

open class Ref<T>(private var v: T) {
    open var value: T
        get() = v
        set(x) { v = x; Scheduler.dirty = true }
    override fun toString(): String = "Ref(${value})"
}

@Suppress("UNCHECKED_CAST")
open class ComputedRef<T>(private val getter: () -> T) : Ref<T>(null as T) {
    override var value: T
        get() = getter()
        set(x) {}
}

fun <T> ref(v: T): Ref<T> = Ref(v)

fun <T> computed(getter: () -> T): ComputedRef<T> = ComputedRef(getter)

fun <T> unref(r: Ref<T>): T = r.value
@Suppress("UNCHECKED_CAST")
fun <T> unref(v: T): T = if (v is Ref<*>) v.value as T else v

@Suppress("UNCHECKED_CAST")
fun <T> reactive(v: T): T = when {
    v is IUTSReactive<*> -> v
    v is UTSReactiveObject -> v.__v_create(false, false, false) as T
    else -> v
}

/** Writes an exposed value: into a Ref held under [key], or the key itself. */
fun setRefValue(target: Any?, key: String, value: Any?) {
    @Suppress("UNCHECKED_CAST")
    val m = target as? MutableMap<String, Any?> ?: return
    val cur = m[key]
    @Suppress("UNCHECKED_CAST")
    if (cur is Ref<*>) (cur as Ref<Any?>).value = value else m[key] = value
}

/** Writes [value] into [ref] when it is a Ref (a v-model update of a template ref). */
fun <T> trySetRefValue(ref: Any?, value: T) {
    @Suppress("UNCHECKED_CAST")
    if (ref is Ref<*>) (ref as Ref<T>).value = value
}

/** Base of the app's reactive data classes: __v_create makes the reactive view of the object. */
abstract class UTSReactiveObject : UTSObject() {
    abstract fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject
}

interface IUTSReactive<T> {
    var __v_raw: T
    var __v_isReadonly: Boolean
    var __v_isShallow: Boolean
    var __v_skip: Boolean
    fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): IUTSReactive<T>
    /** False while the view is being built (its raw object not yet set) and when readonly. */
    fun __v_canSet(key: String): Boolean = (__v_raw as Any?) != null && !__v_isReadonly
    fun toJSON(): Any? = __v_raw
    fun toLog(): Any? = __v_raw
    fun toLogV2Simple(): Any? = __v_raw
}

/** Read of a reactive object's field. */
fun <T> _tRG(raw: Any?, key: String, value: T, isReadonly: Boolean, isShallow: Boolean): T = value

/** Write of a reactive object's field: marks the app for a new render. */
fun _tRS(raw: Any?, key: String, oldValue: Any?, newValue: Any?) { Scheduler.dirty = true }

class WatchOptions(var immediate: Boolean? = null, var deep: Boolean? = null)

typealias WatchStopHandle = () -> Unit

internal class Watcher(val read: () -> Any?, val cb: Any?, val deep: Boolean) {
    var last: Any? = null
    var snap: String? = null
    var stopped = false
    val owner: ComponentInternalInstance? = activeInstance
}

internal fun callFn(f: Any?, vararg args: Any?): Any? {
    @Suppress("UNCHECKED_CAST")
    return when (f) {
        is Function0<*> -> f.invoke()
        is Function1<*, *> -> (f as Function1<Any?, Any?>).invoke(args.getOrNull(0))
        is Function2<*, *, *> -> (f as Function2<Any?, Any?, Any?>).invoke(args.getOrNull(0), args.getOrNull(1))
        is Function3<*, *, *, *> -> (f as Function3<Any?, Any?, Any?, Any?>).invoke(args.getOrNull(0), args.getOrNull(1), args.getOrNull(2))
        is Function4<*, *, *, *, *> -> (f as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(args.getOrNull(0), args.getOrNull(1), args.getOrNull(2), args.getOrNull(3))
        else -> null
    }
}

private fun sourceReader(source: Any?): Pair<() -> Any?, Boolean> = when (source) {
    is Ref<*> -> Pair({ source.value }, false)
    is Function0<*> -> Pair({ source.invoke() }, false)
    is List<*> -> Pair({ source.map { s -> sourceReader(s).first() } }, false)
    else -> Pair({ source }, true)
}

private fun snapshot(v: Any?): String? = try { JSON.stringify(v) } catch (e: Throwable) { v.toString() }

fun watch(source: Any?, cb: Function<*>, options: WatchOptions? = null): WatchStopHandle {
    val (read, implicitDeep) = sourceReader(source)
    val w = Watcher(read, cb, options?.deep == true || implicitDeep)
    w.last = read()
    if (w.deep) w.snap = snapshot(w.last)
    Scheduler.watchers.add(w)
    if (options?.immediate == true) callFn(cb, w.last, null)
    return { w.stopped = true }
}

fun watchEffect(effect: Function<*>, options: Any? = null): WatchStopHandle {
    val w = Watcher({ null }, null, false)
    callFn(effect, null)
    val stop = { w.stopped = true }
    Scheduler.effects.add(Pair(w, effect))
    return stop
}

fun nextTick(fn: Function<*>? = null): UTSPromise<Unit> {
    return UTSPromise(fun(resolve: (Unit) -> Unit, _: (Any?) -> Unit) {
        EventLoop.post { if (fn != null) callFn(fn); resolve(Unit) }
    })
}

/** After each task: watchers are checked, effects rerun on a change, and pages render again. */
object Scheduler {
    var dirty = true
    internal val watchers = ArrayList<Watcher>()
    internal val effects = ArrayList<Pair<Watcher, Function<*>>>()
    var render: () -> Unit = {}

    private fun changed(w: Watcher, v: Any?, peek: Boolean = false): Boolean {
        if (w.deep) {
            val s = snapshot(v)
            if (s != w.snap) { if (!peek) w.snap = s; return true }
            return false
        }
        val a = w.last
        if (a is Number && v is Number) return a.toDouble() != v.toDouble()
        if (a === v) return false
        return a != v
    }

    /** A watched source changed by the render itself (a child's prop): one more round. */
    private fun pending() = watchers.any { w -> !w.stopped && w.owner?.isUnmounted != true && try { changed(w, w.read(), true) } catch (e: Throwable) { false } }

    fun flush() {
        var rounds = 0
        do {
            dirty = false
            for (w in watchers.toList()) {
                if (w.stopped || w.owner?.isUnmounted == true) { watchers.remove(w); continue }
                val v = try { w.read() } catch (e: Throwable) { continue }
                if (changed(w, v)) {
                    val old = w.last
                    w.last = v
                    callFn(w.cb, v, old)
                }
            }
            val wasDirty = dirty
            render()
            if (wasDirty) for ((w, e) in effects.toList()) if (!w.stopped && w.owner?.isUnmounted != true) callFn(e, null)
        } while ((dirty || pending()) && ++rounds < 10)
    }
}
