// Stand-in runtime: the element stand-in behind each rendered tag. It keeps the tag's current
// props (handlers included) so that the host and device stand-ins can fire the tag's events.
package io.dcloud.uniapp.runtime

import io.dcloud.uniapp.vue.callFn
import io.dcloud.uts.UTSJSONObject

open class UniEvent(open var type: String = "")

open class UniCustomEvent<T>(type: String, open var detail: T) : UniEvent(type)

/** The inline style the app sets through the element (style.setProperty). */
open class CSSStyleDeclaration : UTSJSONObject() {
    open fun setProperty(name: String, value: Any?) { this[name] = value }
}

open class UniElement(open var tagName: String = "view") {
    /** The props of the element's VNode after the latest render. */
    var attributes: MutableMap<String, Any?> = LinkedHashMap()
    open val id: String get() = attributes["id"]?.toString() ?: ""
    open var style: CSSStyleDeclaration = CSSStyleDeclaration()
    open var scrollWidth: Number = 375
    open var scrollHeight: Number = 40
    open var offsetWidth: Number = 375
    open var offsetHeight: Number = 40

    open fun focus() {}

    /** Calls the handler bound as on<Type> (on-<type> too) with [event]; false when none is bound. */
    open fun dispatchEvent(type: String, event: Any?): Boolean {
        val cap = type.replaceFirstChar { it.uppercase() }
        val h = attributes["on$cap"] ?: attributes["on-$type"] ?: return false
        if (h is List<*>) h.forEach { callFn(it, event) } else callFn(h, event)
        return true
    }

    /** Extra text the host prints for this element (what a device stand-in was asked; a canvas: its latest drawing). */
    open fun screenInfo(): String? = if (tagName == "canvas" && id != "") stubs.host.Device.log.lastOrNull { it.startsWith("canvas #$id:") }?.substringAfter(": ") else null
}
