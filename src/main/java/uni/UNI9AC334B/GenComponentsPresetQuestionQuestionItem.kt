/*
 * Renders one answer row: a full-width outer view holding a rounded background view, two
 * inset-shadow components from GenComponentsInsideShadowTopClass and
 * GenComponentsInsideShadowBottomClass, and a text element that shows the default slot. The
 * optional boolean prop checked drives the row's look in two ways. It adds the "checked" class to
 * question-bg and item-text, which swaps their colors in styles0, and it feeds the computed
 * background style. setup builds the style objects once and returns the render function.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.renderSlot
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uts.Map
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO

open class GenComponentsPresetQuestionQuestionItem : VueComponent {
	constructor(__ins: ComponentInternalInstance) : super(__ins){
	}
	/**
	 * Delegated to $props, so it reads whatever the parent passed and is null when nothing was
	 * given.
	 */
	open var checked: Boolean? by `$props`
	@Suppress("MISSING_DEPENDENCY_CLASS","UNRESOLVED_REFERENCE_WRONG_RECEIVER","UNRESOLVED_TMP_MARKER",
"TYPE_MISMATCH_WARNING","TYPE_INFERENCE_ONLY_INPUT_TYPE_ERROR","TYPE_INFERENCE_PARAMETER_CONSTRAINT_ERROR")
	companion object {
		@Suppress("MISSING_DEPENDENCY_CLASS","UNRESOLVED_REFERENCE_WRONG_RECEIVER","UNRESOLVED_TMP_MARKER",
"TYPE_MISMATCH_WARNING","TYPE_INFERENCE_ONLY_INPUT_TYPE_ERROR","TYPE_INFERENCE_PARAMETER_CONSTRAINT_ERROR")
		var setup: (props: GenComponentsPresetQuestionQuestionItem) -> Any? = fun(props: GenComponentsPresetQuestionQuestionItem): Any? {
			val instance = getCurrentInstance()!!
			val _ctx = instance.proxy as GenComponentsPresetQuestionQuestionItem
			instance.renderCache
			// Shared by borderStyle and backgroundStyle, so the outer view and the background view
			// get the same corner value.
			val radius = 20
			val borderStyle = reactive(_uO(
				"borderRadius" to px(radius)
			))
			// The shadow follows checked. A null checked counts as unchecked, which gives "none".
			val backgroundStyle = computed(fun(): UTSJSONObject { return _uO(
				"borderRadius" to px(radius),
				"minHeight" to px(74),
				"marginBottom" to px(24),
				"paddingLeft" to px(30),
				"paddingRight" to px(30),
				"boxShadow" to if (props.checked != null && props.checked!!) "0 0  " + px(1.66) + "  " + px(2.5) + " #ffffff66" else "none"
			) })
			val textStyle = reactive(_uO(
				"fontSize" to px(24),
				"paddingTop" to px(15),
				"paddingBottom" to px(15)
			))
			// The render closure reads backgroundStyle.value, so a change to checked recomputes
			// the shadow before the view is rebuilt.
			return fun(): Any? {
				return _cE("view", _uM("class" to "question-item", "style" to _nS(borderStyle)), _uA(
					_cE("view", _uM("class" to _nC(_uA(
						"question-bg",
						_uM("checked" to props.checked)
					)), "style" to _nS(backgroundStyle.value)), _uA(
						_cV(unref(GenComponentsInsideShadowTopClass)),
						_cV(unref(GenComponentsInsideShadowBottomClass)),
						_cE("text", _uM("class" to _nC(_uA(
							"item-text",
							_uM("checked" to props.checked)
						)), "style" to _nS(textStyle)), _uA(
							renderSlot(_ctx.`$slots`, "default")
						), 6)
					), 6)
				), 4)
			}
		}
		/**
		 * Built once, on first access, by passing styles0 through _nCS.
		 */
		val styles: Map<String, Map<String, Map<String, Any?>>> by lazy {
			_nCS(_uA(
				styles0
			))
		}
		var inheritAttrs = true
		var inject: Map<String, Map<String, Any?>> = _uM()
		var emits: Map<String, Any?> = _uM()
		/**
		 * checked is the only declared prop, typed Boolean.
		 */
		var props = _nP(_uM(
			"checked" to _uM(
				"type" to "Boolean"
			)
		))
		var propsNeedCastKeys = _uA(
			"checked"
		)
		var components: Map<String, CreateVueComponent> = _uM()
		val styles0: Map<String, Map<String, Map<String, Any?>>>
			get() {
				// Under each class key, "" holds the base rules and ".checked" holds overrides
				// used when the element also has the checked class. Checked gives a background of
				// #7853B2 with text in #FFF7D4, and unchecked gives a background of #FFF7D4 with
				// text in #7853B2.
				return _uM(
					"question-item" to _pS(_uM("width" to "100%")),
					"question-bg" to _uM(
						"" to _uM(
							"position" to "relative",
							"backgroundColor" to "#FFF7D4",
							"width" to "100%",
							"flexDirection" to "row",
							"display" to "flex",
							"borderTopLeftRadius" to 100,
							"borderTopRightRadius" to 100,
							"borderBottomRightRadius" to 100,
							"borderBottomLeftRadius" to 100
						),
						".checked" to _uM("backgroundColor" to "#7853B2")
					),
					"item-text" to _uM(
						"" to _uM(
							"textAlign" to "left",
							"width" to "100%",
							"color" to "#7853B2",
							"fontFamily" to "GenSenRounded",
							"lineHeight" to 1.5
						),
						".checked" to _uM("color" to "#FFF7D4")
					)
				)
			}
	}
}
