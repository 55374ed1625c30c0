/*
 * Lists the questions prop as tappable rows, each rendering a QuestionItem with the question text
 * in its default slot. The selection lives in a ref inside setup. Tapping a row updates the
 * checked flag of every row on the next render and emits select with the index and the text. The
 * parent learns of a choice only through that event; title and questions are read through __props
 * on each render.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.numberEquals

/**
 * The preset questions the user may ask: the title above one QuestionItem per question. Tapping
 * one checks it and emits select(index, question).
 */
open class GenComponentsPresetQuestionPresetQuestion : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    open var title: String by `$props`
    open var questions: UTSArray<String> by `$props`
    companion object {
        var setup: (GenComponentsPresetQuestionPresetQuestion) -> Any? = fun(__props: GenComponentsPresetQuestionPresetQuestion): Any? {
            val __ins = getCurrentInstance()!!
            // -1 means nothing is selected yet; no list index equals it, so all rows start
            // unchecked.
            val selectedIndex = ref<Number>(-1)
            val select = fun(index: Number, question: String) {
                // The ref is set before emitting, so the highlight follows the tap even if the
                // parent ignores the event.
                selectedIndex.value = index
                __ins.emit("select", index, question)
            }
            return fun(): Any? {
                return _cE("view", _uM("class" to "preset-question"), _uA(
                    _cE("text", _uM("class" to "preset-question-title"), _tD(__props.title), 1),
                    _cE("view", _uM("class" to "preset-question-list"), _uA(
                        _cE(Fragment, null, RenderHelpers.renderList(__props.questions, fun(question: String, index: Number, _i: Number, _cached: Any?): Any {
                            // The selection is stored as an index, not as text, so if the
                            // questions prop changes, the checked row is whatever now sits at that
                            // index.
                            return _cE("view", _uM("key" to index, "class" to "preset-question-item", "onClick" to fun() {
                                select(index, question)
                            }), _uA(
                                _cV(unref(GenComponentsPresetQuestionQuestionItemClass), _uM("checked" to numberEquals(selectedIndex.value, index)), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                                    return _uA(question)
                                }), "_" to 1), 8, _uA("checked"))
                            ))
                        }), 128)
                    ))
                ))
            }
        }
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("preset-question" to _pS(_uM("display" to "flex", "flexDirection" to "column", "paddingTop" to 30, "paddingRight" to 30, "paddingBottom" to 30, "paddingLeft" to 30)), "preset-question-title" to _pS(_uM("color" to "#7853B2", "fontSize" to 28, "fontWeight" to "700", "fontFamily" to "GenSenRounded", "marginBottom" to 24)), "preset-question-list" to _pS(_uM("display" to "flex", "flexDirection" to "column")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM("select" to null)
        /**
         * Array defaults come from a factory, so each instance gets its own empty array.
         */
        var props = _nP(_uM("title" to _uM("type" to "String", "default" to ""), "questions" to _uM("type" to "Array", "default" to fun(): UTSArray<String> {
            return UTSArray<String>()
        })))
        var propsNeedCastKeys: UTSArray<String> = _uA("title", "questions")
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
