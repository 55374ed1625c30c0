/*
 * Draws one student row from the contact object and reports taps upward without changing anything
 * itself. The three handlers only emit; the parent decides what checking, opening or acting on a
 * student means. Looks are driven entirely by props: selected adds both an orange border and a 当前
 * label, and checked fills the checkbox. No emitted event carries a payload, so a parent rendering
 * a list must bind a separate handler per card to know which contact was tapped.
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
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.toString

/**
 * 学员卡片：性别头像、昵称、姓名、年龄与学段。showCheckbox 时左侧为勾选框（checked 为勾选状态），
 * selected 时标出当前学员；右侧操作图标为 actionIcon。点勾选框、内容、图标分别发出
 * checkboxClick、contentClick、actionClick。
 */
@Suppress("UNCHECKED_CAST", "USELESS_CAST")
open class GenPagesMpComponentsContactCardContactCard : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    /**
     * Required; its gender, nickname, name, age and stage fields are read on every render.
     */
    open var contact: SubaccountInfo by `$props`
    open var showCheckbox: Boolean by `$props`
    open var checked: Boolean by `$props`
    open var selected: Boolean by `$props`
    /**
     * Path of the right-hand icon; see the default under props.
     */
    open var actionIcon: String by `$props`
    companion object {
        // 学段取值对应的显示文字，与学员编辑页的选项一致
        val stageLabels = _uM("kindergarten" to "幼儿园", "grade_1_2" to "1-2年级", "grade_3_4" to "3-4年级", "grade_5_6" to "5-6年级", "grade_7_up" to "7年级及以上")
        var setup: (GenPagesMpComponentsContactCardContactCard) -> Any? = fun(__props: GenPagesMpComponentsContactCardContactCard): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesMpComponentsContactCardContactCard
            val handleCheckboxClick = fun() {
                __ins.emit("checkboxClick")
            }
            val handleContentClick = fun() {
                __ins.emit("contentClick")
            }
            val handleActionClick = fun() {
                __ins.emit("actionClick")
            }
            // The detail line joins name, age and stage with " · ". A missing name becomes an
            // empty part, a missing age becomes "-", and a stage key not found in stageLabels is
            // shown as the raw key. With no name, age 8 and stage grade_3_4, the line reads " · 8岁
            // · 3-4年级".
            return fun(): Any? {
                val contact = _ctx.contact
                // Only the exact value 女 picks the female picture; any other gender, null
                // included, falls back to the male one.
                val avatar = if (contact.gender == "女") "/" + "static/female-avatar.png" else "/" + "static/male-avatar.png"
                // selected toggles the orange border class on the root.
                return _cE("view", _uM("class" to _nC(_uA("contact-card", _uM("contact-card-selected" to _ctx.selected)))), _uA(
                    if (_ctx.showCheckbox) {
                        // The box has no content of its own; checked only swaps in the filled
                        // orange style.
                        _cE("view", _uM("key" to 0, "class" to _nC(_uA("contact-checkbox", _uM("contact-checkbox-checked" to _ctx.checked))), "onClick" to handleCheckboxClick), null, 2)
                    } else {
                        _cC("v-if", true)
                    },
                    _cE("view", _uM("class" to "contact-content", "onClick" to handleContentClick), _uA(
                        _cE("image", _uM("class" to "contact-avatar", "src" to avatar), null, 8, _uA("src")),
                        _cE("view", _uM("class" to "contact-info"), _uA(
                            _cE("text", _uM("class" to "contact-nickname"), _tD(contact.nickname), 1),
                            _cE("text", _uM("class" to "contact-detail"), _tD((contact.name ?: "") + " · " + (contact.age?.toString(10) ?: "-") + "岁 · " + (stageLabels[contact.stage] ?: contact.stage)), 1)
                        ))
                    )),
                    if (_ctx.selected) {
                        // Shown beside the content for the selected student.
                        _cE("text", _uM("key" to 1, "class" to "contact-current"), "当前")
                    } else {
                        _cC("v-if", true)
                    },
                    if (_ctx.actionIcon != "") {
                        // Rendered only while actionIcon differs from the empty string. A parent
                        // that omits the prop gets the close icon from the default.
                        _cE("image", _uM("key" to 2, "class" to "contact-action", "src" to _ctx.actionIcon, "onClick" to handleActionClick), null, 8, _uA("src"))
                    } else {
                        _cC("v-if", true)
                    }
                ), 2)
            }
        }
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The selected border and the checked fill share the same orange. The card's own
                // border is white, so selecting it changes colour without shifting layout.
                return _uM("contact-card" to _pS(_uM("display" to "flex", "flexDirection" to "row", "alignItems" to "center", "paddingTop" to 16, "paddingRight" to 16, "paddingBottom" to 16, "paddingLeft" to 16, "backgroundColor" to "#FFFFFF", "borderRadius" to 12, "borderWidth" to 1, "borderStyle" to "solid", "borderColor" to "#FFFFFF")), "contact-card-selected" to _pS(_uM("borderColor" to "#FA6401")), "contact-checkbox" to _pS(_uM("width" to 20, "height" to 20, "marginRight" to 12, "borderRadius" to 10, "borderWidth" to 1, "borderStyle" to "solid", "borderColor" to "#CCCCCC")), "contact-checkbox-checked" to _pS(_uM("backgroundColor" to "#FA6401", "borderColor" to "#FA6401")), "contact-content" to _pS(_uM("flex" to 1, "display" to "flex", "flexDirection" to "row", "alignItems" to "center")), "contact-avatar" to _pS(_uM("width" to 48, "height" to 48, "borderRadius" to 24, "marginRight" to 12)), "contact-info" to _pS(_uM("display" to "flex", "flexDirection" to "column")), "contact-nickname" to _pS(_uM("fontSize" to 16, "fontWeight" to "bold", "color" to "#333333")), "contact-detail" to _pS(_uM("fontSize" to 13, "color" to "#999999", "marginTop" to 4)), "contact-current" to _pS(_uM("fontSize" to 12, "color" to "#FA6401", "marginRight" to 12)), "contact-action" to _pS(_uM("width" to 20, "height" to 20)))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM("actionClick" to null, "checkboxClick" to null, "contentClick" to null)
        /**
         * contact is the only required prop. The three flags default to false, and actionIcon
         * defaults to a close icon under /static/my.
         */
        var props = _nP(_uM("contact" to _uM("type" to "Object", "required" to true), "showCheckbox" to _uM("type" to "Boolean", "required" to false, "default" to false), "checked" to _uM("type" to "Boolean", "required" to false, "default" to false), "selected" to _uM("type" to "Boolean", "required" to false, "default" to false), "actionIcon" to _uM("type" to "String", "required" to false, "default" to "/static/my/icon-close.svg")))
        var propsNeedCastKeys: UTSArray<String> = _uA("showCheckbox", "checked", "selected", "actionIcon")
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
