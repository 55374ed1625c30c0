/*
 * Renders a fixed "continue learning" card: a rounded thumbnail box with a play icon centred over
 * the picture, a column of three single-line texts, and a trailing arrow image. The companion
 * object holds the component's static setup, which is a style table keyed by the same class names
 * the render tree uses, plus empty props, emits, inject and components maps. The setup function
 * creates three refs for the thumbnail source, course name and last-position text. It returns a
 * render function that reads those refs each time it runs. No code here changes the refs after
 * they are created, so the card keeps its initial values.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.UTSArray

/**
 * 继续学习卡片 - 显示上次学习位置
 */
open class GenComponentsContinueLearnCard : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    companion object {
        // Built once, on first access. Because the getter below makes a new map on every read, the
        // lazy delegate keeps all later reads on that first instance.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy { 
            _nCS(_uA(
                styles0
            ))
         }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Bare numbers are pixel sizes, while line heights are given as "px" strings. The
                // text column sets flexBasis 0% and minWidth 0 so it can shrink below its content
                // width, which lets the nowrap ellipsis rules on the three text lines take effect.
                // In an 85-high card the 55-high thumbnail leaves 15 above and 15 below when
                // centred. The @FONT-FACE entry registers GenSenRounded, the font that all three
                // text classes use.
                return _uM("continue-learn-wrap" to _pS(_uM("width" to "100%", "paddingTop" to 0, "paddingRight" to 20, "paddingBottom" to 10, "paddingLeft" to 20)), "continue-learn-card" to _pS(_uM("width" to "100%", "height" to 85, "backgroundColor" to "#ffffff", "borderTopLeftRadius" to 20, "borderTopRightRadius" to 20, "borderBottomRightRadius" to 20, "borderBottomLeftRadius" to 20, "boxShadow" to "0 4px 4px rgba(0, 0, 0, 0.06)", "display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to 0, "paddingRight" to 18, "paddingBottom" to 0, "paddingLeft" to 18)), "continue-learn-thumb-box" to _pS(_uM("width" to 55, "height" to 55, "flexShrink" to 0, "borderTopLeftRadius" to 17, "borderTopRightRadius" to 17, "borderBottomRightRadius" to 17, "borderBottomLeftRadius" to 17, "overflow" to "hidden", "position" to "relative", "backgroundColor" to "#7BD4BF")), "continue-learn-thumb" to _pS(_uM("width" to 55, "height" to 55)), "continue-learn-thumb-mask" to _pS(_uM("position" to "absolute", "left" to 0, "top" to 0, "width" to "100%", "height" to "100%", "display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "continue-learn-thumb-play" to _pS(_uM("width" to 30, "height" to 30)), "continue-learn-text-col" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "minWidth" to 0, "marginLeft" to 10, "marginRight" to 8, "display" to "flex", "flexDirection" to "column", "justifyContent" to "center")), "continue-learn-line1" to _pS(_uM("color" to "#CBCBCB", "lineHeight" to "16px", "fontSize" to 12, "overflow" to "hidden", "textOverflow" to "ellipsis", "fontFamily" to "GenSenRounded", "whiteSpace" to "nowrap")), "continue-learn-line2" to _pS(_uM("color" to "#3FA48A", "lineHeight" to "24px", "fontSize" to 20, "fontWeight" to "700", "fontFamily" to "GenSenRounded", "overflow" to "hidden", "textOverflow" to "ellipsis", "whiteSpace" to "nowrap")), "continue-learn-line3" to _pS(_uM("color" to "#CBCBCB", "lineHeight" to "16px", "fontSize" to 12, "overflow" to "hidden", "fontFamily" to "GenSenRounded", "textOverflow" to "ellipsis", "whiteSpace" to "nowrap")), "continue-learn-play-outer" to _pS(_uM("width" to 40, "height" to 40, "flexShrink" to 0, "display" to "flex", "alignItems" to "center", "justifyContent" to "center")), "continue-learn-play-btn" to _pS(_uM("width" to 30, "height" to 30)), "@FONT-FACE" to _uM("0" to _uM("fontFamily" to "GenSenRounded", "src" to "url(\"/static/fonts/JCYT.ttf\")")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        // No props are declared, so a parent cannot pass data into this card.
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
        // The props parameter is not read. All displayed data comes from the refs created below.
        var setup = fun(props: GenComponentsContinueLearnCard): Any? {
            // The non-null assertion throws if setup runs with no current component instance.
            val __ins = getCurrentInstance()!!
            val __ctx = __ins.proxy as GenComponentsContinueLearnCard
            val _cache = __ins.renderCache
            // Holds the thumbnail image path. The box behind the image has a solid background
            // colour that appears in any area the image leaves uncovered.
            val thumbSrc = ref("/static/1x1_#00000000.png")
            val courseName = ref("课程名称")
            // Holds the line shown under the course name. Like courseName, it is passed through
            // the text helper before it is rendered.
            val lastViewPoint = ref("上次学习到第 1 节")
            return fun(): Any? {
                // Nests wrap, then card, then thumbnail box, text column and play button, in the
                // same left-to-right order as the row layout. The thumbnail mask is absolutely
                // positioned over the image at full size, so the play icon stays centred on top of
                // the picture.
                return _cE("view", _uM("class" to "continue-learn-wrap"), _uA(
                    _cE("view", _uM("class" to "continue-learn-card"), _uA(
                        _cE("view", _uM("class" to "continue-learn-thumb-box"), _uA(
                            _cE("image", _uM("class" to "continue-learn-thumb", "src" to thumbSrc.value, "mode" to "aspectFill"), null, 8, _uA(
                                "src"
                            )),
                            _cE("view", _uM("class" to "continue-learn-thumb-mask"), _uA(
                                _cE("image", _uM("class" to "continue-learn-thumb-play", "src" to "/static/images/continue-learn/play.png", "mode" to "aspectFit"))
                            ))
                        )),
                        _cE("view", _uM("class" to "continue-learn-text-col"), _uA(
                            _cE("text", _uM("class" to "continue-learn-line1"), "继续学习"),
                            _cE("text", _uM("class" to "continue-learn-line2"), _tD(courseName.value), 1),
                            _cE("text", _uM("class" to "continue-learn-line3"), _tD(lastViewPoint.value), 1)
                        )),
                        _cE("view", _uM("class" to "continue-learn-play-outer"), _uA(
                            _cE("image", _uM("class" to "continue-learn-play-btn", "src" to "/static/images/continue-learn/next.png", "mode" to "aspectFit"))
                        ))
                    ))
                ))
            }
        }
        ;
    }
}
