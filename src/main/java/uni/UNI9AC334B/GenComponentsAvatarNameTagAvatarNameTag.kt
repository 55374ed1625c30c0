/*
 * Renders a horizontal name tag: one line of text between two copies of the same icon, showing a
 * shortened form of the name prop. The setup function builds a computed display string and three
 * reactive style objects, then returns a render function that reads them each time the component
 * renders. Class-level styles come from styles0 and are built once into styles. The only prop is
 * name, a String that defaults to empty.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.slice

open class GenComponentsAvatarNameTagAvatarNameTag : VueComponent {
    /**
     * Delegated to $props, so each read returns the component's current prop value, and
     * displayText recomputes when it changes.
     */
    open var name: String by `$props`
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    companion object {
        var setup: (GenComponentsAvatarNameTagAvatarNameTag) -> Any? = fun(tag: GenComponentsAvatarNameTagAvatarNameTag): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenComponentsAvatarNameTagAvatarNameTag
            val __renderCache = __ins.renderCache
            // Show at most the first 7 characters of the name
            val displayText = computed(fun(): String {
                if (tag.name == "") {
                    return ""
                }
                // Takes indices 0 to 6: "Alexandria" (10 characters) becomes "Alexand", while
                // "Bob" stays "Bob" because the end index stops at the string's length.
                return tag.name.slice(0, 7)
            }
            )
            // The padding shorthand puts the first value on top and bottom and the second on left
            // and right, so the tag is 6 high and 2 wide on each side.
            val nameTagStyles = reactive(_uO("padding" to "" + px(6) + " " + px(2), "borderRadius" to px(99), "background" to "linear-gradient(to right, #7853B2FF, #7853B200)", "marginTop" to px(8)))
            // Both icons share this one object, so a change here resizes both.
            val iconStyles = reactive(_uO("width" to px(16), "height" to px(16), "marginTop" to px(2)))
            val textStyles = reactive(_uO("fontSize" to px(14), "color" to "#FFFFFF"))
            return fun(): Any? {
                return _cE("view", _uM("class" to "avatar-name-tag", "style" to _nS(unref(nameTagStyles))), _uA(_cE("image", _uM("class" to "name-icon left-icon", "style" to _nS(unref(iconStyles)), "src" to "/static/images/chat-bubble/name-start.png", "mode" to "aspectFit"), null, 4), _cE("text", _uM("class" to "name-text", "style" to _nS(unref(textStyles))), _tD(displayText.value), 5), _cE("image", _uM("class" to "name-icon right-icon", "style" to _nS(unref(iconStyles)), "src" to "/static/images/chat-bubble/name-start.png", "mode" to "aspectFit"), null, 4)), 4)
            }
        }
        /**
         * Built lazily, so styles0 is read only on first access and the result is reused after
         * that.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("avatar-name-tag" to _pS(_uM("display" to "flex", "justifyContent" to "center", "alignItems" to "center", "position" to "relative", "flexDirection" to "row")), "name-text" to _pS(_uM("whiteSpace" to "nowrap", "lineHeight" to 1.2, "fontFamily" to "GenSenRounded")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = _uM()
        var emits: Map<String, Any?> = _uM()
        /**
         * Because of the empty default, a tag with no name renders empty text.
         */
        var props = _nP(_uM("name" to _uM("type" to "String", "default" to "")))
        var propsNeedCastKeys: UTSArray<String> = _uA(
            "name"
        )
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
