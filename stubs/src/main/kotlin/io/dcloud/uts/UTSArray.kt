// Stand-in runtime: the script Array as a Kotlin ArrayList with the script's members (Number
// indices, push/pop/shift/splice/slice, callbacks with an optional index argument).
// Equality is identity, as in the script; element search compares numbers by value.
package io.dcloud.uts

/**
 * Imitates the script Array over a Kotlin ArrayList, with Number indices and value-based search
 * for numbers. Unlike the script Array, forEach, filter, find and findIndex pass their callbacks
 * only the element, and map passes at most the element and its index; no callback here ever
 * receives the array itself.
 */
open class UTSArray<E> : ArrayList<E> {
    constructor() : super()
    constructor(items: Collection<E>) : super(items)

    open val length: Number
        get() = size

    operator fun get(index: Number): E = get(index.toInt())
    operator fun set(index: Number, element: E): E = set(index.toInt(), element)

    override fun indexOf(element: E): Int {
        for (i in indices) if (numberEquals(get(i), element)) return i
        return -1
    }
    override fun contains(element: E): Boolean = indexOf(element) >= 0

    fun includes(element: E): Boolean = indexOf(element) >= 0

    fun push(vararg items: E): Number { addAll(items); return size }
    fun pop(): E? = if (isEmpty()) null else removeAt(size - 1)
    fun shift(): E? = if (isEmpty()) null else removeAt(0)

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

    /** Sorts in place by [compareFn] (negative, zero, positive), stable. */
    fun sort(compareFn: (a: E, b: E) -> Number): UTSArray<E> {
        sortWith { a, b -> compareFn(a, b).toDouble().let { if (it < 0) -1 else if (it > 0) 1 else 0 } }
        return this
    }

    fun forEach(callback: (E) -> Unit) { for (i in 0 until size) callback(get(i)) }

    fun <R> map(callback: (E) -> R): UTSArray<R> = UTSArray<R>().also { r -> for (i in 0 until size) r.add(callback(get(i))) }
    fun <R> map(callback: (E, Number) -> R): UTSArray<R> = UTSArray<R>().also { r -> for (i in 0 until size) r.add(callback(get(i), i)) }

    fun filter(predicate: (E) -> Boolean): UTSArray<E> = UTSArray<E>().also { r -> for (i in 0 until size) get(i).let { if (predicate(it)) r.add(it) } }

    fun find(predicate: (E) -> Boolean): E? { for (i in 0 until size) if (predicate(get(i))) return get(i); return null }
    fun findIndex(predicate: (E) -> Boolean): Number { for (i in 0 until size) if (predicate(get(i))) return i; return -1 }

    /** Without an initial value the first element starts the fold (an empty array throws). */
    fun reduce(callback: (previous: E, current: E) -> E): E {
        if (isEmpty()) throw UTSError("Reduce of empty array with no initial value")
        var acc = get(0)
        for (i in 1 until size) acc = callback(acc, get(i))
        return acc
    }
    fun <R> reduce(callback: (previous: R, current: E) -> R, initialValue: R): R {
        var acc = initialValue
        for (i in 0 until size) acc = callback(acc, get(i))
        return acc
    }

    override fun equals(other: Any?): Boolean = this === other
    override fun hashCode(): Int = System.identityHashCode(this)
    override fun toString(): String = join(",")

    companion object {
        fun isArray(value: Any?): Boolean = value is List<*>
        fun <T> from(items: Iterable<T>): UTSArray<T> = UTSArray(items.toList())
    }
}

/** `_uA(a, b, ...)`: an array literal. */
fun <T> _uA(vararg items: T): UTSArray<T> = UTSArray(items.toList())
fun <T> utsArrayOf(vararg items: T): UTSArray<T> = UTSArray(items.toList())

/** The script Set: insertion-ordered, numbers compared by value through Int normalisation. */
open class Set<E> : LinkedHashSet<E>() {
    @Suppress("UNCHECKED_CAST")
    override fun add(element: E): Boolean = super.add(normKey(element) as E)
    override fun equals(other: Any?): Boolean = this === other
    override fun hashCode(): Int = System.identityHashCode(this)
}
