// Stand-in runtime: script objects. UTSObject gives index access (`obj["name"]`) to the Kotlin
// properties of its subclasses by reflection, plus dynamic keys; UTSJSONObject is a UTSObject
// over an ordered map. Also Object.assign, the @JsonNotNull marker, UTSError, typeof, globalError.
package io.dcloud.uts

import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.util.concurrent.ConcurrentHashMap

/** A field that must be present and non-null in JSON for a typed parse to succeed. */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class JsonNotNull

/** Reflective property access on objects, cached per class and key. */
internal object Props {
    class Access(val getter: Method?, val setter: Method?, val field: Field?)

    private val cache = ConcurrentHashMap<Class<*>, ConcurrentHashMap<String, Access>>()
    private val fieldCache = ConcurrentHashMap<Class<*>, List<Field>>()
    private val none = Access(null, null, null)

    /** Classes whose members are not script properties. */
    private fun isBase(c: Class<*>?) = c == null || c == UTSObject::class.java || c == UTSJSONObject::class.java ||
        c == UTSError::class.java || c.name.startsWith("java.") || c.name.startsWith("kotlin.")

    fun access(c: Class<*>, key: String): Access? {
        val m = cache.getOrPut(c) { ConcurrentHashMap() }
        val a = m.getOrPut(key) { find(c, key) }
        return if (a === none) null else a
    }

    private fun find(c: Class<*>, key: String): Access {
        if (key.isEmpty()) return none
        val cap = key.substring(0, 1).uppercase() + key.substring(1)
        val getNames = if (key.startsWith("is") && key.length > 2 && key[2].isUpperCase()) listOf(key, "get$cap") else listOf("get$cap")
        val getter = c.methods.firstOrNull { it.name in getNames && it.parameterCount == 0 && !isBase(it.declaringClass) && !Modifier.isStatic(it.modifiers) }
        val setName = if (getter?.name == key) "set" + key.substring(2) else "set$cap"
        val setter = c.methods.firstOrNull { it.name == setName && it.parameterCount == 1 && !isBase(it.declaringClass) && !Modifier.isStatic(it.modifiers) }
        val field = fields(c).firstOrNull { it.name == key }
        return if (getter == null && setter == null && field == null) none else Access(getter, setter, field)
    }

    /** Instance data fields of [c] and its superclasses below UTSObject, superclass fields first. */
    fun fields(c: Class<*>): List<Field> = fieldCache.getOrPut(c) {
        val chain = ArrayList<Class<*>>()
        var k: Class<*>? = c
        while (!isBase(k)) { chain.add(0, k!!); k = k.superclass }
        val seen = HashSet<String>()
        val out = ArrayList<Field>()
        for (cl in chain) for (f in cl.declaredFields) {
            val mod = f.modifiers
            if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic || f.name.contains('$') || f.name.startsWith("__v_")) continue
            if (!seen.add(f.name)) continue
            try { f.isAccessible = true } catch (_: Exception) { continue }
            out.add(f)
        }
        out
    }

    private fun <T> call(block: () -> T): T =
        try { block() } catch (e: java.lang.reflect.InvocationTargetException) { throw e.cause ?: e }

    fun get(obj: Any, key: String): Pair<Boolean, Any?> {
        val a = access(obj.javaClass, key) ?: return false to null
        if (a.getter != null) return true to call { a.getter.invoke(obj) }
        if (a.field != null) return true to a.field.get(obj)
        return false to null
    }

    fun set(obj: Any, key: String, value: Any?): Boolean {
        val a = access(obj.javaClass, key) ?: return false
        if (a.setter != null) { call { a.setter.invoke(obj, coerce(value, a.setter.parameterTypes[0])) }; return true }
        if (a.field != null) { a.field.set(obj, coerce(value, a.field.type)); return true }
        return false
    }

    /** Fits script numbers to primitive or boxed Kotlin number slots. */
    fun coerce(v: Any?, t: Class<*>): Any? {
        if (v !is Number) return v
        return when (t) {
            Int::class.javaPrimitiveType, Int::class.javaObjectType -> v.toInt()
            Double::class.javaPrimitiveType, Double::class.javaObjectType -> v.toDouble()
            Long::class.javaPrimitiveType, Long::class.javaObjectType -> v.toLong()
            Float::class.javaPrimitiveType, Float::class.javaObjectType -> v.toFloat()
            Short::class.javaPrimitiveType, Short::class.javaObjectType -> v.toShort()
            Byte::class.javaPrimitiveType, Byte::class.javaObjectType -> v.toByte()
            else -> v
        }
    }

    /** The object's properties as ordered name/value pairs (getters honoured). */
    fun entries(obj: Any): List<Pair<String, Any?>> = fields(obj.javaClass).map { f ->
        val getter = access(obj.javaClass, f.name)?.getter
        f.name to (if (getter == null) f.get(obj) else try { getter.invoke(obj) } catch (e: Exception) { f.get(obj) })
    }
}

/** Base of script objects: `obj["key"]` reads and writes Kotlin properties, else dynamic keys. */
open class UTSObject {
    @Transient
    private var dynamicKeys: LinkedHashMap<String, Any?>? = null

    open operator fun get(key: String): Any? {
        val (found, v) = Props.get(this, key)
        return if (found) v else dynamicKeys?.get(key)
    }

    open operator fun set(key: String, value: Any?) {
        if (Props.set(this, key, value)) return
        val d = dynamicKeys ?: LinkedHashMap<String, Any?>().also { dynamicKeys = it }
        d[key] = value
    }

    /** Property and dynamic entries, in order. */
    internal open fun entryList(): List<Pair<String, Any?>> =
        Props.entries(this) + (dynamicKeys?.map { it.key to it.value } ?: emptyList())

    override fun toString(): String = try { JSON.stringify(this) } catch (e: Exception) { javaClass.simpleName }
}

/** An untyped script object: an ordered map of keys to values. */
open class UTSJSONObject() : UTSObject() {
    private val map = LinkedHashMap<String, Any?>()

    constructor(from: kotlin.collections.Map<*, *>) : this() {
        for ((k, v) in from) map[k.toString()] = v
    }

    override fun get(key: String): Any? = map[key]

    override fun set(key: String, value: Any?) { map[key] = value }

    fun toJSONString(): String = JSON.stringify(this)

    override fun entryList(): List<Pair<String, Any?>> = map.entries.map { it.key to it.value }

    companion object {
        fun keys(obj: Any?): UTSArray<String> = Object.keys(obj)
        fun assign(target: UTSJSONObject, vararg sources: Any?): UTSJSONObject = Object.assign(target, *sources)
    }
}

/** Script `Object` statics. */
object Object {
    fun keys(obj: Any?): UTSArray<String> = UTSArray(entriesOf(obj).map { it.first })

    fun entriesOf(obj: Any?): List<Pair<String, Any?>> = when (obj) {
        null -> emptyList()
        is UTSObject -> obj.entryList()
        is kotlin.collections.Map<*, *> -> obj.entries.map { it.key.toString() to it.value }
        is List<*> -> obj.mapIndexed { i, v -> i.toString() to v }
        else -> Props.entries(obj)
    }

    /** Copies each source's own entries onto [target] and returns it. */
    fun <T> assign(target: T, vararg sources: Any?): T {
        for (s in sources) for ((k, v) in entriesOf(s)) {
            @Suppress("UNCHECKED_CAST")
            when (target) {
                is UTSObject -> target[k] = v
                is MutableMap<*, *> -> (target as MutableMap<String, Any?>)[k] = v
                else -> if (target != null) Props.set(target, k, v)
            }
        }
        return target
    }
}

/** `_uO("k" to v, ...)`: an object literal. */
fun _uO(vararg pairs: Pair<String, Any?>): UTSJSONObject {
    val o = UTSJSONObject()
    for ((k, v) in pairs) o[k] = v
    return o
}

/** The script's Error. */
open class UTSError(message: String? = null, cause: Throwable? = null) : Exception(message, cause) {
    open var name: String = "Error"
    override fun toString(): String = if (message.isNullOrEmpty()) name else "$name: $message"
}

/** A rejection reason that is not a Throwable, carried through `await` as an exception. */
class UTSPromiseRejection(val reason: Any?) : UTSError(if (reason == null) "null" else console.format(reason))

/** Errors recorded per thread name by the app's handlers. */
val globalError: MutableMap<String, Throwable?> = java.util.Collections.synchronizedMap(LinkedHashMap())

object UTSAndroid {
    /** Script `typeof`: "string", "number", "boolean", "function", "object" (also for null). */
    fun `typeof`(value: Any?): String = when (value) {
        null -> "object"
        is String, is Char -> "string"
        is Number -> "number"
        is Boolean -> "boolean"
        is Function<*> -> "function"
        else -> "object"
    }
}
