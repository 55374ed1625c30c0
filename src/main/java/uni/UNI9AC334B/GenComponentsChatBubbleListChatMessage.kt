/*
 * Renders one chat message as a row with an avatar, a sender label and a content area whose inner
 * component depends on msgType. The setup function resolves the avatar image after mount, parses
 * src into a QuestionType only for "choice" messages, and builds reactive inline styles whose
 * direction follows reverse. The returned render function reads those values on each render. A
 * "save" message renders only a placeholder comment node. The companion object also holds the prop
 * declarations with their defaults and a class style table that is normalized once, on first use.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.console
import io.dcloud.uts.globalError
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.gson.reflect.TypeToken

open class GenComponentsChatBubbleListChatMessage : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    /**
     * When reverse is true the bubble is mirrored: the avatar moves to the right, the label and
     * content align to the end, and the fixed label "我" replaces name.
     */
    open var reverse: Boolean by `$props`
    open var avatar: String by `$props`
    open var name: String by `$props`
    open var msgType: String by `$props`
    open var src: String by `$props`
    companion object {
        /**
         * Runs once per instance, so values built here from props, such as the direction in
         * rootStl and the alignment in nameTextStl, keep the reverse value from setup time; only
         * the justify-content computed inside the render function follows later changes.
         */
        var setup = fun(__props: GenComponentsChatBubbleListChatMessage): Any? { 
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsChatBubbleListChatMessage
            val _cache = __ins.renderCache
            // Starts empty, and the render function leaves out the avatar image until getUrl has
            // resolved to a non-empty string.
            val url = ref<String>("")
            // Wraps the lookup in a promise so the mount hook can consume it with then; a real
            // avatar value is passed to getFilefromUrlAddCache and its awaited result is returned
            // as is.
            fun gen_getUrl_fn(avatar: String?): UTSPromise<String> {
                return wrapUTSPromise(suspend w@{
                    // A null or empty avatar skips the cache lookup and falls back to the bundled
                    // default avatar.
                    if (avatar != "" && avatar != null) {
                        return@w await(getFilefromUrlAddCache(avatar))
                    }
                    return@w "/static/images/chat-bubble/lltx.png"
                })
            }
            val getUrl = ::gen_getUrl_fn
            // The avatar is resolved only once, after mount; a later change to the avatar prop
            // does not update url.
            onMounted(fun(){
                getUrl(__props.avatar).then(fun(v) {
                    url.value = v
                }
                )
            }
            )
            // Re-evaluates when msgType or src changes. For example, msgType "txt" or an empty src
            // returns null at once without any parsing.
            val quest = computed<QuestionType?>(fun(): QuestionType? {
                if (__props.msgType == "choice" && (__props.src != null && __props.src != "")) {
                    // src carries the question as JSON
                    val source: Any = __props.src
                    var question: QuestionType? = null
                    try {
                        // The prop is declared as a String, so this branch is the one normally
                        // taken; the other branch serializes a non-string value to JSON before
                        // parsing it.
                        if (UTSAndroid.`typeof`(source) == "string") {
                            // The per-thread globalError entry is cleared before parsing and set
                            // to the exception on failure. Because the parse exception is caught
                            // here, question stays null and the outer catch does not see it.
                            globalError.put(Thread.currentThread().name, null)
                            try {
                                question = JSON.cacheParseGson.fromJson<QuestionType>(source as String, object : TypeToken<QuestionType>() {}.type)
                            } catch (e: Exception) {
                                globalError.put(Thread.currentThread().name, e)
                            }
                        } else {
                            val json = JSON.stringify(source)
                            globalError.put(Thread.currentThread().name, null)
                            try {
                                question = JSON.cacheParseGson.fromJson<QuestionType>(json, object : TypeToken<QuestionType>() {}.type)
                            } catch (e: Exception) {
                                globalError.put(Thread.currentThread().name, e)
                            }
                        }
                    } catch (e: Throwable) {
                        // Logs the raw source together with the error for anything thrown outside
                        // the inner parse blocks.
                        console.log("【Error】数据转换错误: 源数据：", source, "错误信息:", e)
                    }
                    // Null after a failed parse means the choice box is rendered empty, with no
                    // question inside.
                    return question
                }
                return null
            }
            )
            // Reverse true gives row-reverse, which puts the avatar after the content, on the
            // right.
            val rootStl = reactive(_uO("marginBottom" to px(8.33), "marginTop" to px(8.33), "flex-direction" to if (__props.reverse) {
                "row-reverse"
            } else {
                "row"
            }))
            // The 1.67 border plus the 1-unit padding from the chat-avatar class frame the image
            // inside the 41.67 box.
            val avatarStl = reactive(_uO("width" to px(41.67), "height" to px(41.67), "borderRadius" to px(8.33), "border" to "solid " + px(1.67) + " #fff"))
            val avatarImgStl = reactive(_uO("borderRadius" to px(8.33)))
            val nameMsgContentStl = reactive(_uO("padding" to ("0 " + px(12.5))))
            // This inline textAlign takes precedence over the "right" set in the chat-name class,
            // so non-reversed names are left-aligned.
            val nameTextStl = reactive(_uO("fontSize" to px(15), "paddingLeft" to px(8.33), "paddingRight" to px(8.33), "paddingBottom" to px(8.33), "textAlign" to if (__props.reverse) {
                "right"
            } else {
                "left"
            }))
            // The ChoiceQuestion component is resolved on every render before the tree is built.
            return fun(): Any? {
                val _component_choice_question = resolveEasyComponent("ChoiceQuestion", GenComponentsChoiceQuestionChoiceQuestionClass)
                // Any msgType other than "save" renders the full bubble, including unknown types,
                // which get an empty content area.
                return if (__props.msgType != "save") {
                    _cE("view", _uM("key" to 0, "class" to "chat-msg", "style" to _nS(unref(rootStl))), _uA(
                        _cE("view", _uM("class" to "chat-avatar", "style" to _nS(unref(avatarStl))), _uA(
                            if (url.value != "") {
                                // Shown only after url has been filled in; aspectFill crops the
                                // image to fill the avatar box.
                                _cE("image", _uM("key" to 0, "class" to "chat-avatar-img", "style" to _nS(unref(avatarImgStl)), "mode" to "aspectFill", "src" to url.value), null, 12, _uA(
                                    "src"
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                        ), 4),
                        _cE("view", _uM("class" to "chat-msg-content", "style" to _nS(unref(nameMsgContentStl))), _uA(
                            _cE("text", _uM("class" to "chat-name", "style" to _nS(unref(nameTextStl))), _tD(if (__props.reverse) {
                                "我"
                            } else {
                                // Non-reversed messages show the sender name, which defaults to an
                                // empty string.
                                __props.name
                            }), 5),
                            _cE("view", _uM("class" to "chat-content", "style" to _nS(_uM("justify-content" to if (__props.reverse) {
                                "flex-end"
                            } else {
                                "flex-start"
                            }))), _uA(
                                if (_ctx.msgType == "txt") {
                                    // Text messages pass src as the default slot content rather
                                    // than as a prop.
                                    _cV(unref(GenComponentsChatBubbleListMsgTypeTextContentClass), _uM("key" to 0), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                        return _uA(
                                            _tD(__props.src)
                                        )
                                    }
                                    ), "_" to 1))
                                } else {
                                    _cC("v-if", true)
                                }
                                ,
                                if (_ctx.msgType == "img") {
                                    // Image, video and game messages pass src straight through as
                                    // a prop to their content components.
                                    _cV(unref(GenComponentsChatBubbleListMsgTypeImgContentClass), _uM("key" to 1, "src" to __props.src), null, 8, _uA(
                                        "src"
                                    ))
                                } else {
                                    _cC("v-if", true)
                                }
                                ,
                                if (_ctx.msgType == "video") {
                                    _cV(unref(GenComponentsChatBubbleListMsgTypeVideoContentClass), _uM("key" to 2, "src" to __props.src), null, 8, _uA(
                                        "src"
                                    ))
                                } else {
                                    _cC("v-if", true)
                                }
                                ,
                                if (_ctx.msgType == "game") {
                                    _cV(unref(GenComponentsChatBubbleListMsgTypeGameContentClass), _uM("key" to 3, "src" to __props.src), null, 8, _uA(
                                        "src"
                                    ))
                                } else {
                                    _cC("v-if", true)
                                }
                                ,
                                if (_ctx.msgType == "choice") {
                                    // Choice messages sit in an aspect-ratio box that is 80% wide,
                                    // with a sourceWidth of 550; the question is drawn only once
                                    // quest has parsed.
                                    _cV(unref(GenComponentsAspectRatioBoxClass), _uM("key" to 4, "style" to _nS(_uM("width" to "80%")), "sourceWidth" to 550), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                        return _uA(
                                            if (quest.value != null) {
                                                // quest.value is read again after the null check, so
                                                // the non-null cast matches that check.
                                                _cV(_component_choice_question, _uM("key" to 0, "question" to (quest.value as QuestionType)), null, 8, _uA(
                                                    "question"
                                                ))
                                            } else {
                                                _cC("v-if", true)
                                            }
                                        )
                                    }
                                    ), "_" to 1), 8, _uA(
                                        "style"
                                    ))
                                } else {
                                    _cC("v-if", true)
                                }
                            ), 4)
                        ), 4)
                    ), 4)
                } else {
                    // Saved messages leave only a comment node in place of the bubble.
                    _cC("v-if", true)
                }
            }
            
        }
        ;
        /**
         * Built once, on first access, by normalizing styles0; styles0 itself builds a new map
         * each time it is read.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Class-level defaults. The inline styles from setup override the flex direction
                // of chat-msg and the textAlign of chat-name, and the render function overrides
                // the justify-content of chat-content.
                return _uM("chat-msg" to _pS(_uM<String, Any>("display" to "flex", "flexDirection" to "row", "width" to "100%")), "chat-avatar" to _pS(_uM<String, Any>("display" to "flex", "flexShrink" to 0, "backgroundColor" to "#F3F3D9", "paddingTop" to 1, "paddingRight" to 1, "paddingBottom" to 1, "paddingLeft" to 1)), "chat-avatar-img" to _pS(_uM<String, Any>("width" to "100%", "height" to "100%")), "chat-msg-content" to _pS(_uM<String, Any>("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "chat-name" to _pS(_uM<String, Any>("textAlign" to "right", "color" to "#7853B2", "fontWeight" to "700", "fontFamily" to "GenSenRounded", "lineHeight" to 1.2)), "chat-content" to _pS(_uM<String, Any>("display" to "flex", "flexDirection" to "row", "justifyContent" to "flex-start")))
            }
        
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        /**
         * When msgType is omitted it defaults to "txt", so a message with only src renders as
         * text. All string props default to empty, which sends an empty avatar to the bundled
         * default image.
         */
        var props = _nP(_uM("reverse" to _uM("type" to "Boolean", "default" to false), "avatar" to _uM("type" to "String", "default" to ""), "name" to _uM("type" to "String", "default" to ""), "msgType" to _uM("type" to "String", "default" to "txt"), "src" to _uM("type" to "String", "default" to "")))
        /**
         * Lists all five props, so each one is cast to its declared type before the delegated
         * properties read it.
         */
        var propsNeedCastKeys = _uA(
            "reverse",
            "avatar",
            "name",
            "msgType",
            "src"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
