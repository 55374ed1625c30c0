/*
 * Defines the background video component: a root view with an optional video player and a content
 * view for the default slot. It has the props src, muted and loop and a style table for its three
 * classes.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.renderSlot
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * A video (src, muted, loop) playing by itself behind the content of the default slot, without
 * controls. With no src only the content shows.
 */
open class GenUniModulesBackgroundImageComponentsBackgroundVideoBackgroundVideo : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    open var src: String by `$props`
    /**
     * Defaults to false in props, so the video plays with sound unless the parent sets it.
     */
    open var muted: Boolean by `$props`
    /**
     * Also defaults to false; without it the video stops after one run.
     */
    open var loop: Boolean by `$props`
    companion object {
        var setup: (GenUniModulesBackgroundImageComponentsBackgroundVideoBackgroundVideo) -> Any? = fun(__props: GenUniModulesBackgroundImageComponentsBackgroundVideoBackgroundVideo): Any? {
            val __ins = getCurrentInstance()!!
            // Used only to read the default slot.
            val __ctx = __ins.proxy as GenUniModulesBackgroundImageComponentsBackgroundVideoBackgroundVideo
            return fun(): Any? {
                return _cE("view", _uM("class" to "background-video"), _uA(
                    if (__props.src != "") {
                        // Autoplay is fixed on and controls fixed off. Object-fit cover fills the
                        // player area, keeps the video's ratio and crops what overflows.
                        _cE("video", _uM("key" to 0, "class" to "background-video-player", "src" to __props.src, "muted" to __props.muted, "loop" to __props.loop, "autoplay" to true, "controls" to false, "object-fit" to "cover"), null, 8, _uA("src", "muted", "loop"))
                    } else {
                        _cC("v-if", true)
                    },
                    _cE("view", _uM("class" to "background-video-content"), _uA(
                        renderSlot(__ctx.`$slots`, "default")
                    ))
                ))
            }
        }
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The player sits absolute at the root's top left at full size, out of the flow.
                // The relative content column grows from a zero basis to fill the root.
                return _uM("background-video" to _pS(_uM("position" to "relative", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "width" to "100%", "height" to "100%")), "background-video-player" to _pS(_uM("position" to "absolute", "left" to 0, "top" to 0, "width" to "100%", "height" to "100%")), "background-video-content" to _pS(_uM("position" to "relative", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        /**
         * All three props have defaults, so with none set the component renders no video, just the
         * slot content.
         */
        var props = _nP(_uM("src" to _uM("type" to "String", "default" to ""), "muted" to _uM("type" to "Boolean", "default" to false), "loop" to _uM("type" to "Boolean", "default" to false)))
        var propsNeedCastKeys: UTSArray<String> = _uA("src", "muted", "loop")
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
