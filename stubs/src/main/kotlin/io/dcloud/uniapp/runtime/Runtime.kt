// Stand-in runtime: the element kinds, events, pages and resize observer of the view layer.
package io.dcloud.uniapp.runtime

import io.dcloud.uts.EventLoop
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class UniScrollViewElement : UniElement("scroll-view")
open class UniInputElement(tag: String = "input") : UniElement(tag)

/** A page handle as the page APIs return it. */
open class UniPage

open class UniPointerEvent(type: String = "click") : UniEvent(type)
open class UniTouch(var clientX: Number = 0, var clientY: Number = 0) : UTSObject()
open class UniTouchEvent(type: String = "touchstart", var touches: UTSArray<UniTouch> = UTSArray()) : UniEvent(type)
open class UniInputEventDetail(var value: String) : UTSObject()
open class UniInputEvent(type: String = "input", val detail: UniInputEventDetail) : UniEvent(type)
open class UniScrollEventDetail(var scrollTop: Number = 0) : UTSObject()
open class UniScrollEvent(type: String = "scroll", val detail: UniScrollEventDetail = UniScrollEventDetail()) : UniEvent(type)
open class UniInputKeyboardHeightChangeEventDetail(var height: Number = 0) : UTSObject()
open class UniInputKeyboardHeightChangeEvent(type: String = "keyboardheightchange", val detail: UniInputKeyboardHeightChangeEventDetail = UniInputKeyboardHeightChangeEventDetail()) : UniEvent(type)

open class UniResizeObserverEntry : UTSObject()
/** Reports the observed elements once after observe; sizes here do not change by themselves. */
open class UniResizeObserver(private val callback: (UTSArray<UniResizeObserverEntry>) -> Unit) {
    private val targets = ArrayList<UniElement>()
    open fun observe(el: UniElement) {
        targets.add(el)
        EventLoop.post { if (targets.contains(el)) callback(UTSArray<UniResizeObserverEntry>().also { it.add(UniResizeObserverEntry()) }) }
    }
    open fun disconnect() { targets.clear() }
}
