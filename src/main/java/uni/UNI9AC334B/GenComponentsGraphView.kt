/*
 * Shows a floating, draggable web-view panel that loads a page for the model URL in state.graphMsg
 * and switches between an expanded square and a 100px thumbnail. The graphMsg watcher sets the
 * page address and the starting expanded state. While collapsed, a mask over the thumbnail takes
 * touches: dragging moves the panel, and a click sends it to the default position and expands it.
 * A "zoomOut" message from the page toggles the state. Position lives in offsetX/offsetY, and
 * cachedOffsetX/Y keep the last dragged position so it comes back on collapse.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.WatchOptions
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.injectWithoutGeneric
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.nextTick
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.watch
import io.dcloud.uniapp.vue.withDirectives
import io.dcloud.uniapp.vue.vShow
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._cV
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.shared._nC
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts._uO
import io.dcloud.uts.setTimeout
import io.dcloud.uts.console
import io.dcloud.uts.times
import io.dcloud.uts.minus
import io.dcloud.uts.plus
import io.dcloud.uts.compareTo
import io.dcloud.uts.toString
import io.dcloud.uts.numberEquals
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.toLowerCase
import uts.sdk.modules.DCloudUniWebView.UniWebViewErrorEvent
import uts.sdk.modules.DCloudUniWebView.UniWebViewMessageEvent

open class GenComponentsGraphView : VueComponent {
	constructor(__ins: ComponentInternalInstance) : super(__ins) {}
	companion object {
		/**
		 * Built lazily, once, by normalising the single styles0 map.
		 */
		val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
			_nCS(_uA(
				styles0
			))
		}
		val styles0: Map<String, Map<String, Map<String, Any>>>
			get() {
				// The .collapsed size of 100 matches minW/minH, which bound dragging. The 0.3s
				// durations match the 300ms timer in the isExpanded watcher.
				return _uM("outer-wrapper" to _uM("" to _uM("position" to "absolute", "display" to "flex", "flexDirection" to "column", "zIndex" to 999), ".expanded" to _uM("transitionProperty" to "all", "transitionDuration" to "0.3s", "transitionTimingFunction" to "ease")), "webview-content" to _pS(_uM("width" to "100%", "height" to "100%")), "webview-wrapper" to _uM("" to _uM("transitionProperty" to "all", "transitionDuration" to "0.3s", "transitionTimingFunction" to "ease"), ".expanded" to _uM("width" to "100%", "height" to "100%"), ".collapsed" to _uM("width" to 100, "height" to 100)), "mask" to _pS(_uM("position" to "absolute", "width" to "100%", "height" to "100%")), "@TRANSITION" to _uM("outer-wrapper" to _uM("property" to "all", "duration" to "0.3s", "timingFunction" to "ease"), "webview-wrapper" to _uM("property" to "all", "duration" to "0.3s", "timingFunction" to "ease")))
			}
		
		var inheritAttrs = true
		var inject: Map<String, Map<String, Any?>> = _uM()
		var emits: Map<String, Any?> = _uM()
		var props = _nP(_uM())
		var propsNeedCastKeys: UTSArray<String> = UTSArray()
		var components: Map<String, CreateVueComponent> = _uM()
		var setup = fun(__props: GenComponentsGraphView): Any? {
			val __ins = getCurrentInstance()!!;
			val _ctx = __ins.proxy as GenComponentsGraphView
			val _cache = __ins.renderCache
			val isExpanded = ref(true)
			val webviewSrc = ref("")
			val horizontalScrollBarAccess = ref(false)
			val verticalScrollBarAccess = ref(false)
			val disableUserSelectMenu = ref(false)
			// One value bounds both the horizontal and the vertical range, so the draggable area
			// is treated as a square of this width.
			val shareWidthPX = injectWithoutGeneric("shareWidthPX") as Ref<Number>
			// Plain variables rather than refs, because only the touch handlers read them and no
			// render depends on them.
			var startX: Number = 0
			var startY: Number = 0
			val offsetX = ref<Number>(0)
			val offsetY = ref<Number>(0)
			val minW: Number = 100
			val minH: Number = 100
			val webviewType = ref("3D")
			val cachedOffsetX = ref<Number>(0)
			val cachedOffsetY = ref<Number>(0)
			val isTransitioning = ref(false)
			onMounted(fun() {
				nextTick(fun() {
					// Example: shareWidthPX 400 gives offsets of 40. Deferred with nextTick so
					// that the injected width is read after mounting.
					val defaultOffset = (shareWidthPX.value * 0.1)
					cachedOffsetX.value = defaultOffset
					cachedOffsetY.value = defaultOffset
					offsetX.value = defaultOffset
					offsetY.value = defaultOffset
				})
			})
			// 拖动逻辑
			val onTouchStart = fun(event: UniTouchEvent) {
				// Stores the finger position minus the current offset, so the panel keeps the same
				// grab point. Example: offset 40 and touch at 100 give startX 60; moving the
				// finger to 150 gives offset 90.
				startX = (event.touches[0].clientX - offsetX.value)
				startY = (event.touches[0].clientY - offsetY.value)
				cachedOffsetX.value = offsetX.value
				cachedOffsetY.value = offsetY.value
			}
			val onTouchMove = fun(event: UniTouchEvent) {
				offsetX.value = (event.touches[0].clientX - startX)
				offsetY.value = (event.touches[0].clientY - startY)
				// The lower clamp runs first and the upper clamp last. If shareWidthPX is below
				// 100, maxX is negative and the offset ends at that negative bound.
				if (offsetX.value < 0) offsetX.value = 0
				if (offsetY.value < 0) offsetY.value = 0
				val maxX = (shareWidthPX.value - minW)
				val maxY = (shareWidthPX.value - minH)
				if (offsetX.value > maxX) offsetX.value = maxX
				if (offsetY.value > maxY) offsetY.value = maxY
			}
			val onTouchend = fun(_e: UniTouchEvent) {
				cachedOffsetX.value = offsetX.value
				cachedOffsetY.value = offsetY.value
			}
			// 展开/收起逻辑
			val toggleExpand = fun() {
				// Collapsing goes back to the last dragged position. Expanding leaves the offsets
				// as they are.
				isExpanded.value = !isExpanded.value
				if (!isExpanded.value) {
					offsetX.value = cachedOffsetX.value
					offsetY.value = cachedOffsetY.value
				}
			}
			// 展开状态切换时标记 300ms 的过渡期
			watch(isExpanded, fun() {
				// While this flag is set, the outer wrapper has the "expanded" class, which
				// carries the transition. Position changes animate only in this window, so drag
				// moves are not animated.
				isTransitioning.value = true
				setTimeout(fun(){
					isTransitioning.value = false
				}, 300)
			})

			// Immediate, because the page mounts this view only once a graph message is set.
			watch({state.graphMsg}, fun(){
				// The watcher is immediate and deep, so it runs once during setup and again on any
				// nested change. A null message leaves every field as it was.
				if (state.graphMsg == null) {
					return
				}
				// The model URL is URI-encoded into the model query parameter.
				webviewSrc.value = "https://static.example/h5page/three7/index.html?model=" + encodeURIComponent(state.graphMsg!!.url)
				console.log("graphMsg url:", state.graphMsg!!.url)
				// Compared case-insensitively; any type other than "3d" gives "2D".
				if (state.graphMsg!!.type.toLowerCase() == "3d") {
					webviewType.value = "3D"
				} else {
					webviewType.value = "2D"
				}
				// popup equal to 1 expands; any other value collapses. The isExpanded watcher runs
				// only if this changes the value.
				if (numberEquals(state.graphMsg!!.popup, 1)) {
					isExpanded.value = true
				} else {
					isExpanded.value = false
				}
			}, WatchOptions(immediate = true, deep = true))
			
			// === 遮罩点击：恢复默认位置 & 切换展开状态 ===
			val handleMaskClick = fun() {
				// The mask exists only while collapsed, so the toggle below always expands here.
				// Example: width 400 puts the 320px panel at 40, so its right edge is at 360. The
				// cached offsets are left alone, so collapsing later restores the dragged spot.
				val defaultOffset = (shareWidthPX.value * 0.1)
				offsetX.value = defaultOffset
				offsetY.value = defaultOffset
				toggleExpand()
			}
			// === WebView 消息处理：检查是否触发 zoomOut ===
			val onMessage = fun(e: UniWebViewMessageEvent){
				// String data is parsed directly; other data is serialised and then parsed, both
				// as an array of ActionData. A parse failure is logged and leaves the array null.
				val rawMessage: Any? = e.detail.data
				var msgDataArray: UTSArray<ActionData>? = null
				if (rawMessage != null) {
					try {
						if (UTSAndroid.`typeof`(rawMessage) == "string") {
							msgDataArray = JSON.parse<UTSArray<ActionData>>(rawMessage as String)
						} else {
							msgDataArray = JSON.parse<UTSArray<ActionData>>(JSON.stringify(rawMessage))
						}
					} catch (err: Throwable) {
						console.log("【Error】数据转换错误: 源数据：", rawMessage, "错误信息:", err)
						msgDataArray = null
					}
				}
				// A null array or no "zoomOut" entry means no toggle. Several "zoomOut" entries in
				// one message still toggle only once.
				val shouldTrigger = msgDataArray?.find(fun(item: ActionData): Boolean {
					return item.action == "zoomOut"
				}) != null
				
				if (shouldTrigger ) {
					toggleExpand()
				}
			}
			val onError = fun(e: UniWebViewErrorEvent){
				// Errors are only logged; the panel state does not change.
				console.log("WebView error:", JSON.stringify(e.detail))
			}
			return fun(): Any? {
				val _component_web_view = resolveComponent("web-view")
				// The outer wrapper is positioned by the offsets. vShow hides it unless
				// graphMsg.avail equals 1, and a hidden element stays in the tree, so the web-view
				// keeps its page.
				return withDirectives(_cE("view", _uM("class" to _nC(_uA("outer-wrapper", if (isTransitioning.value) {
					"expanded"
				} else {
					"collapsed"
				})), "style" to _nS(_uM("top" to offsetY.value + "px", "left" to offsetX.value + "px"))), _uA(
					_cE("view", _uM("class" to _nC(_uA("webview-wrapper", if (!isExpanded.value) {
						"collapsed"
					} else {
						"expanded"
					})), "style" to _nS(_uM("width" to if (isExpanded.value) {
						(shareWidthPX.value * 0.8).toString(10) + "px"
					} else {
						"100px"
					}, "height" to if (isExpanded.value) {
						(shareWidthPX.value * 0.8).toString(10) + "px"
					} else {
						"100px"
					}))), _uA(
						_cV(_component_web_view, _uM("src" to webviewSrc.value, "horizontalScrollBarAccess" to horizontalScrollBarAccess.value, "verticalScrollBarAccess" to verticalScrollBarAccess.value, "disable-user-select-menu" to disableUserSelectMenu.value, "onMessage" to onMessage, "onError" to onError, "webview-styles" to _uO("progress" to false), "progress" to false, "class" to "webview-content"), null, 8, _uA(
							"src",
							"horizontalScrollBarAccess",
							"verticalScrollBarAccess",
							"disable-user-select-menu"
						)),
						if (isTrue(!isExpanded.value)) {
							// Rendered only while collapsed. It covers the thumbnail, so taps and
							// drags reach these handlers instead of the web page.
							_cE("view", _uM("key" to 0, "class" to "mask", "onClick" to handleMaskClick, "onTouchstart" to onTouchStart, "onTouchmove" to onTouchMove, "onTouchend" to onTouchend), null, 32 /* HYDRATE_EVENTS */)
						} else {
							// Comment placeholder that keeps the child position when the mask is
							// absent.
							_cC("v-if", true)
						}
					), 6 /* CLASS, STYLE */)
				), 6 /* CLASS, STYLE */), _uA(
					_uA(vShow, numberEquals(state.graphMsg!!.avail, 1))
				))
			}
		}
	}
}
