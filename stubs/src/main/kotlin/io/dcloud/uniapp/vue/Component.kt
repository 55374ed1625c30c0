// Stand-in runtime: components of the view layer, plain. A component class is registered by its
// Java class; its companion's setup, props, emits and inheritAttrs are read by reflection. An
// instance keeps its props, slots, exposed members, provides and lifecycle hooks.
package io.dcloud.uniapp.vue

import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray

internal var activeInstance: ComponentInternalInstance? = null

fun getCurrentInstance(): ComponentInternalInstance? = activeInstance

/**
 * A registered component: its class (named, and looked up when first used, so that a component
 * not yet in the build fails only where it is shown), and the options its companion holds.
 */
open class CreateVueComponent(val name: String) {
    constructor(type: Class<*>) : this(type.name)
    val type: Class<*> by lazy { Class.forName(if (name.contains('.')) name else "uni.UNI9AC334B.$name") }
    private val companion: Any? by lazy { try { type.getDeclaredField("Companion").get(null) } catch (e: NoSuchFieldException) { null } }
    private fun option(getter: String): Any? = try {
        companion?.javaClass?.getMethod(getter)?.invoke(companion)
    } catch (e: Throwable) { null }
    val setup: Any? get() = option("getSetup")
    @Suppress("UNCHECKED_CAST")
    val props: kotlin.collections.Map<String, Any?> get() = (option("getProps") as? kotlin.collections.Map<String, Any?>) ?: emptyMap()
    @Suppress("UNCHECKED_CAST")
    val emits: kotlin.collections.Map<String, Any?> get() = (option("getEmits") as? kotlin.collections.Map<String, Any?>) ?: emptyMap()
    val inheritAttrs: Boolean get() = option("getInheritAttrs") as? Boolean ?: true

    fun create(ins: ComponentInternalInstance): VueComponent {
        val c = type.declaredConstructors.first { it.parameterTypes.isNotEmpty() && it.parameterTypes[0] == ComponentInternalInstance::class.java }
        return (if (c.parameterCount == 2) c.newInstance(ins, null) else c.newInstance(ins)) as VueComponent
    }
    override fun toString(): String = name
}

class SetupContext(instance: ComponentInternalInstance) {
    val expose: (kotlin.collections.Map<String, Any?>) -> Unit = { m -> instance.exposed.putAll(m) }
}

/** The instance type some components name when they pass their instance on. */
typealias GenericComponentInstance = ComponentInternalInstance

open class ComponentInternalInstance(val type: CreateVueComponent?, val parent: ComponentInternalInstance?) {
    var proxy: VueComponent? = null
    val renderCache: UTSArray<Any?> = UTSArray()
    val props: Map<String, Any?> = Map()
    val attrs: Map<String, Any?> = Map()
    var slots: Map<String, Any?> = Map()
    val exposed: Map<String, Any?> = Map()
    val provides = HashMap<String, Any?>()
    val hooks = HashMap<String, MutableList<Function<*>>>()
    var render: Function0<*>? = null
    var vnodeProps: kotlin.collections.Map<String, Any?> = emptyMap()
    var isMounted = false
    var isUnmounted = false
    internal val children = LinkedHashMap<String, ComponentInternalInstance>()
    internal val elements = HashMap<String, UniElement>()
    /** Page data when this is a page's root instance. */
    var page: Any? = null

    fun emit(event: String, vararg args: Any?) {
        val camel = camelize(event)
        val h = vnodeProps["on" + camel.replaceFirstChar { it.uppercase() }]
            ?: vnodeProps["on" + event.replaceFirstChar { it.uppercase() }] ?: return
        if (h is List<*>) h.forEach { callFn(it, *args) } else callFn(h, *args)
    }

    fun addHook(name: String, fn: Function<*>) { hooks.getOrPut(name) { ArrayList() }.add(fn) }

    /** Calls the hook [name] here and in every descendant; returns the results. */
    fun callHook(name: String, vararg args: Any?, deep: Boolean = false): List<Any?> {
        val out = ArrayList<Any?>()
        if (deep) for (c in children.values.toList()) out.addAll(c.callHook(name, *args, deep = true))
        for (h in hooks[name]?.toList() ?: emptyList()) {
            val prev = activeInstance; activeInstance = this
            try { out.add(callFn(h, *args)) } finally { activeInstance = prev }
        }
        return out
    }
}

open class VueComponent(val `$`: ComponentInternalInstance) {
    init { `$`.proxy = this }
    open val `$props`: Map<String, Any?> get() = `$`.props
    open val `$slots`: Map<String, Any?> get() = `$`.slots
    open val `$exposed`: Map<String, Any?> get() = `$`.exposed
    open fun `$render`(): Any? = null
    open fun `$callMethod`(name: String, vararg args: Any?): Any? = callFn(unref(`$`.exposed[name]), *args)
}

fun camelize(s: String): String = s.replace(Regex("-(\\w)")) { it.groupValues[1].uppercase() }

internal fun hook(name: String, fn: Function<*>, target: ComponentInternalInstance?) {
    (target ?: activeInstance)?.addHook(name, fn)
}
fun onMounted(fn: Function<*>, target: ComponentInternalInstance? = null) = hook("mounted", fn, target)
fun onUnmounted(fn: Function<*>, target: ComponentInternalInstance? = null) = hook("unmounted", fn, target)
fun onBeforeUnmount(fn: Function<*>, target: ComponentInternalInstance? = null) = hook("beforeUnmount", fn, target)

fun provide(key: String, value: Any?) { activeInstance?.provides?.put(key, value) }

@Suppress("UNCHECKED_CAST")
fun <T> inject(key: String, defaultValue: T? = null): T? {
    var p = activeInstance?.parent
    while (p != null) {
        if (p.provides.containsKey(key)) return p.provides[key] as T?
        p = p.parent
    }
    return defaultValue
}
fun injectWithoutGeneric(key: String, defaultValue: Any? = null): Any? = inject<Any?>(key, defaultValue)

/** A tag of the platform resolves to its own name. */
fun resolveComponent(name: String): Any = name
fun resolveEasyComponent(name: String, easy: Any? = null): Any = easy ?: resolveComponent(name)
