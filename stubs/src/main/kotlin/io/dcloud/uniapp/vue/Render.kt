// Stand-in runtime: render helpers build a VNode tree; the renderer walks it into a tree of
// screen nodes, keeping element stand-ins and component instances across renders by position and
// key, setting refs, passing props, attrs and slots, and running mount and unmount hooks.
package io.dcloud.uniapp.vue

import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.runtime.UniInputElement
import io.dcloud.uniapp.runtime.UniScrollViewElement
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import uts.sdk.modules.DCloudUniVideo.UniVideoElement
import uts.sdk.modules.DCloudUniWebView.UniWebViewElement
import uts.sdk.modules.uniAnimationView.AnimationViewComponent
import uts.sdk.modules.uniAnimationView.AnimationViewElement

open class VNode(val type: Any?, val props: kotlin.collections.Map<String, Any?>?, val children: Any?) {
    var hidden = false
    val key: Any? get() = props?.get("key")
}

const val Fragment = "#fragment"
const val Comment = "#comment"

fun _cE(type: String, props: kotlin.collections.Map<String, Any?>? = null, children: Any? = null, patchFlag: Number? = 0, dynamicProps: Any? = null): VNode =
    VNode(type, props, children)

fun _cV(type: Any?, props: kotlin.collections.Map<String, Any?>? = null, children: Any? = null, patchFlag: Number? = 0, dynamicProps: Any? = null): VNode =
    VNode(type, props, children)

/** The long name of _cE, as some components call it. */
fun createElementVNode(type: String, props: kotlin.collections.Map<String, Any?>? = null, children: Any? = null, patchFlag: Number? = 0, dynamicProps: Any? = null): VNode =
    _cE(type, props, children, patchFlag, dynamicProps)

fun _cC(text: String = "", asBlock: Boolean = false): VNode = VNode(Comment, null, text)

fun <T : Function<*>> withSlotCtx(fn: T, ctx: Any? = null): T = fn

fun createSlots(slots: Map<String, Any?>, dynamic: Any? = null): Map<String, Any?> {
    if (dynamic is List<*>) for (d in dynamic) if (d is kotlin.collections.Map<*, *>) slots[d["name"].toString()] = d["fn"]
    return slots
}

fun renderSlot(slots: kotlin.collections.Map<String, Any?>, name: String, props: kotlin.collections.Map<String, Any?>? = null, fallback: (() -> Any?)? = null): VNode {
    val fn = slots[name]
    // The fallback is used only when no slot of that name is given; Vue also falls back when the
    // slot renders no valid content.
    val content = if (fn != null) callFn(fn, props) else fallback?.invoke()
    return VNode(Fragment, if (props?.containsKey("key") == true) mapOf("key" to props["key"]) else null, content)
}

object RenderHelpers {
    fun <T> renderList(source: List<T>?, renderItem: (T, Number, Number, Any?) -> Any?): UTSArray<Any?> {
        val out = UTSArray<Any?>()
        source?.forEachIndexed { i, v -> out.add(renderItem(v, i, i, null)) }
        return out
    }
}

object vShow
fun withDirectives(node: VNode, directives: List<*>): VNode {
    // v-show only flags the node hidden here, where Vue sets display none on the element's style;
    // the element's style is not touched.
    for (d in directives) if (d is List<*> && d.getOrNull(0) === vShow) node.hidden = !isTrue(d.getOrNull(1))
    return node
}

/**
 * Modifiers are ignored and the handler is returned as is; Vue wraps it so that, for example,
 * .stop calls stopPropagation first.
 */
fun <T> withModifiers(fn: T, modifiers: List<*>): T = fn

@Suppress("UNCHECKED_CAST")
fun <T> _nCS(list: List<Any?>, parentStyles: Any? = null): T {
    val out = Map<String, Any?>()
    for (m in list) if (m is kotlin.collections.Map<*, *>) out.putAll(m as kotlin.collections.Map<String, Any?>)
    return out as T
}
fun <T> _pS(style: T): Map<String, T> { val m = Map<String, T>(); m[""] = style; return m }
@Suppress("UNCHECKED_CAST")
fun _nP(props: kotlin.collections.Map<String, Any?>): Map<String, Map<String, Any?>> = Map<String, Map<String, Any?>>().also { it.putAll(props as kotlin.collections.Map<String, Map<String, Any?>>) }

@Suppress("UNCHECKED_CAST")
inline fun <reified T> Collection<T>.toTypedArray(): Array<T> = java.util.ArrayList(this).toArray(arrayOfNulls<T>(size)) as Array<T>

/** One node of the rendered screen: an element with its props, text and children. */
class Node(val tag: String, val props: kotlin.collections.Map<String, Any?>, val text: String?, val children: MutableList<Node>, val el: UniElement?) {
    var hidden = false
}

/** Walks VNode trees into screen nodes, keeping instances and elements across renders. */
object Renderer {
    private val mountQueue = ArrayList<ComponentInternalInstance>()

    fun createElement(tag: String): UniElement = when (tag) {
        "web-view" -> UniWebViewElement()
        "video" -> UniVideoElement()
        "scroll-view", "list-view" -> UniScrollViewElement()
        "input", "textarea" -> UniInputElement(tag)
        AnimationViewComponent.name -> AnimationViewElement()
        else -> UniElement(tag)
    }

    /** Creates an instance of [type] under [parent] and runs its setup. */
    fun instantiate(type: CreateVueComponent, parent: ComponentInternalInstance?, vprops: kotlin.collections.Map<String, Any?>, slots: Any?): ComponentInternalInstance {
        val ins = ComponentInternalInstance(type, parent)
        updateProps(ins, vprops, slots)
        val proxy = type.create(ins)
        val prev = activeInstance
        activeInstance = ins
        try {
            val setup = type.setup
            val r = if (setup != null) callFn(setup, proxy, SetupContext(ins)) else null
            ins.render = if (r is Function0<*>) r else ({ proxy.`$render`() })
        } finally { activeInstance = prev }
        return ins
    }

    fun updateProps(ins: ComponentInternalInstance, vprops: kotlin.collections.Map<String, Any?>, slots: Any?) {
        val type = ins.type ?: return
        val decl = type.props
        val emits = type.emits
        ins.vnodeProps = vprops
        ins.attrs.clear()
        val given = HashMap<String, Any?>()
        for ((k, v) in vprops) {
            if (k == "key" || k == "ref" || k == "ref_key") continue
            val ck = camelize(k)
            if (decl.containsKey(ck)) given[ck] = v
            else if (k.startsWith("on") && k.length > 2 && (emits.containsKey(k.substring(2).replaceFirstChar { it.lowercase() }) || emits.containsKey(camelToKebab(k.substring(2))))) continue
            else ins.attrs[k] = v
        }
        for ((k, d) in decl) {
            val spec = d as? kotlin.collections.Map<*, *>
            val t = spec?.get("type")
            var v = given[k]
            if (v == null) {
                val def = spec?.get("default")
                v = if (def is Function0<*> && t != "Function") def.invoke() else def
                if (v == null && t == "Boolean") v = false
            }
            if (t == "Boolean" && v == "") v = true
            ins.props[k] = v
        }
        @Suppress("UNCHECKED_CAST")
        if (slots is kotlin.collections.Map<*, *>) ins.slots = Map<String, Any?>().also { it.putAll(slots as kotlin.collections.Map<String, Any?>) }
        else ins.slots = Map()
    }

    private fun camelToKebab(s: String) = s.replace(Regex("([A-Z])")) { "-" + it.value.lowercase() }.trimStart('-')

    /** Renders [ins] into screen nodes. */
    fun renderInstance(ins: ComponentInternalInstance): List<Node> {
        val prev = activeInstance
        activeInstance = ins
        val out = ArrayList<Node>()
        val usedC = HashSet<String>()
        val usedE = HashSet<String>()
        try {
            val tree = ins.render?.invoke()
            walk(tree, ins, "r", out, usedC, usedE)
        } finally { activeInstance = prev }
        for (k in ins.children.keys.toList()) if (k !in usedC) unmount(ins.children.remove(k)!!)
        for (k in ins.elements.keys.toList()) if (k !in usedE) (ins.elements.remove(k) as? stubs.host.DeviceElement)?.unmounted()
        val type = ins.type
        if (type != null && type.inheritAttrs && ins.attrs.isNotEmpty() && out.size == 1 && out[0].el != null) {
            val root = out[0]
            for ((k, v) in ins.attrs) {
                // A style given as an attr is not passed to the root here, unlike Vue, where both
                // class and style fall through to the root element.
                if (k == "class") root.el!!.attributes["class"] = listOfNotNull(root.props["class"], v).joinToString(" ")
                else if (k != "style") root.el!!.attributes[k] = v
            }
            out[0] = Node(root.tag, HashMap(root.el!!.attributes), root.text, root.children, root.el).also { it.hidden = root.hidden }
        }
        if (!ins.isMounted) { ins.isMounted = true; mountQueue.add(ins) }
        return out
    }

    fun unmount(ins: ComponentInternalInstance) {
        ins.callHook("beforeUnmount")
        for (c in ins.children.values.toList()) unmount(c)
        ins.children.clear()
        for (e in ins.elements.values) (e as? stubs.host.DeviceElement)?.unmounted()
        ins.elements.clear()
        ins.isUnmounted = true
        ins.callHook("unmounted")
    }

    /** Runs the mounted hooks of instances rendered for the first time, children first. */
    fun flushMounted() {
        while (mountQueue.isNotEmpty()) {
            val list = mountQueue.toList(); mountQueue.clear()
            for (i in list) if (!i.isUnmounted) i.callHook("mounted")
        }
    }

    /**
     * Only a Ref given as ref is written here; Vue also calls a function ref with the element and
     * fills $refs for a string ref.
     */
    private fun setRef(props: kotlin.collections.Map<String, Any?>?, value: Any?) {
        val r = props?.get("ref")
        @Suppress("UNCHECKED_CAST")
        if (r is Ref<*> && r.value !== value) (r as Ref<Any?>).value = value
    }

    private fun walk(v: Any?, ins: ComponentInternalInstance, path: String, out: MutableList<Node>, usedC: MutableSet<String>, usedE: MutableSet<String>) {
        when (v) {
            null, Unit -> {}
            is String -> out.add(Node("#text", emptyMap(), v, ArrayList(), null))
            is Number, is Boolean -> out.add(Node("#text", emptyMap(), v.toString(), ArrayList(), null))
            is List<*> -> v.forEachIndexed { i, c ->
                val k = (c as? VNode)?.key
                walk(c, ins, if (k != null) "$path/k$k" else "$path/$i", out, usedC, usedE)
            }
            is VNode -> {
                val type = v.type
                if (type == Comment) return
                if (type == Fragment) { walk(v.children, ins, "$path/f", out, usedC, usedE); return }
                if (type is CreateVueComponent) {
                    val key = "$path:${type.name}"
                    usedC.add(key)
                    val vprops = v.props ?: emptyMap()
                    var child = ins.children[key]
                    if (child == null) { child = instantiate(type, ins, vprops, v.children); ins.children[key] = child }
                    else updateProps(child, vprops, v.children)
                    val nodes = renderInstance(child)
                    if (v.hidden) nodes.forEach { it.hidden = true }
                    out.addAll(nodes)
                    setRef(v.props, child.proxy)
                    return
                }
                val tag = type.toString()
                usedE.add(path)
                val el = ins.elements.getOrPut(path) { createElement(tag) }
                val attrs = LinkedHashMap<String, Any?>()
                v.props?.forEach { (k, x) -> if (k != "ref" && k != "ref_key") attrs[k] = x }
                el.attributes = attrs
                setRef(v.props, el)
                val kids = ArrayList<Node>()
                // a rich-text shows the text of its HTML nodes
                val text = v.children as? String ?: if (tag == "rich-text") (attrs["nodes"] as? String)?.replace(Regex("<[^>]+>"), "") else null
                if (text == null) walk(v.children, ins, path, kids, usedC, usedE)
                val n = Node(tag, attrs, text, kids, el)
                n.hidden = v.hidden
                out.add(n)
            }
            else -> out.add(Node("#text", emptyMap(), v.toString(), ArrayList(), null))
        }
    }
}
