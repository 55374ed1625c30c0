// Stand-in runtime: the element kinds, events, pages and resize observer of the view layer.
package io.dcloud.uniapp.runtime

import io.dcloud.uniapp.framework.PageEntry
import io.dcloud.uts.EventLoop
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject

open class UniScrollViewElement : UniElement("scroll-view") {
    open fun scrollTo(x: Number, y: Number) { scrollTop = y }
}
open class UniInputElement(tag: String = "input") : UniElement(tag)

/** A page handle as the page APIs return it. */
open class UniPage(open val route: String) {
    var entry: PageEntry? = null
    open val options: UTSJSONObject get() = UTSJSONObject().also { o -> entry?.query?.forEach { (k, v) -> o[k] = v } }
    open val vm: Any? get() = entry?.ins?.proxy
}

open class UniPointerEvent(type: String = "click", var clientX: Number = 0, var clientY: Number = 0, var x: Number = 0, var y: Number = 0) : UniEvent(type)
open class UniTouch(var identifier: Number = 0, var clientX: Number = 0, var clientY: Number = 0, var pageX: Number = 0, var pageY: Number = 0, var screenX: Number = 0, var screenY: Number = 0) : UTSObject()
open class UniTouchEvent(type: String = "touchstart", var touches: UTSArray<UniTouch> = UTSArray(), var changedTouches: UTSArray<UniTouch> = UTSArray()) : UniEvent(type)
open class UniInputEventDetail(var value: String, var cursor: Number = 0) : UTSObject()
open class UniInputEvent(type: String = "input", val detail: UniInputEventDetail) : UniEvent(type)
open class UniInputBlurEventDetail(var value: String) : UTSObject()
open class UniScrollEventDetail(var scrollTop: Number = 0, var scrollLeft: Number = 0, var scrollHeight: Number = 0, var scrollWidth: Number = 0, var deltaX: Number = 0, var deltaY: Number = 0) : UTSObject()
open class UniScrollEvent(type: String = "scroll", val detail: UniScrollEventDetail = UniScrollEventDetail()) : UniEvent(type)
open class UniInputKeyboardHeightChangeEventDetail(var height: Number = 0, var duration: Number = 0) : UTSObject()
open class UniInputKeyboardHeightChangeEvent(type: String = "keyboardheightchange", val detail: UniInputKeyboardHeightChangeEventDetail = UniInputKeyboardHeightChangeEventDetail()) : UniEvent(type)

open class UniResizeObserverEntry(val target: UniElement) : UTSObject()
/** Reports the observed elements once after observe; sizes here do not change by themselves. */
open class UniResizeObserver(private val callback: (UTSArray<UniResizeObserverEntry>) -> Unit) {
    private val targets = ArrayList<UniElement>()
    open fun observe(el: UniElement) {
        targets.add(el)
        EventLoop.post { if (targets.contains(el)) callback(UTSArray<UniResizeObserverEntry>().also { it.add(UniResizeObserverEntry(el)) }) }
    }
    open fun unobserve(el: UniElement) { targets.remove(el) }
    open fun disconnect() { targets.clear() }
}
