/*
 * Shows a purple-background card with a speech bubble holding the default slot text, an optional
 * tappable image and a button that emits "confirm". Setup watches the image prop, resolves it
 * through getFilefromUrlAddCache into the imageUrl ref, and the image element renders from that
 * ref. A tap on the image previews the same resolved path. Setup builds the inline style objects
 * once and returns the render function, which reads the props and these refs on each render.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.previewImage as uni_previewImage
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.WatchOptions
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.renderSlot
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.console
import io.dcloud.uts.await
import io.dcloud.uts.wrapUTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import uts.sdk.modules.DCloudUniPreviewImage.PreviewImageOptions

open class GenComponentsChoiceQuestionConfirmQuestion: VueComponent {
    constructor(__ins: ComponentInternalInstance): super(__ins) {
    }
    /**
     * Read from `$props`; when the parent passes nothing, the fixed default string declared in
     * props is used as the button label.
     */
    open var btnText: String by `$props`
    /**
     * Defaults to null; null or an empty string makes the render skip the image element
     * altogether.
     */
    open var image: String? by `$props`
    companion object {
        @Suppress("CAST_NEVER_SUCCEEDS")
        var setup: (__props: GenComponentsChoiceQuestionConfirmQuestion) -> Any? = fun(__props: GenComponentsChoiceQuestionConfirmQuestion): Any? {
            // The `!!` throws unless setup runs while a component instance is being created, so
            // this must only be called by the framework during mounting.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsChoiceQuestionConfirmQuestion
            val __renderCache = __ins.renderCache
            // Forwards to the instance's emit; "confirm" is the only event listed in emits below.
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            // Starts as null, so the image element has no src until the first cache lookup
            // finishes, even though the watcher below is immediate.
            val imageUrl = ref<String?>(null)
            val previewImg = fun(){
                // This opens the cached local path, not the raw prop, so it previews what the
                // component is showing. A tap before the lookup has given a path does nothing.
                val url = imageUrl.value
                if (url == null) {
                    return
                }
                uni_previewImage(PreviewImageOptions(urls = _uA(url)));
            }
            // Resolve the image through the local cache before showing it.
            watch(fun(): String? {
                return __props.image
            }
            , fun(newVal: String?): UTSPromise<Unit> {
                // Each prop change starts its own lookup; if two overlap, whichever finishes last
                // writes imageUrl.
                return wrapUTSPromise(suspend {
                    // A null value is ignored here, so imageUrl keeps the previous path; the image
                    // stays hidden then only because the render checks the raw prop.
                    if (newVal != null && UTSAndroid.`typeof`(newVal) == "string") {
                        try {
                            // On failure the raw prop is shown, so the last prop value's image
                            // does not stay on screen.
                            imageUrl.value = await(getFilefromUrlAddCache(newVal))
                        } catch (e: Throwable) {
                            // The error is only logged; nothing is emitted to the parent.
                            console.error(e)
                            imageUrl.value = newVal
                        }
                    }
                })
            }
            , WatchOptions(immediate = true))
            // These px(...) results are computed once at setup and wrapped in reactive objects;
            // _nS normalizes them into style values on each render.
            var padding = reactive(_uO("padding" to "${px(30)} 5%"))
            // The inline left of 25% repeats the triangle class rule, and inline styles take
            // effect on top of the class.
            var triangleStyle = reactive(_uO("width" to "${px(30)}", "left" to "25%", "bottom" to "${px(16)}"))
            var llBubbleStyle = reactive(_uO("padding" to "${px(10)} ${px(50)}"))
            var bubbleTextStyle = reactive(_uO("fontSize" to "${px(20)}"))
            var btnWrapperStyle = reactive(_uO("right" to "${px(50)}", "bottom" to "${px(30)}"))
            // The returned function is the render function and re-runs when the props or the refs
            // it reads change.
            return fun(): Any? {
                val _component_PrimaryButton = resolveEasyComponent("PrimaryButton", GenComponentsPrimaryButtonPrimaryButtonClass)
                return _cE("view", _uM("class" to "choice-question"), _uA(
                    _cV(unref(GenComponentsSquarePurpleBgClass), null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                        return _uA(
                            _cE("image", _uM("class" to "ll", "src" to "/static/images/square-purple-bg/ll.webp", "mode" to "widthFix")),
                            _cE("view", _uM("class" to "bubble-wrapper"), _uA(
                                _cE("view", _uM("class" to "ll-wrapper", "style" to _nS(unref(padding))), _uA(
                                    _cE("view", _uM("class" to "ll-bubble", "style" to _nS(unref(llBubbleStyle))), _uA(
                                        _cE("text", _uM("class" to "bubble-text", "style" to _nS(unref(bubbleTextStyle))), _uA(
                                            renderSlot(_ctx.`$slots`, "default")
                                        ), 4)
                                    ), 4),
                                    _cE("image", _uM("class" to "triangle", "style" to _nS(unref(triangleStyle)), "src" to "/static/images/square-purple-bg/3.png", "mode" to "widthFix"), null, 4)
                                ), 4)
                            )),
                            if (isTrue(__props.image != null && __props.image != "")) {
                                // Patch flag 8 (PROPS) with "src" listed tells the renderer that
                                // src is the dynamic prop to compare between renders.
                                _cE("image", _uM("key" to 0, "onClick" to previewImg, "class" to "confirm-image", "src" to unref(imageUrl), "mode" to "aspectFill"), null, 8, _uA(
                                    "src"
                                ))
                            } else {
                                // A comment node takes the hidden image's place, so the children
                                // after it keep their positions.
                                _cC("v-if", true)
                            },
                            _cE("view", _uM("class" to "btn-wrapper", "style" to _nS(unref(btnWrapperStyle))), _uA(
                                _cV(_component_PrimaryButton, _uM("onClick" to fun(){
                                    // Emits with no arguments; the parent decides what confirming
                                    // means.
                                    emit("confirm");
                                }), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                    return _uA(
                                        _tD(__props.btnText)
                                    )
                                }), "_" to 1), 8, _uA(
                                    "onClick"
                                ))
                            ), 4)
                        )
                    }), "_" to 3))
                ))
            }
        }
        ;
        
        /**
         * Normalized from styles0 on first access and then reused for every instance.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy(fun(): Map<String, Map<String, Map<String, Any>>> {
            return _nCS(_uA(
                styles0
            ))
        }
        )
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        /**
         * Declares "confirm" as the component's only event, with no payload validator.
         */
        var emits: Map<String, Any?> = _uM("confirm" to null)
        /**
         * btnText falls back to a fixed string; image falls back to null, which the render treats
         * as hidden.
         */
        var props = _nP(_uM("btnText" to _uM("type" to "String", "required" to false, "default" to "我准备好了"), "image" to _uM("type" to "String", "required" to false, "default" to null)))
        /**
         * Both props are listed so the framework casts their raw values to the declared types
         * before the delegated getters read them.
         */
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "btnText",
            "image"
        )
        var components: Map<String, CreateVueComponent> = _uM()
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // confirm-image uses zIndex 3 to sit above the bubble, while triangle uses -1 so
                // the tail draws under the bubble; btn-wrapper is absolutely placed, with its
                // right and bottom offsets coming from btnWrapperStyle.
                return _uM("confirm-image" to _pS(_uM("position" to "absolute", "right" to 60, "bottom" to 130, "width" to "30%", "height" to "30%", "zIndex" to 3)), "choice-question" to _pS(_uM("paddingTop" to "4.5%", "paddingRight" to "4.5%", "paddingBottom" to "4.5%", "paddingLeft" to "4.5%", "position" to "relative", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%")), "ll" to _pS(_uM("width" to "50%", "marginTop" to "30%")), "bubble-wrapper" to _pS(_uM("position" to "absolute", "right" to 0, "top" to 0, "width" to "78%", "height" to "50%", "display" to "flex", "flexDirection" to "column", "justifyContent" to "center", "alignContent" to "center")), "ll-wrapper" to _pS(_uM("width" to "100%", "display" to "flex", "flexDirection" to "column", "justifyContent" to "center", "alignContent" to "center", "marginTop" to "auto", "marginRight" to "auto", "marginBottom" to "auto", "marginLeft" to "auto")), "ll-bubble" to _pS(_uM("width" to "100%", "backgroundColor" to "#F3FEF6", "borderTopLeftRadius" to 9999, "borderTopRightRadius" to 9999, "borderBottomRightRadius" to 9999, "borderBottomLeftRadius" to 9999)), "bubble-text" to _pS(_uM("color" to "#7853B2", "width" to "100%", "fontWeight" to "700", "fontFamily" to "GenSenRounded", "textAlign" to "center", "lineHeight" to 1.2)), "triangle" to _pS(_uM("position" to "absolute", "left" to "25%", "zIndex" to -1)), "btn-wrapper" to _pS(_uM("position" to "absolute", "width" to "35%", "height" to "auto")))
            }
    }
}
