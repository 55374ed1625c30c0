/*
 * Fills its parent with a two-band mint gradient, an optional corner image, and a content area
 * that renders the default slot. The root is a relative flex column. Both gradient strips and the
 * image are absolutely positioned layers. The slot container stays in flow and grows to fill the
 * root. Layering comes from zIndex: the strips sit at 0, the image at 1 and the slot at 2, so slot
 * content always draws above the decoration. The two props are declared in the companion and read
 * through the instance proxy inside the render function.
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
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * 撑满父级的薄荷渐变背景（从上至下），右上角可选装饰图，其上为内容插槽。
 */
@Suppress("USELESS_CAST")
open class GenComponentsPageMintGradientBackground : VueComponent {
    /**
     * Read from the component's props. It falls back to true when the parent omits it.
     */
    var showCornerDecor: Boolean by `$props`
    
    /**
     * Path of the corner image. It is only used when showCornerDecor is true.
     */
    var cornerSrc: String by `$props`
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    companion object {
        var setup: (GenComponentsPageMintGradientBackground) -> Any? = fun(__props: GenComponentsPageMintGradientBackground): Any? {
            val __ins = getCurrentInstance()!!;
            val __ctx = __ins.proxy as GenComponentsPageMintGradientBackground;
            val _cache = __ins.renderCache;
            return fun(): Any? {
                return _cE("view", _uM("class" to "mint-gradient-root"), _uA(
                    _cE("view", _uM("class" to "mint-gradient-strip-top")),
                    _cE("view", _uM("class" to "mint-gradient-strip-bottom")),
                    if (isTrue(__ctx.showCornerDecor)) {
                        // The heightFix mode keeps the image at the fixed height of 147 from its
                        // class style and lets the width follow the image's aspect ratio.
                        _cE("image", _uM("key" to 0, "class" to "mint-gradient-corner", "src" to __ctx.cornerSrc, "mode" to "heightFix"), null, 8, _uA("src"))
                    } else {
                        // When the flag is false, a v-if comment node takes the image's place
                        // among the children.
                        _cC("v-if", true)
                    },
                    _cE("view", _uM("class" to "mint-gradient-slot"), _uA(
                        renderSlot(__ctx.`$slots`, "default")
                    ))
                ));
            }
        }
        ;
        
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The top strip covers the first 25% of the root's height. The bottom strip starts
                // at 25% and runs to the bottom edge. Both meet at #9AE1CB, so the seam shows no
                // colour jump. A minHeight of 0 on the slot lets it shrink below its content's
                // size inside the flex column. The font-face entry registers the GenSenRounded
                // family from a bundled font file.
                return _uM("mint-gradient-root" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to "100%", "width" to "100%", "display" to "flex", "flexDirection" to "column", "position" to "relative")), "mint-gradient-strip-top" to _pS(_uM("position" to "absolute", "left" to 0, "right" to 0, "top" to 0, "height" to "25%", "zIndex" to 0, "backgroundImage" to "linear-gradient(to bottom, #1E896C, #9AE1CB)")), "mint-gradient-strip-bottom" to _pS(_uM("position" to "absolute", "left" to 0, "right" to 0, "top" to "25%", "bottom" to 0, "zIndex" to 0, "backgroundImage" to "linear-gradient(to bottom, #9AE1CB, #E1FBE0)")), "mint-gradient-corner" to _pS(_uM("position" to "absolute", "top" to 0, "right" to 20, "height" to 147, "zIndex" to 1)), "mint-gradient-slot" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "width" to "100%", "display" to "flex", "flexDirection" to "column", "position" to "relative", "zIndex" to 2, "minHeight" to 0)), "@FONT-FACE" to _uM("0" to _uM("fontFamily" to "GenSenRounded", "src" to "url(\"/static/fonts/JCYT.ttf\")")))
            }
        
        var inheritAttrs = true;
        var inject: Map<String, Map<String, Any?>> = _uM();
        var emits: Map<String, Any?> = _uM();
        // Both props are optional. Omitted values fall back to true and to the homeStart image
        // path.
        var props = _nP(_uM("showCornerDecor" to _uM("type" to "Boolean", "required" to false, "default" to true), "cornerSrc" to _uM("type" to "String", "required" to false, "default" to "/static/homeStart.png")));
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "showCornerDecor",
            "cornerSrc"
        );
        var components: Map<String, CreateVueComponent> = _uM();
    }
}
