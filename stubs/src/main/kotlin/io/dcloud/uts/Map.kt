// Stand-in runtime: the script Map as a Kotlin LinkedHashMap with the script's members
// (get/set/has/delete/forEach). Number keys compare by value; equality is identity.
// It also serves as a property delegate (`var x: Number by props`), a missing key reading as null.
package io.dcloud.uts

import kotlin.reflect.KProperty

/** Number keys are stored narrowed (1.0 and 1 are one key), as script maps compare by value. */
internal fun normKey(k: Any?): Any? =
    if (k is Number && k !is Int) { if (isIntegral(k)) numberOf(k.toLong()) else numberOf(k.toDouble()) } else k

open class Map<K, V> : LinkedHashMap<K, V>() {

    @Suppress("UNCHECKED_CAST")
    private fun nk(k: K): K = normKey(k) as K

    override fun get(key: K): V? = super.get(nk(key))
    override fun put(key: K, value: V): V? = super.put(nk(key), value)
    override fun containsKey(key: K): Boolean = super.containsKey(nk(key))
    override fun remove(key: K): V? = super.remove(nk(key))
    override fun putAll(from: kotlin.collections.Map<out K, V>) { for ((k, v) in from) put(k, v) }

    fun set(key: K, value: V): Map<K, V> { put(key, value); return this }
    fun has(key: K): Boolean = containsKey(key)
    fun delete(key: K): Boolean { val had = containsKey(key); remove(key); return had }

    fun forEach(callback: (V, K) -> Unit) { for ((k, v) in entries.toList()) callback(v, k) }

    @Suppress("UNCHECKED_CAST")
    operator fun <T> getValue(thisRef: Any?, property: KProperty<*>): T = get(property.name as K) as T
    @Suppress("UNCHECKED_CAST")
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) { put(property.name as K, value as V) }

    override fun equals(other: Any?): Boolean = this === other
    override fun hashCode(): Int = System.identityHashCode(this)
}

/** `_uM(k to v, ...)`: a map literal. */
fun <K, V> _uM(vararg pairs: Pair<K, V>): Map<K, V> = Map<K, V>().also { m -> for ((k, v) in pairs) m.put(k, v) }
fun <K, V> utsMapOf(vararg pairs: Pair<K, V>): Map<K, V> = Map<K, V>().also { m -> for ((k, v) in pairs) m.put(k, v) }
