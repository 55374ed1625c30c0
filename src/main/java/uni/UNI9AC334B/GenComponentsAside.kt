/*
 * Renders an overlay fixed across the top half of the screen with a dark gradient. It shows the
 * default slot's content as white text, with a down-arrow button in the bottom-right corner. The
 * setup function builds reactive inline sizes and switches the navigation bar to white on black
 * while the component is mounted. It then returns the render function, in which tapping the arrow
 * emits a skip event to the parent.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.setNavigationBarColor
import io.dcloud.uniapp.framework.extapi.SetNavigationBarColorOptions
import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.renderSlot
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO

open class GenComponentsAside : VueComponent {
	constructor(__ins: ComponentInternalInstance) : super(__ins) {}
	companion object {
		@Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
		var setup: (__props: GenComponentsAside) -> Any? = fun(__props: GenComponentsAside): Any? {
					val __ins = getCurrentInstance()!!
					val ctx = __ins.proxy as GenComponentsAside
					val __renderCache = __ins.renderCache
					// Forwards the event name and any arguments to the component instance, which
					// delivers them to the parent's listener for that event.
					fun emit(event: String, vararg args: Any?) {
						__ins.emit(event, *args)
					}
					val onSkipClick = fun(_: UniPointerEvent) {
						emit("skip")
					}
					// Each size is passed through px once at setup and held in a reactive object.
					// The render applies them as inline styles alongside the class rules in
					// styles0.
					val nextArrowStyle = reactive(_uO("height" to px(41.6)))
					val arrowTextStyle = reactive(_uO("font-size" to px(25)))
					// The bottom padding of 41.6 matches the arrow's height of 41.6. This keeps
					// the last line of text clear of the arrow, which sits at bottom 0, right 0.
					val asideTextStyle = reactive(_uO("font-size" to px(25), "line-height" to px(43.3), "padding-bottom" to px(41.6)))
					onMounted(fun(){
						setNavigationBarColor(SetNavigationBarColorOptions(
							frontColor = "#ffffff",
							backgroundColor = "#000000"
						))
					})
					// Sets fixed black-on-white colours rather than restoring whatever the bar
					// showed before mounting.
					onUnmounted(fun(){
						setNavigationBarColor(SetNavigationBarColorOptions(
							frontColor = "#000000",
							backgroundColor = "#ffffff"
						))
					})
					return fun(): Any? {
						return _cE("view", _uM("class" to "aside-bg"), _uA(
							_cE("view", _uM("class" to "aside"), _uA(
								_cE("text", _uM("class" to "aside-text", "style" to _nS(unref(asideTextStyle))), _uA(
									renderSlot(ctx.`$slots`, "default")
								), 4),
								_cE("view", _uM("class" to "next-arrow", "style" to _nS(unref(nextArrowStyle)), "onClick" to onSkipClick), _uA(
									_cE("text", _uM("class" to "next-arrow-text", "style" to _nS(unref(arrowTextStyle))), "▼", 4)
								), 4)
							))
						))
					}
				}
		
		var inheritAttrs = true
		var inject: Map<String, Map<String, Any>> = _uM()
		/**
		 * Declares the events this component may emit; setup only fires skip, from the arrow's
		 * click handler.
		 */
		var emits: Map<String, Any?> = _uM("expand" to null, "skip" to null)
		var props: Map<String, Map<String, Any?>> = _nP(_uM())
		var propsNeedCastKeys = UTSArray<String>()
		var components: Map<String, CreateVueComponent> = _uM()
		/**
		 * Built once, on first access, from styles0.
		 */
		val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
			_nCS(_uA(
				styles0
			))
		}
		open val styles0: Map<String, Map<String, Map<String, Any>>>
			get() {
				// aside-bg sits at the top-left with zIndex 10, full width and 50% height, and
				// centres the 70%-wide aside in a row. next-arrow is absolutely positioned at
				// bottom 0, right 0.
				return _uM("aside-bg" to _pS(_uM("position" to "fixed", "zIndex" to 10, "top" to 0, "left" to 0, "backgroundImage" to "linear-gradient(to bottom, #000000ff, #2F2F2F00)", "backgroundColor" to "rgba(0,0,0,0)", "width" to "100%", "height" to "50%", "display" to "flex", "flexDirection" to "row", "justifyContent" to "center", "alignItems" to "center")), "aside" to _pS(_uM("width" to "70%")), "aside-text" to _pS(_uM("fontFamily" to "GenSenRounded", "color" to "#ffffff", "lineHeight" to 1.2)), "next-arrow" to _pS(_uM("position" to "absolute", "bottom" to 0, "right" to 0)), "next-arrow-text" to _pS(_uM("color" to "#ffffff", "lineHeight" to 1.2)))
			}
	}
}
