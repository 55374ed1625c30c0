/*
 * Draws a chat bubble with a speaker avatar and name tag beside a scrolling text slot, plus an
 * arrow button above that emits "expand" and a next arrow that emits "skip". The setup closure
 * holds all state: a watch on roleInfo resolves the icon into iconUrl, and two resize observers
 * keep isOverflowing current so the text's vertical alignment can switch. The observers are
 * created only after mount, in nextTick, and are disconnected on unmount. Sizes come from fixed
 * style objects built once in setup, and per-class styles come from the companion's style map.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.runtime.UniResizeObserver
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.WatchOptions
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.nextTick
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.renderSlot
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise

/**
 * Component class; its only instance property is roleInfo, and all behaviour lives in the
 * companion's setup closure.
 */
open class GenComponentsChatBubbleChatBubble : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
    }
    /**
     * Delegates to the component's props, so reads always see the current prop value; both the
     * watch and the render function read it through the bubble instance.
     */
    var roleInfo: Speaker? by `$props`
    companion object {
        /**
         * Runs once per instance and returns the render function; every ref, observer and style
         * object below is captured in this closure and shared by the render function and lifecycle
         * hooks.
         */
        var setup: (GenComponentsChatBubbleChatBubble) -> Any? = fun(bubble): Any? {
            // The instance is non-null only while setup is running, so this lookup must stay at
            // the top of setup, not inside a callback.
            val __instance = getCurrentInstance()!!
            val _ctx = __instance.proxy as GenComponentsChatBubbleChatBubble
            val _cache = __instance.renderCache
            // Local wrapper so the template and handlers can emit the "expand" and "skip" events
            // declared in emits.
            fun emit(event: String, vararg args: Any?) {
                __instance.emit(event, *args)
            }
            // A null url resolves to "" without calling getFilefromUrlAddCache; otherwise the
            // result of that awaited promise becomes the resolved string.
            val getUrl = fun(url: String?): UTSPromise<String> {
                return wrapUTSPromise(suspend w@{
                    if (url == null) {
                        return@w ""
                    }
                    return@w await(getFilefromUrlAddCache(url))
                }
                )
            }
            // An empty string means the avatar image is not rendered at all, not rendered with a
            // blank source.
            val iconUrl = ref("")
            fun onSkipClick(_event: UniPointerEvent) {
                emit("skip")
            }
            // Bound by the render function's "ref" attributes: container to the scroll-view and
            // content to the text inside it; both stay null until the first render is mounted.
            val container = ref<UniElement?>(null)
            val content = ref<UniElement?>(null)
            val isOverflowing = ref(false)
            // Held outside onMounted so onUnmounted can reach them; they stay null if the nextTick
            // callback never ran.
            var containerObserver: UniResizeObserver? = null
            var contentObserver: UniResizeObserver? = null
            // Does nothing until both refs are bound. Overflow means the text is taller than the
            // scroll view's visible height (its scrollHeight counts the text), e.g. 240 against
            // 150. The result switches the scroll view from centred text to top-aligned text, so
            // long text starts at its first line and scrolls down.
            fun checkOverflow() {
                if (container.value != null && content.value != null) {
                    val containerHeight = container.value!!.offsetHeight
                    // The comparison is strict, so equal heights such as 150 against 150 count as
                    // not overflowing and the text stays centred.
                    isOverflowing.value = content.value!!.scrollHeight > containerHeight
                }
            }
            onMounted(fun () {
                // Waiting a tick lets the ref bindings settle before observing, which is why the
                // null checks below still guard each observe call.
                nextTick(fun() {
                    // Two observers are needed because overflow changes when either side changes:
                    // the box resizing or the slotted text growing or shrinking.
                    containerObserver = UniResizeObserver { _ ->
                        // 检查是否溢出
                        checkOverflow()
                    }
                    contentObserver = UniResizeObserver { _ ->
                        // 检查是否溢出
                        checkOverflow()
                    }
                    if (container.value != null) {
                        containerObserver!!.observe(container.value!!)
                    }
                    if (content.value != null) {
                        contentObserver!!.observe(content.value!!)
                    }
                    // 初始检查是否溢出
                    checkOverflow()
                }
                )
            }
            )
            // With immediate the handler also runs once during setup with the initial prop, and
            // deep makes it fire when fields inside roleInfo change, not only when the object is
            // replaced.
            watch({ bubble.roleInfo }, fun(newRoleInfo: Speaker?) {
                // A null role or an empty icon skips loading and falls to the else branch.
                if (newRoleInfo != null && newRoleInfo.icon != "") {
                    getUrl(newRoleInfo.icon).then(fun(localUrl: String) {
                        iconUrl.value = localUrl
                    }
                    ).`catch__3`(fun(err) {
                        console.error("头像加载失败:", err)
                        // 如果缓存失败，使用原始 URL
                        iconUrl.value = newRoleInfo.icon
                    }
                    )
                } else {
                    // Clearing here keeps the previous speaker's avatar from showing when the new
                    // role has no icon.
                    iconUrl.value = ""
                }
            }
            , WatchOptions(immediate = true, deep = true))
            onUnmounted(fun () {
                // Safe calls because the observers exist only if the mount callback ran.
                containerObserver?.disconnect()
                contentObserver?.disconnect()
            }
            )
            // Pixel sizes passed through px; decoratorPadding (20) serves as both the corner
            // radius and the text font size, and highlightHeight reuses arrowBtnHeight (17).
            val initialHeight = 150
            val decoratorPadding = 20
            val arrowBtnWidth = 44
            val arrowBtnHeight = 17
            val highlightWidth = 18.7
            val highlightHeight = arrowBtnHeight
            val edgeInset = 8.33
            val avatarSize = 95.83
            // Style objects built once in setup; the render function unwraps each with unref and
            // normalises it with _nS. This one fixes the content wrapper at initialHeight (150)
            // with corners of decoratorPadding (20).
            val contentWrapperStyle = reactive<UTSJSONObject>(_uO("height" to px(initialHeight), "border-radius" to px(decoratorPadding)))
            val elementGroupStyle = reactive<UTSJSONObject>(_uO("border-radius" to px(decoratorPadding)))
            val arrowBtnStyle = reactive<UTSJSONObject>(_uO("width" to px(arrowBtnWidth), "height" to px(arrowBtnHeight)))
            val highlightStyle = reactive<UTSJSONObject>(_uO("width" to px(highlightWidth), "height" to px(highlightHeight), "left" to px(edgeInset), "top" to px(edgeInset)))
            val rightStartStyle = reactive<UTSJSONObject>(_uO("width" to px(151.68), "height" to px(56.88), "right" to px(edgeInset), "top" to px(edgeInset)))
            // The left decoration reuses the right-start image; its "left-start" class rotates it
            // 180 degrees so it mirrors the top-right one at the bottom-left.
            val leftStartStyle = reactive<UTSJSONObject>(_uO("width" to px(73.25), "height" to px(29), "left" to px(edgeInset), "bottom" to px(16.67)))
            val chatAvatarStyle = reactive<UTSJSONObject>(_uO("width" to px(133.33)))
            val chatAvatarBgStyle = reactive<UTSJSONObject>(_uO("width" to px(avatarSize), "height" to px(avatarSize)))
            val chatContentStyle = reactive<UTSJSONObject>(_uO("paddingRight" to px(33.33), "paddingTop" to px(edgeInset), "paddingBottom" to px(edgeInset)))
            val chatBubbleFontStyle = reactive<UTSJSONObject>(_uO("fontSize" to px(decoratorPadding)))
            val nextArrowStyle = reactive<UTSJSONObject>(_uO("height" to px(41.6), "right" to px(30), "bottom" to px(10)))
            val nextArrowImageStyle = reactive<UTSJSONObject>(_uO("width" to px(25)))
            // Re-runs on each reactive change it reads: iconUrl, isOverflowing and roleInfo.
            return fun(): Any? {
                // Resolves the name-tag child component once per render; it is used only when
                // roleInfo is set.
                val _component_AvatarNameTag = resolveEasyComponent("AvatarNameTag", GenComponentsAvatarNameTagAvatarNameTagClass)
                return _cE("view", _uM("class" to "chat-bubble"), _uA(
                    _cE("view", _uM("class" to "arrow-btn-wrapper"), _uA(
                        _cE("image", _uM("class" to "arrow-btn", "onClick" to fun(){
                            emit("expand")
                        }
                        , "style" to _nS(unref(arrowBtnStyle)), "src" to "/static/images/btn/arrow-btn.png", "alt" to ""), null, 12, _uA(
                            "onClick"
                        ))
                    )),
                    _cE("view", _uM("class" to "chat-content-wrapper", "style" to _nS(unref(contentWrapperStyle))), _uA(
                        _cV(unref(GenComponentsInsideShadowTopClass)),
                        _cV(unref(GenComponentsInsideShadowBottomClass)),
                        _cE("image", _uM("class" to "highlight-element", "style" to _nS(unref(highlightStyle)), "src" to "/static/images/chat-bubble/highlight.png", "alt" to ""), null, 4),
                        _cE("image", _uM("class" to "right-start", "style" to _nS(unref(rightStartStyle)), "src" to "/static/images/chat-bubble/right-start.png", "alt" to ""), null, 4),
                        _cE("image", _uM("class" to "left-start", "style" to _nS(unref(leftStartStyle)), "src" to "/static/images/chat-bubble/right-start.png", "alt" to ""), null, 4),
                        _cE("view", _uM("class" to "element-group", "style" to _nS(unref(elementGroupStyle))), _uA(
                            _cE("view", _uM("class" to "chat-avatar", "style" to _nS(unref(chatAvatarStyle))), _uA(
                                _cE("view", _uM("class" to "chat-avatar-bg", "style" to _nS(unref(chatAvatarBgStyle))), _uA(
                                    if (iconUrl.value != "") {
                                        _cE("image", _uM("key" to 0, "class" to "chat-avatar-img", "style" to _nS(unref(chatAvatarBgStyle)), "src" to iconUrl.value, "alt" to ""), null, 12, _uA(
                                            "src"
                                        ))
                                    } else {
                                        _cC("v-if", true)
                                    }
                                ), 4),
                                if (bubble.roleInfo != null) {
                                    // A role with a null role name still renders the tag, with an
                                    // empty name.
                                    _cV(_component_AvatarNameTag, _uM("key" to 0, "name" to (bubble.roleInfo!!.role ?: "")), null, 8, _uA(
                                        "name"
                                    ))
                                } else {
                                    _cC("v-if", true)
                                }
                            ), 4),
                            _cE("view", _uM("class" to "chat-content", "style" to _nS(unref(chatContentStyle))), _uA(
                                _cE("scroll-view", _uM("class" to "chat-content-scroll", "ref_key" to "container", "ref" to container, "style" to _nS(_uM("justify-content" to (if (isOverflowing.value) {
                                    "flex-start"
                                } else {
                                    "center"
                                }
                                ))), "scroll-y" to "true"), _uA(
                                    _cE("text", _uM("ref_key" to "content", "ref" to content, "class" to "chat-bubble-font", "style" to _nS(unref(chatBubbleFontStyle))), _uA(
                                        renderSlot(_ctx.`$slots`, "default")
                                    ), 4)
                                ), 4),
                                _cE("view", _uM("class" to "next-arrow", "style" to _nS(unref(nextArrowStyle)), "onClick" to ::onSkipClick), _uA(
                                    _cE("image", _uM("class" to "next-arrow-image", "style" to _nS(unref(nextArrowImageStyle)), "src" to "/static/images/chat-bubble/next-img.png", "mode" to "widthFix"), null, 4)
                                ), 4)
                            ), 4)
                        ), 4)
                    ), 4)
                ))
            }
        }
        ;
        /**
         * Normalised on first access and then cached, so styles0 is read only once here.
         */
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
            _nCS(_uA(styles0))
        }
        /**
         * A getter that builds a new map on each read; entries are keyed by class name and give
         * the static per-class styles.
         */
        val styles0: Map<String, Map<String, Map<String, Any?>>>
            get() {
                return _uM(
                    "chat-bubble" to _pS(_uM("flexDirection" to "column", "flexWrap" to "nowrap")),
                    "arrow-btn-wrapper" to _pS(_uM("width" to "100%", "display" to "flex", "flexDirection" to "row", "justifyContent" to "center")),
                    "element-group" to _pS(_uM("width" to "100%", "display" to "flex", "flexDirection" to "row", "justifyContent" to "center", "height" to "100%")),
                    "chat-content-wrapper" to _pS(_uM("width" to "100%", "display" to "flex", "flexDirection" to "row", "backgroundImage" to "linear-gradient(to right, #6BD9CC, #B5F1BB)", "backgroundColor" to "rgba(0,0,0,0)")),
                    "highlight-element" to _pS(_uM("position" to "absolute")),
                    "right-start" to _pS(_uM("position" to "absolute")),
                    "left-start" to _pS(_uM("position" to "absolute", "transform" to "rotate(180deg)")),
                    "chat-avatar" to _pS(_uM("flexShrink" to 0, "display" to "flex", "flexDirection" to "column", "justifyContent" to "center", "alignItems" to "center")),
                    "chat-content" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "position" to "relative", "height" to "100%")),
                    "chat-content-scroll" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "flexDirection" to "column", "justifyContent" to "center")),
                    "chat-bubble-font" to _pS(_uM("position" to "relative", "color" to "#7853B2", "fontWeight" to "700", "fontFamily" to "GenSenRounded", "lineHeight" to 1.2)),
                    "next-arrow" to _pS(_uM("position" to "absolute", "bottom" to 0))
                )
            }
        
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * Declares the two events this component emits; the values are null because no validators
         * are given.
         */
        var emits: Map<String, Any?> = _uM("expand" to null, "skip" to null)
        /**
         * roleInfo is optional and defaults to null, which the watch and the render function both
         * treat as "no speaker".
         */
        var props: Map<String, Map<String, Any?>> = _nP(_uM("roleInfo" to _uM("type" to "Object", "required" to false, "default" to null
        )))
        /**
         * Lists roleInfo as needing a cast, so the object prop is converted to the typed Speaker
         * that the roleInfo delegate declares.
         */
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "roleInfo"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
    
}
