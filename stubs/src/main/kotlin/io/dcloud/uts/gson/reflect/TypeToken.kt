// Stand-in runtime: a captured generic type. A subclass `class X : TypeToken<Foo<Bar>>()` (or an
// anonymous `object : TypeToken<...>() {}`) exposes `Foo<Bar>` as `type` for JSON parsing.
package io.dcloud.uts.gson.reflect

import io.dcloud.uts.Generics
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

open class TypeToken<T> {
    /** The type argument given to TypeToken in the subclass declaration. */
    val type: Type

    /** The erased class of [type]. */
    @Suppress("UNCHECKED_CAST")
    val rawType: Class<in T>
        get() = Generics.rawOf(type) as Class<in T>

    constructor() {
        type = capture(javaClass)
    }

    override fun toString(): String = type.typeName

    private companion object {
        fun capture(start: Class<*>): Type {
            var c: Class<*>? = start
            while (c != null && c != TypeToken::class.java) {
                val sup = c.genericSuperclass
                if (sup is ParameterizedType && sup.rawType == TypeToken::class.java) return sup.actualTypeArguments[0]
                c = c.superclass
            }
            return Any::class.java
        }
    }
}
