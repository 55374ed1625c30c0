// Stand-in runtime: the script Array as a Kotlin ArrayList with the script's members (Number
// indices, push/pop/shift/splice/slice, callbacks with optional index and array arguments).
// Equality is identity, as in the script; element search compares numbers by value.
package io.dcloud.uts

/** Script equality for search (includes/indexOf): numbers by value, others by equals. */
internal fun sameValue(a: Any?, b: Any?): Boolean =
    if (a is Number && b is Number) numberEquals(a as Number?, b as Number?) else a == b

open class UTSArray<E> : ArrayList<E> {
    constructor() : super()
    constructor(items: Collection<E>) : super(items)

    open var length: Number
        get() = size
        set(value) {
            val n = value.toInt()
            while (size > n) removeAt(size - 1)
            @Suppress("UNCHECKED_CAST")
            while (size < n) add(null as E)
        }

    operator fun get(index: Number): E = get(index.toInt())
    operator fun set(index: Number, element: E): E = set(index.toInt(), element)

    override fun indexOf(element: E): Int {
        for (i in indices) if (sameValue(get(i), element)) return i
        return -1
    }
    override fun lastIndexOf(element: E): Int {
        for (i in indices.reversed()) if (sameValue(get(i), element)) return i
        return -1
    }
    override fun contains(element: E): Boolean = indexOf(element) >= 0

    fun indexOf(element: E, fromIndex: Number): Number {
        for (i in clampStart(fromIndex) until size) if (sameValue(get(i), element)) return i
        return -1
    }
    fun includes(element: E): Boolean = indexOf(element) >= 0
    fun includes(element: E, fromIndex: Number): Boolean = numberEquals(indexOf(element, fromIndex), -1).not()
    fun at(index: Number): E? { val i = index.toInt().let { if (it < 0) it + size else it }; return if (i in indices) get(i) else null }

    fun push(vararg items: E): Number { addAll(items); return size }
    fun pop(): E? = if (isEmpty()) null else removeAt(size - 1)
    fun shift(): E? = if (isEmpty()) null else removeAt(0)
    fun unshift(vararg items: E): Number { addAll(0, items.toList()); return size }

    private fun clampStart(start: Number): Int {
        val s = start.toDouble().let { if (it.isNaN()) 0.0 else it }.toInt()
        return if (s < 0) maxOf(0, size + s) else minOf(s, size)
    }

    fun slice(start: Number = 0, end: Number? = null): UTSArray<E> {
        val s = clampStart(start)
        val e = if (end == null) size else clampStart(end)
        return UTSArray(if (e > s) subList(s, e).toList() else emptyList())
    }

    fun splice(start: Number, deleteCount: Number? = null, vararg items: E): UTSArray<E> {
        val s = clampStart(start)
        val n = if (deleteCount == null) size - s else deleteCount.toInt().coerceIn(0, size - s)
        val removed = UTSArray(subList(s, s + n).toList())
        subList(s, s + n).clear()
        addAll(s, items.toList())
        return removed
    }

    fun concat(vararg others: List<E>): UTSArray<E> {
        val r = UTSArray<E>(this)
        for (o in others) r.addAll(o)
        return r
    }

    fun join(separator: String = ","): String =
        joinToString(separator) { if (it == null) "" else console.plain(it) }

    fun reverse(): UTSArray<E> { java.util.Collections.reverse(this); return this }

    /** Sorts in place by [compareFn] (negative, zero, positive), stable. */
    fun sort(compareFn: (a: E, b: E) -> Number): UTSArray<E> {
        sortWith { a, b -> compareFn(a, b).toDouble().let { if (it < 0) -1 else if (it > 0) 1 else 0 } }
        return this
    }
    /** Sorts in place by the elements' text, as the script does without a compare function. */
    fun sort(): UTSArray<E> { sortWith { a, b -> console.plain(a).compareTo(console.plain(b)) }; return this }

    fun forEach(callback: (E) -> Unit) { for (i in 0 until size) callback(get(i)) }
    fun forEach(callback: (E, Number) -> Unit) { for (i in 0 until size) callback(get(i), i) }
    fun forEach(callback: (E, Number, UTSArray<E>) -> Unit) { for (i in 0 until size) callback(get(i), i, this) }

    fun <R> map(callback: (E) -> R): UTSArray<R> = UTSArray<R>().also { r -> for (i in 0 until size) r.add(callback(get(i))) }
    fun <R> map(callback: (E, Number) -> R): UTSArray<R> = UTSArray<R>().also { r -> for (i in 0 until size) r.add(callback(get(i), i)) }
    fun <R> map(callback: (E, Number, UTSArray<E>) -> R): UTSArray<R> = UTSArray<R>().also { r -> for (i in 0 until size) r.add(callback(get(i), i, this)) }

    fun filter(predicate: (E) -> Boolean): UTSArray<E> = UTSArray<E>().also { r -> for (i in 0 until size) get(i).let { if (predicate(it)) r.add(it) } }
    fun filter(predicate: (E, Number) -> Boolean): UTSArray<E> = UTSArray<E>().also { r -> for (i in 0 until size) get(i).let { if (predicate(it, i)) r.add(it) } }
    fun filter(predicate: (E, Number, UTSArray<E>) -> Boolean): UTSArray<E> = UTSArray<E>().also { r -> for (i in 0 until size) get(i).let { if (predicate(it, i, this)) r.add(it) } }

    fun find(predicate: (E) -> Boolean): E? { for (i in 0 until size) if (predicate(get(i))) return get(i); return null }
    fun find(predicate: (E, Number) -> Boolean): E? { for (i in 0 until size) if (predicate(get(i), i)) return get(i); return null }
    fun findIndex(predicate: (E) -> Boolean): Number { for (i in 0 until size) if (predicate(get(i))) return i; return -1 }
    fun findIndex(predicate: (E, Number) -> Boolean): Number { for (i in 0 until size) if (predicate(get(i), i)) return i; return -1 }

    fun some(predicate: (E) -> Boolean): Boolean { for (i in 0 until size) if (predicate(get(i))) return true; return false }
    fun some(predicate: (E, Number) -> Boolean): Boolean { for (i in 0 until size) if (predicate(get(i), i)) return true; return false }
    fun every(predicate: (E) -> Boolean): Boolean { for (i in 0 until size) if (!predicate(get(i))) return false; return true }
    fun every(predicate: (E, Number) -> Boolean): Boolean { for (i in 0 until size) if (!predicate(get(i), i)) return false; return true }

    /** Without an initial value the first element starts the fold (an empty array throws). */
    fun reduce(callback: (previous: E, current: E) -> E): E {
        if (isEmpty()) throw UTSError("Reduce of empty array with no initial value")
        var acc = get(0)
        for (i in 1 until size) acc = callback(acc, get(i))
        return acc
    }
    fun reduce(callback: (previous: E, current: E, index: Number) -> E): E {
        if (isEmpty()) throw UTSError("Reduce of empty array with no initial value")
        var acc = get(0)
        for (i in 1 until size) acc = callback(acc, get(i), i)
        return acc
    }
    fun <R> reduce(callback: (previous: R, current: E) -> R, initialValue: R): R {
        var acc = initialValue
        for (i in 0 until size) acc = callback(acc, get(i))
        return acc
    }
    fun <R> reduce(callback: (previous: R, current: E, index: Number) -> R, initialValue: R): R {
        var acc = initialValue
        for (i in 0 until size) acc = callback(acc, get(i), i)
        return acc
    }

    override fun equals(other: Any?): Boolean = this === other
    override fun hashCode(): Int = System.identityHashCode(this)
    override fun toString(): String = join(",")

    companion object {
        fun isArray(value: Any?): Boolean = value is List<*>
        fun <T> from(items: Iterable<T>): UTSArray<T> = UTSArray(items.toList())
        fun <T> of(vararg items: T): UTSArray<T> = UTSArray(items.toList())
    }
}

/** `_uA(a, b, ...)`: an array literal. */
fun <T> _uA(vararg items: T): UTSArray<T> = UTSArray(items.toList())
fun <T> utsArrayOf(vararg items: T): UTSArray<T> = UTSArray(items.toList())

/** The script Set: insertion-ordered, numbers compared by value through Int normalisation. */
open class Set<E> : LinkedHashSet<E> {
    constructor() : super()
    constructor(items: Collection<E>) : super(items)

    @Suppress("UNCHECKED_CAST")
    override fun add(element: E): Boolean = super.add(normKey(element) as E)
    @Suppress("UNCHECKED_CAST")
    override fun contains(element: E): Boolean = super.contains(normKey(element) as E)
    @Suppress("UNCHECKED_CAST")
    override fun remove(element: E): Boolean = super.remove(normKey(element) as E)

    fun has(element: E): Boolean = contains(element)
    fun delete(element: E): Boolean = remove(element)
    fun forEach(callback: (E) -> Unit) { for (e in toList()) callback(e) }
    override fun equals(other: Any?): Boolean = this === other
    override fun hashCode(): Int = System.identityHashCode(this)
}
