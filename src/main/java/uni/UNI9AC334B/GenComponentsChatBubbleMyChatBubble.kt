/*
 * Renders a chat bubble with an avatar image and a scrollable text message that fades out some
 * time after each new non-empty content value. The setup function links a content watcher and a
 * timer to a reactive flag that toggles the fade-out class. Two resize observers recompute whether
 * the text is taller than its scroll container. That overflow flag switches the scroll view from
 * centered to top-aligned, so long text scrolls from its start. The observers are created after
 * mount, once the element refs are bound, and are disconnected on unmount.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.runtime.UniResizeObserver
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.nextTick
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.compareTo
import io.dcloud.uts.clearTimeout
import io.dcloud.uts.setTimeout

open class GenComponentsChatBubbleMyChatBubble : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
    }
    /**
     * Read from the component props; the prop definition below makes it default to an empty string
     * when the parent passes nothing.
     */
    open var content: String by `$props`
    companion object {
        var setup: (__props: GenComponentsChatBubbleMyChatBubble) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsChatBubbleMyChatBubble
            val _cache = __ins.renderCache
            // Both element refs are null until the render function binds them through its "ref"
            // entries, so every reader must null-check them.
            val containerRef = ref<UniElement?>(null)
            val contentRef = ref<UniElement?>(null)
            // Only the render function reads this flag, through the scroll view's justify-content,
            // so changing it re-renders that style.
            val overflowing = ref(false)
            // These are plain variables, not refs, because nothing renders from them; they are
            // kept only so unmount can disconnect them.
            var containerObserver: UniResizeObserver? = null
            var contentObserver: UniResizeObserver? = null
            val fadeOut = ref(false)
            // Holds the id of the pending fade timer so that a newer message can cancel it.
            var fadeTimer: Number? = null
            // Each new non-empty content is shown again and fades out after 3 seconds
            watch(fun(): String {
                return __props.content
            }, fun(newValue: String) {
                // Empty content leaves the fade flag and any pending timer untouched, so a message
                // already shown still fades on its original schedule.
                if (newValue != "") {
                    // Clearing the flag removes fade-out, so a new message becomes fully visible
                    // again before its 3000 ms timer runs; the previous message's timer is
                    // cleared so it cannot fade the new one early.
                    fadeOut.value = false
                    clearTimeout(fadeTimer)
                    fadeTimer = setTimeout(fun() {
                        fadeOut.value = true
                    }, 3000)
                }
            })
            // The text overflows when it is taller than its scroll container's visible height
            // (the container's scrollHeight counts the text itself)
            val updateOverflow = fun() {
                if (containerRef.value != null && contentRef.value != null) {
                    val containerHeight = containerRef.value!!.offsetHeight
                    // Worked example: a container 100 px tall with text whose scrollHeight is 140
                    // px gives true and top alignment; with 60 px of text it gives false and the
                    // text stays centered.
                    overflowing.value = contentRef.value!!.scrollHeight > containerHeight
                }
            }
            onMounted(fun() {
                // The observers are set up in nextTick after mount so that the refs are already
                // bound to their elements when they are read.
                nextTick(fun() {
                    containerObserver = UniResizeObserver({ _ ->
                        updateOverflow()
                    })
                    contentObserver = UniResizeObserver({ _ ->
                        updateOverflow()
                    })
                    // Each element is observed only if its ref was bound, so a missing element
                    // skips observation instead of failing the forced unwrap.
                    if (containerRef.value != null) {
                        containerObserver!!.observe(containerRef.value as UniElement)
                    }
                    if (contentRef.value != null) {
                        contentObserver!!.observe(contentRef.value as UniElement)
                    }
                    // Computes the flag once right away rather than waiting for the first resize
                    // callback.
                    updateOverflow()
                })
            })
            // Disconnecting stops the observers from calling updateOverflow after the elements are
            // gone; safe calls cover the case where mount never created them.
            onUnmounted(fun() {
                containerObserver?.disconnect()
                contentObserver?.disconnect()
            })
            // The fixed 120 px wrapper height bounds the chat-content column, which is 100% high,
            // so longer text overflows the scroll view instead of growing the bubble.
            val wrapperStyle = reactive(_uO("height" to px(120), "border-radius" to px(20)))
            val groupStyle = reactive(_uO("border-radius" to px(20)))
            val highlightStyle = reactive(_uO("width" to px(18.7), "height" to px(17), "left" to px(8.33), "top" to px(8.33)))
            val rightStartStyle = reactive(_uO("width" to px(151.68), "height" to px(56.88), "right" to px(8.33), "top" to px(8.33)))
            val leftStartStyle = reactive(_uO("width" to px(73.25), "height" to px(29), "left" to px(8.33), "bottom" to px(16.67)))
            val avatarStyle = reactive(_uO("width" to px(133.33)))
            val avatarImgStyle = reactive(_uO("width" to px(130), "height" to px(130)))
            val contentStyle = reactive(_uO("paddingLeft" to px(30), "paddingTop" to px(8.33), "paddingBottom" to px(8.33)))
            val fontStyle = reactive(_uO("fontSize" to px(20)))
            return fun(): Any? {
                // The large inline z-index keeps the bubble above sibling content. The text
                // element's class list adds "fade-out" only while fadeOut is true.
                return _cE("view", _uM("class" to "chat-bubble", "style" to _nS(_uM("z-index" to "999999"))), _uA(
                    _cE("view", _uM("class" to "chat-content-wrapper", "style" to _nS(wrapperStyle)), _uA(
                        _cV(unref(GenComponentsInsideShadowTopClass)),
                        _cV(unref(GenComponentsInsideShadowBottomClass)),
                        _cE("image", _uM("class" to "highlight-element", "style" to _nS(highlightStyle), "src" to "/static/images/chat-bubble/highlight.png", "alt" to ""), null, 4),
                        _cE("image", _uM("class" to "right-start", "style" to _nS(rightStartStyle), "src" to "/static/images/chat-bubble/right-start.png", "alt" to ""), null, 4),
                        _cE("image", _uM("class" to "left-start", "style" to _nS(leftStartStyle), "src" to "/static/images/chat-bubble/right-start.png", "alt" to ""), null, 4),
                        _cE("view", _uM("class" to "element-group", "style" to _nS(groupStyle)), _uA(
                            _cE("view", _uM("class" to "chat-avatar", "style" to _nS(avatarStyle)), _uA(
                                _cE("image", _uM("class" to "chat-avatar-img", "style" to _nS(avatarImgStyle), "src" to "/static/I.png", "mode" to "aspectFill"), null, 4)
                            ), 4),
                            _cE("view", _uM("class" to "chat-content", "style" to _nS(contentStyle)), _uA(
                                _cE("scroll-view", _uM("class" to "chat-content-scroll", "ref_key" to "container", "ref" to containerRef, "style" to _nS(_uM("justify-content" to if (overflowing.value) "flex-start" else "center")), "scroll-y" to "true"), _uA(
                                    _cE("text", _uM("ref_key" to "content", "ref" to contentRef, "class" to _nC(_uA("chat-bubble-font", _uM("fade-out" to fadeOut.value))), "style" to _nS(fontStyle)), _tD(__props.content), 7)
                                ), 4)
                            ), 4)
                        ), 4)
                    ), 4)
                ), 4)
            }
        }
        /**
         * Normalized once on first access and reused afterwards, whereas the styles0 getter builds
         * a new map on every call.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The text starts at opacity 1 with a 1 s ease-in-out opacity transition, so
                // adding "fade-out" animates it to opacity 0 over one second.
                return _uM("chat-bubble" to _pS(_uM("display" to "flex", "flexDirection" to "column", "flexWrap" to "nowrap")), "chat-content-wrapper" to _pS(_uM("width" to "100%", "display" to "flex", "flexDirection" to "row", "backgroundImage" to "none", "backgroundColor" to "#7853B2")), "element-group" to _pS(_uM("width" to "100%", "height" to "100%", "display" to "flex", "flexDirection" to "row-reverse")), "highlight-element" to _pS(_uM("position" to "absolute")), "right-start" to _pS(_uM("position" to "absolute")), "left-start" to _pS(_uM("position" to "absolute", "transform" to "rotate(180deg)")), "chat-avatar" to _pS(_uM("flexShrink" to 0, "display" to "flex", "justifyContent" to "center", "alignItems" to "center")), "chat-content" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "position" to "relative", "height" to "100%")), "chat-content-scroll" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "justifyContent" to "center")), "chat-bubble-font" to _pS(_uM("position" to "relative", "color" to "#ffffff", "fontWeight" to "700", "fontFamily" to "GenSenRounded", "lineHeight" to 1.2, "opacity" to 1, "transitionProperty" to "opacity", "transitionDuration" to "1s", "transitionTimingFunction" to "ease-in-out")), "fade-out" to _pS(_uM("opacity" to 0)), "@TRANSITION" to _uM("chat-bubble-font" to _uM("property" to "opacity", "duration" to "1s", "timingFunction" to "ease-in-out")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        /**
         * Declares content as a String prop with an empty-string default; the watcher treats that
         * default as "no message".
         */
        var props = _nP(_uM("content" to _uM("type" to "String", "default" to "")))
        var propsNeedCastKeys: UTSArray<String> = _uA("content")
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
