/*
 * Defines the background image component: a root view holding an optional image and a content view
 * for the default slot. It has the props src and imageStyle and a style table for its three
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
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * An image (src, drawn with imageStyle) filling the view behind the content of the default slot.
 * With no src only the content shows.
 */
open class GenUniModulesBackgroundImageComponentsBackgroundImageBackgroundImage : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    /**
     * Defaults to the empty string in props, so a parent that omits src gets no image view at all.
     */
    open var src: String by `$props`
    /**
     * Null by default; it styles only the image view, never the content view.
     */
    open var imageStyle: UTSJSONObject? by `$props`
    companion object {
        var setup: (GenUniModulesBackgroundImageComponentsBackgroundImageBackgroundImage) -> Any? = fun(__props: GenUniModulesBackgroundImageComponentsBackgroundImageBackgroundImage): Any? {
            val __ins = getCurrentInstance()!!
            // The proxy is needed here only to reach the slots.
            val __ctx = __ins.proxy as GenUniModulesBackgroundImageComponentsBackgroundImageBackgroundImage
            return fun(): Any? {
                return _cE("view", _uM("class" to "background-image"), _uA(
                    if (__props.src != "") {
                        // The image is keyed 0 and scaled with aspectFill, so it covers the whole
                        // root and crops whatever sticks out.
                        _cE("image", _uM("key" to 0, "class" to "background-image-img", "src" to __props.src, "mode" to "aspectFill", "style" to _nS(__props.imageStyle)), null, 12, _uA("src"))
                    } else {
                        _cC("v-if", true)
                    },
                    _cE("view", _uM("class" to "background-image-content"), _uA(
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
                // The image is absolute at left 0, top 0 with full width and height, so it leaves
                // the flow. The content view is relative and a flex column growing from a zero
                // basis, so it fills the root on its own.
                return _uM("background-image" to _pS(_uM("position" to "relative", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "width" to "100%", "height" to "100%")), "background-image-img" to _pS(_uM("position" to "absolute", "left" to 0, "top" to 0, "width" to "100%", "height" to "100%")), "background-image-content" to _pS(_uM("position" to "relative", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM("src" to _uM("type" to "String", "default" to ""), "imageStyle" to _uM("type" to "Object", "default" to null)))
        var propsNeedCastKeys: UTSArray<String> = _uA("src")
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
