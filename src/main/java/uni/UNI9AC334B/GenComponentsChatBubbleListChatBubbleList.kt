/*
 * Renders the shared message history as a vertically scrolling list of chat message components
 * inside a fixed-height panel with shadows, a watermark and an arrow button that emits "fold".
 * Scrolling is driven by binding scrollTopValue to the scroll-view's scroll-top, while scroll
 * events copy the live position into currentTop. gotoBottom does nothing until onMounted has set
 * isMounted. It is called from two watchers: any change of the scrollTrigger prop forces a jump to
 * the end, while deep changes to the message history only follow when the view is already near the
 * bottom.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.runtime.UniScrollEvent
import io.dcloud.uniapp.runtime.UniScrollViewElement
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.WatchOptions
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.nextTick
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.minus

@Suppress("UNCHECKED_CAST")
open class GenComponentsChatBubbleListChatBubbleList : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    /**
     * Read from the component props and required to be a Number; its value is never used, only the
     * fact that it changed, which the first watcher reacts to.
     */
    open var scrollTrigger: Number by `$props`
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenComponentsChatBubbleListChatBubbleList) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsChatBubbleListChatBubbleList
            val _cache = __ins.renderCache
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            // May return null for an unknown role, so the render function falls back for both
            // avatar and name.
            fun gen_getRole_fn(role: String): Speaker? {
                return getRoleInfo(role)
            }
            val getRole = ::gen_getRole_fn
            val chatContentStyle = reactive(_uO(
                "padding" to px(25)
            ))
            // The 420 height here matches the height given to the chat-content-wrapper class in
            // styles0.
            val contentWrapperStyle = reactive(_uO(
                "height" to px(420),
                "borderRadius" to px(20)
            ))
            val arrowBtnStyle = reactive(_uO(
                "top" to px(-5),
                "width" to px(52.33),
                "height" to px(29.5)
            ))
            val watermarkStyle = reactive(_uO(
                "width" to px(455),
                "height" to px(183)
            ))
            // ==================== Scroll related logic ====================
            val scroll = ref<UniScrollViewElement?>(null)
            // Bound to the scroll-view's scroll-top; the view only moves when this value changes,
            // so writing the value it already holds has no effect.
            val scrollTopValue = ref<Number>(0)
            // Last scrollTop reported by the scroll-view, starting at 0 until the user scrolls;
            // the near-bottom check and the trigger watcher read it.
            val currentTop = ref<Number>(0)
            val isMounted = ref<Boolean>(false)
            // ================= Scroll position listening =================
            fun gen_scrollEvent_fn(event: UniScrollEvent) {
                // Keeps currentTop in step with the real position without writing back to
                // scrollTopValue.
                currentTop.value = event.detail.scrollTop
            }
            val scrollEvent = ::gen_scrollEvent_fn
            // Mount
            onMounted(fun(){
                isMounted.value = true
            }
            )
            // Scroll to bottom function
            fun gen_gotoBottom_fn() {
                // Calls made before mount are dropped rather than queued, because the scroll-view
                // ref is not yet set.
                if (!isMounted.value) {
                    return
                }
                // Waits for the pending render so scrollHeight already includes newly added
                // messages before it is read.
                nextTick(fun(){
                    try {
                        if (scroll.value != null) {
                            scrollTopValue.value = scroll.value!!.scrollHeight
                            // Reads scrollHeight again one tick later, so height added during the
                            // first update is still reached; if it has not grown, the assignment
                            // changes nothing.
                            nextTick(fun(){
                                if (scroll.value != null) {
                                    scrollTopValue.value = scroll.value!!.scrollHeight
                                }
                            }
                            )
                        } else {
                            // Without an element there is no height to read, so a large fixed
                            // value is used, meant to lie beyond the content height.
                            scrollTopValue.value = 999999
                        }
                    } catch (e: Throwable) {
                        // Any failure while reading the element is logged and handled by the same
                        // large-value fallback.
                        console.log("[ChatBubbleList] gotoBottom \u6267\u884c\u5931\u8d25:", e)
                        scrollTopValue.value = 999999
                    }
                }
                )
            }
            val gotoBottom = ::gen_gotoBottom_fn
            // ====================== watch response ======================
            watch(fun(): Number {
                return __props.scrollTrigger
            }
            , fun(){
                if (!isMounted.value) {
                    return
                }
                // The binding is first set back to where the user scrolled, so the jump below is a
                // change even when scrollHeight has not grown since the last one.
                scrollTopValue.value = currentTop.value
                gotoBottom()
            }
            )
            // Only follow new messages while the view is within 600 of the bottom
            watch(fun(): UTSArray<DBMsg> {
                // Deep watching means edits inside existing messages, not only new entries, also
                // run this check.
                return state.msgHistory
            }
            , fun(){
                if (isMounted.value && scroll.value != null) {
                    // scrollHeight minus the viewport's top offset measures from the top of the
                    // visible area. For example, with scrollHeight 2000 and currentTop 1300 the
                    // gap is 700, so the view stays put; at currentTop 1500 the gap is 500, so it
                    // follows.
                    if (scroll.value!!.scrollHeight - currentTop.value > 600) {
                        return
                    }
                    gotoBottom()
                }
            }
            , WatchOptions(deep = true))
            // Render function returned from setup; it reads scrollTopValue.value, so a new value
            // re-renders the scroll-view with the new scroll-top.
            return fun(): Any? {
                return _cE("view", _uM("class" to "chat-bubble-list"), _uA(
                    _cE("view", _uM("class" to "arrow-btn-2-wrapper"), _uA(
                        _cE("image", _uM("class" to "arrow-btn-2", "onClick" to fun(){
                            // The component does not fold itself; it only emits "fold", and the
                            // parent must act on it.
                            emit("fold")
                        }
                        , "style" to _nS(arrowBtnStyle), "src" to "/static/images/btn/arrow-btn-2.png", "alt" to ""), null, 12, _uA(
                            "onClick"
                        ))
                    )),
                    _cE("view", _uM("class" to "chat-content-wrapper", "style" to _nS(contentWrapperStyle)), _uA(
                        _cV(unref(GenComponentsInsideShadowTopClass)),
                        _cV(unref(GenComponentsInsideShadowBottomClass)),
                        _cE("scroll-view", _uM("class" to "chat-content-scroll", "ref_key" to "scroll", "ref" to scroll, "onScroll" to scrollEvent, "scroll-y" to true, "scroll-with-animation" to "", "scroll-top" to scrollTopValue.value), _uA(
                            _cE("view", _uM("ref" to "chatContent", "class" to "chat-content", "style" to _nS(chatContentStyle)), _uA(
                                _cE(Fragment, null, RenderHelpers.renderList(unref(state).msgHistory, fun(msg, index, __index, _cached): Any {
                                    // The key uses msg.id and falls back to the list index when id
                                    // is null. A missing type defaults to "txt". The name tries
                                    // the role info's role, then msg.role, then an empty string.
                                    // Only messages whose role is "user" are rendered reversed.
                                    return _cV(unref(GenComponentsChatBubbleListChatMessageClass), _uM("key" to (msg.id ?: index), "msg-type" to (msg.type ?: "txt"), "avatar" to (getRole(msg.role)?.icon ?: ""), "name" to (getRole(msg.role)?.role ?: msg.role ?: ""), "src" to (msg.content ?: ""), "reverse" to (msg.role == "user")), null, 8, _uA(
                                        "msg-type",
                                        "avatar",
                                        "name",
                                        "src",
                                        "reverse"
                                    ))
                                }
                                ), 128)
                            ), 4)
                        ), 40, _uA(
                            "scroll-top"
                        )),
                        _cE("view", _uM("class" to "watermark"), _uA(
                            _cE("image", _uM("class" to "watermark-img", "style" to _nS(watermarkStyle), "src" to "/static/images/chat-bubble-list/watermark.png", "alt" to ""), null, 4)
                        ))
                    ), 4)
                ))
            }
        }
        /**
         * Built once, on first access, by passing styles0 through _nCS.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * A getter, so each read builds a new map; the lazy styles field above reads it only once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("chat-bubble-list" to _pS(_uM("width" to "100%")), "arrow-btn-2-wrapper" to _pS(_uM("position" to "absolute", "zIndex" to 2, "width" to "100%", "display" to "flex", "flexDirection" to "row", "justifyContent" to "center")), "bottom-shadow" to _pS(_uM("position" to "absolute", "zIndex" to 2, "width" to "100%", "display" to "flex", "flexDirection" to "row", "justifyContent" to "center")), "arrow-btn-2" to _pS(_uM("position" to "relative")), "chat-content" to _pS(_uM("width" to "100%")), "chat-content-wrapper" to _pS(_uM("width" to "100%", "height" to 420, "position" to "relative", "zIndex" to 1, "backgroundImage" to "linear-gradient(to right, #6BD9CC, #B5F1BB)", "backgroundColor" to "rgba(0,0,0,0)")), "chat-content-scroll" to _pS(_uM("width" to "100%", "height" to "100%", "position" to "absolute", "top" to 0, "left" to 0, "zIndex" to 1)), "watermark" to _pS(_uM("width" to "100%", "height" to "100%", "display" to "flex", "zIndex" to 0, "flexDirection" to "column", "justifyContent" to "center", "position" to "absolute")), "watermark-img" to _pS(_uM("marginTop" to 0, "marginRight" to "auto", "marginBottom" to 0, "marginLeft" to "auto")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * "fold" is the only event this component declares.
         */
        var emits: Map<String, Any?> = _uM("fold" to null)
        /**
         * scrollTrigger is the only prop; the component needs no casts and registers no local
         * components.
         */
        var props = _nP(_uM("scrollTrigger" to _uM("type" to "Number", "required" to true)))
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
