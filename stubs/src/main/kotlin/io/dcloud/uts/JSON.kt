// Stand-in runtime: JSON over Gson. Untyped values become UTSJSONObject / UTSArray<Any?> /
// Number / String / Boolean; typed parses fill UTSObject subclasses field by field and fail (null
// from `parse`, an exception from the Gson) when a @JsonNotNull field is missing or null.
// stringify writes UTSObject fields, UTSJSONObject and Map entries, arrays, and `toJSON()` results.
package io.dcloud.uts

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.ToNumberStrategy
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import io.dcloud.uts.gson.reflect.TypeToken
import java.io.StringReader
import java.io.StringWriter
import java.lang.reflect.Method
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap
import com.google.gson.reflect.TypeToken as GsonTypeToken

object JSON {
    /** The Gson the runtime parses typed JSON with. */
    @get:JvmName("cacheParseGsonValue")
    val cacheParseGson: Gson = GsonBuilder()
        .registerTypeAdapterFactory(JsonAdapters)
        .setObjectToNumberStrategy(JsonAdapters.numbers)
        .setNumberToNumberStrategy(JsonAdapters.numbers)
        .disableHtmlEscaping()
        .create()

    fun getCacheParseGson(): Gson = cacheParseGson

    /** Parses any JSON text to script values; null if the text is not JSON. */
    fun parse(text: String?): Any? {
        if (text == null) return null
        return try {
            val r = JsonReader(StringReader(text))
            val v = JsonAdapters.readAny(r)
            if (r.peek() != JsonToken.END_DOCUMENT) throw JsonParseException("trailing text")
            v
        } catch (e: Exception) {
            null
        }
    }

    /** Parses [text] as [T]; null if it is not JSON or does not fit [T]. */
    @JvmName("parseTyped")
    inline fun <reified T> parse(text: String?): T? = parseType(text, object : TypeToken<T>() {}.type) as T?

    @PublishedApi
    internal fun parseType(text: String?, type: Type): Any? {
        if (text == null) return null
        globalError[Thread.currentThread().name] = null
        return try {
            val r = JsonReader(StringReader(text))
            val v = cacheParseGson.getAdapter(GsonTypeToken.get(type)).read(r)
            if (r.peek() != JsonToken.END_DOCUMENT) throw JsonParseException("trailing text")
            v
        } catch (e: Exception) {
            globalError[Thread.currentThread().name] = e
            null
        }
    }

    /** The JSON text of [value]; functions and other non-data are left out. */
    fun stringify(value: Any?): String {
        val sw = StringWriter()
        val w = JsonWriter(sw)
        w.serializeNulls = true
        w.isHtmlSafe = false
        JsonAdapters.write(w, value, IdentityHashMap())
        w.flush()
        return sw.toString()
    }
}

/** Gson adapters for the script types, and the untyped reader and the writer. */
internal object JsonAdapters : TypeAdapterFactory {
    val numbers = ToNumberStrategy { r -> parseNumber(r.nextString()) }

    fun parseNumber(s: String): Number {
        // "-0" has no dot or exponent, so it is read as the Long 0 and loses the sign that the
        // script's JSON.parse keeps.
        if (s.none { it == '.' || it == 'e' || it == 'E' }) s.toLongOrNull()?.let { return numberOf(it) }
        return numberOf(s.toDouble())
    }

    fun readAny(r: JsonReader): Any? = when (r.peek()) {
        JsonToken.BEGIN_OBJECT -> {
            val o = UTSJSONObject()
            r.beginObject()
            while (r.hasNext()) { val k = r.nextName(); o[k] = readAny(r) }
            r.endObject()
            o
        }
        JsonToken.BEGIN_ARRAY -> {
            val a = UTSArray<Any?>()
            r.beginArray()
            while (r.hasNext()) a.add(readAny(r))
            r.endArray()
            a
        }
        JsonToken.STRING -> r.nextString()
        JsonToken.NUMBER -> parseNumber(r.nextString())
        JsonToken.BOOLEAN -> r.nextBoolean()
        JsonToken.NULL -> { r.nextNull(); null }
        else -> throw JsonParseException("unexpected " + r.peek())
    }

    private val anyAdapter = object : TypeAdapter<Any?>() {
        override fun read(r: JsonReader): Any? = readAny(r)
        override fun write(w: JsonWriter, v: Any?) = write(w, v, IdentityHashMap())
    }

    private fun isUntyped(t: Type): Boolean = when (t) {
        Any::class.java -> true
        is WildcardType -> t.upperBounds.all { isUntyped(it) }
        is TypeVariable<*> -> true
        else -> false
    }

    @Suppress("UNCHECKED_CAST")
    private fun adapter(gson: Gson, t: Type): TypeAdapter<Any?> =
        if (isUntyped(t)) anyAdapter
        else gson.getAdapter(GsonTypeToken.get(if (t is WildcardType) t.upperBounds[0] else t)) as TypeAdapter<Any?>

    private fun newInstance(c: Class<*>): Any =
        try { c.getDeclaredConstructor().also { it.isAccessible = true }.newInstance() }
        catch (e: NoSuchMethodException) { unsafe.allocateInstance(c) }

    private val unsafe: sun.misc.Unsafe by lazy {
        val f = sun.misc.Unsafe::class.java.getDeclaredField("theUnsafe")
        f.isAccessible = true
        f.get(null) as sun.misc.Unsafe
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, token: GsonTypeToken<T>): TypeAdapter<T>? {
        val raw = token.rawType
        val t = token.type
        val a: TypeAdapter<*> = when {
            raw == Number::class.java -> object : TypeAdapter<Number?>() {
                override fun read(r: JsonReader): Number? =
                    if (r.peek() == JsonToken.NULL) { r.nextNull(); null } else parseNumber(r.nextString())
                override fun write(w: JsonWriter, v: Number?) = write(w, v, IdentityHashMap())
            }
            UTSJSONObject::class.java.isAssignableFrom(raw) -> object : TypeAdapter<Any?>() {
                override fun read(r: JsonReader): Any? {
                    if (r.peek() == JsonToken.NULL) { r.nextNull(); return null }
                    if (r.peek() != JsonToken.BEGIN_OBJECT) throw JsonParseException("object expected for " + raw.simpleName)
                    val src = readAny(r) as UTSJSONObject
                    if (raw == UTSJSONObject::class.java) return src
                    val o = newInstance(raw) as UTSJSONObject
                    for ((k, v) in src.entryList()) o[k] = v
                    return o
                }
                override fun write(w: JsonWriter, v: Any?) = write(w, v, IdentityHashMap())
            }
            List::class.java.isAssignableFrom(raw) && (raw.isAssignableFrom(UTSArray::class.java) || UTSArray::class.java.isAssignableFrom(raw)) -> {
                val elem = adapter(gson, Generics.of(t)[List::class.java.typeParameters[0]] ?: Any::class.java)
                object : TypeAdapter<Any?>() {
                    override fun read(r: JsonReader): Any? {
                        if (r.peek() == JsonToken.NULL) { r.nextNull(); return null }
                        val out = (if (raw.isInterface || raw == UTSArray::class.java) UTSArray<Any?>() else newInstance(raw)) as MutableList<Any?>
                        r.beginArray()
                        while (r.hasNext()) out.add(elem.read(r))
                        r.endArray()
                        return out
                    }
                    override fun write(w: JsonWriter, v: Any?) = write(w, v, IdentityHashMap())
                }
            }
            java.util.Map::class.java.isAssignableFrom(raw) && (raw.isAssignableFrom(Map::class.java) || Map::class.java.isAssignableFrom(raw)) -> {
                val key = Generics.of(t)[java.util.Map::class.java.typeParameters[0]] ?: Any::class.java
                val value = adapter(gson, Generics.of(t)[java.util.Map::class.java.typeParameters[1]] ?: Any::class.java)
                object : TypeAdapter<Any?>() {
                    override fun read(r: JsonReader): Any? {
                        if (r.peek() == JsonToken.NULL) { r.nextNull(); return null }
                        val out = (if (raw.isInterface || raw == Map::class.java) Map<Any?, Any?>() else newInstance(raw)) as MutableMap<Any?, Any?>
                        r.beginObject()
                        while (r.hasNext()) {
                            val k = r.nextName()
                            out[if (key == Number::class.java || key == Int::class.javaObjectType) parseNumber(k) else k] = value.read(r)
                        }
                        r.endObject()
                        return out
                    }
                    override fun write(w: JsonWriter, v: Any?) = write(w, v, IdentityHashMap())
                }
            }
            UTSObject::class.java.isAssignableFrom(raw) && !raw.isInterface && !java.lang.reflect.Modifier.isAbstract(raw.modifiers) -> {
                val fields = Props.fields(raw)
                val adapters = ConcurrentHashMap<String, TypeAdapter<Any?>>()
                object : TypeAdapter<Any?>() {
                    override fun read(r: JsonReader): Any? {
                        if (r.peek() == JsonToken.NULL) { r.nextNull(); return null }
                        if (r.peek() != JsonToken.BEGIN_OBJECT) throw JsonParseException("object expected for " + raw.simpleName)
                        val o = newInstance(raw)
                        val present = HashSet<String>()
                        r.beginObject()
                        while (r.hasNext()) {
                            val name = r.nextName()
                            val f = fields.firstOrNull { it.name == name }
                            if (f == null) { r.skipValue(); continue }
                            val ad = adapters.getOrPut(name) { adapter(gson, Generics.subst(f.genericType, Generics.of(t))) }
                            val v = ad.read(r)
                            if (v != null || !f.type.isPrimitive) f.set(o, Props.coerce(v, f.type))
                            if (v != null) present.add(name)
                        }
                        r.endObject()
                        for (f in fields) if (f.isAnnotationPresent(JsonNotNull::class.java) && f.name !in present)
                            throw JsonParseException("missing or null field '" + f.name + "' of " + raw.simpleName)
                        return o
                    }
                    override fun write(w: JsonWriter, v: Any?) = write(w, v, IdentityHashMap())
                }
            }
            else -> return null
        }
        return a as TypeAdapter<T>
    }

    private val toJsonMethods = ConcurrentHashMap<Class<*>, Any>()

    private fun toJsonMethod(c: Class<*>): Method? {
        val m = toJsonMethods.getOrPut(c) {
            try { c.getMethod("toJSON").takeIf { it.parameterCount == 0 } ?: Unit } catch (e: NoSuchMethodException) { Unit }
        }
        return m as? Method
    }

    private fun skipped(v: Any?) = v is Function<*>

    /** Writes [v] as JSON; [seen] guards against cycles. */
    fun write(w: JsonWriter, v: Any?, seen: IdentityHashMap<Any, Boolean>) {
        // A top-level Unit or function comes out as the text null here, where the script's
        // JSON.stringify gives undefined.
        when (v) {
            null, Unit -> w.nullValue()
            is String -> w.value(v)
            is Char -> w.value(v.toString())
            is Boolean -> w.value(v)
            is Number -> { val d = v.toDouble(); if (d.isNaN() || d.isInfinite()) w.nullValue() else w.jsonValue(jsNumberString(v)) }
            is Enum<*> -> w.value(v.name)
            is Function<*> -> w.nullValue()
            else -> {
                if (seen.put(v, true) != null) throw UTSError("Converting circular structure to JSON")
                try { writeComposite(w, v, seen) } finally { seen.remove(v) }
            }
        }
    }

    private fun writeComposite(w: JsonWriter, v: Any, seen: IdentityHashMap<Any, Boolean>) {
        if (v !is UTSJSONObject && v !is kotlin.collections.Map<*, *> && v !is Iterable<*>) {
            val m = toJsonMethod(v.javaClass)
            if (m != null) {
                val j = m.invoke(v)
                if (j !== v) { write(w, j, seen); return }
            }
        }
        when (v) {
            is UTSJSONObject -> {
                w.beginObject()
                for ((k, x) in v.entryList()) if (!skipped(x)) { w.name(k); write(w, x, seen) }
                w.endObject()
            }
            is UTSObject -> {
                w.beginObject()
                for ((k, x) in v.entryList()) if (x != null && !skipped(x)) { w.name(k); write(w, x, seen) }
                w.endObject()
            }
            is kotlin.collections.Map<*, *> -> {
                w.beginObject()
                for ((k, x) in v) if (!skipped(x)) { w.name(console.plain(k)); write(w, x, seen) }
                w.endObject()
            }
            is Iterable<*> -> { w.beginArray(); for (x in v) write(w, x, seen); w.endArray() }
            is Array<*> -> { w.beginArray(); for (x in v) write(w, x, seen); w.endArray() }
            is ByteArray -> { w.beginArray(); for (x in v) w.value(x.toLong() and 0xff); w.endArray() }
            is IntArray -> { w.beginArray(); for (x in v) w.value(x.toLong()); w.endArray() }
            is DoubleArray -> { w.beginArray(); for (x in v) write(w, x, seen); w.endArray() }
            else -> {
                w.beginObject()
                for ((k, x) in Props.entries(v)) if (x != null && !skipped(x)) { w.name(k); write(w, x, seen) }
                w.endObject()
            }
        }
    }
}

/** Type-variable bindings of a generic type through its superclasses and interfaces. */
internal object Generics {
    private val cache = ConcurrentHashMap<Type, kotlin.collections.Map<TypeVariable<*>, Type>>()

    fun rawOf(t: Type): Class<*> = when (t) {
        is Class<*> -> t
        is ParameterizedType -> rawOf(t.rawType)
        is WildcardType -> rawOf(t.upperBounds[0])
        is java.lang.reflect.GenericArrayType -> java.lang.reflect.Array.newInstance(rawOf(t.genericComponentType), 0).javaClass
        else -> Any::class.java
    }

    fun of(t: Type): kotlin.collections.Map<TypeVariable<*>, Type> = cache.getOrPut(t) { HashMap<TypeVariable<*>, Type>().also { bind(t, it) } }

    private fun bind(t: Type, out: HashMap<TypeVariable<*>, Type>) {
        val raw = rawOf(t)
        if (t is ParameterizedType) raw.typeParameters.forEachIndexed { i, v -> out.putIfAbsent(v, subst(t.actualTypeArguments[i], out)) }
        raw.genericSuperclass?.let { bind(subst(it, out), out) }
        for (i in raw.genericInterfaces) bind(subst(i, out), out)
    }

    fun subst(t: Type, b: kotlin.collections.Map<TypeVariable<*>, Type>): Type = when (t) {
        is TypeVariable<*> -> b[t] ?: Any::class.java
        is WildcardType -> subst(t.upperBounds[0], b)
        is ParameterizedType -> {
            val raw = rawOf(t)
            if (raw.typeParameters.size != t.actualTypeArguments.size) raw
            else GsonTypeToken.getParameterized(raw, *t.actualTypeArguments.map { subst(it, b) }.toTypedArray()).type
        }
        is java.lang.reflect.GenericArrayType -> rawOf(subst(t.genericComponentType, b)).let { java.lang.reflect.Array.newInstance(it, 0).javaClass }
        else -> t
    }
}
