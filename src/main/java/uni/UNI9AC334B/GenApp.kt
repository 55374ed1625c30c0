/*
 * Defines the app root, which registers the framework's launch, show, hide, last-page back press
 * and exit callbacks. Launch and show set the shared state.appShow flag to true, and hide sets it
 * to false. Launch then calls appInit, init and initConfig, in that order. The back handler uses
 * the shared firstBackTime timestamp and a 2-second timer, so that a double press is needed to
 * exit.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.exit
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.framework.BaseApp
import io.dcloud.uniapp.framework.extapi.OnLaunchOptions
import io.dcloud.uniapp.framework.extapi.OnShowOptions
import io.dcloud.uniapp.framework.onAppHide
import io.dcloud.uniapp.framework.onAppShow
import io.dcloud.uniapp.framework.onExit
import io.dcloud.uniapp.framework.onLastPageBackPress
import io.dcloud.uniapp.framework.onLaunch
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._pS
import io.dcloud.uts.Date
import io.dcloud.uts.Map
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.setTimeout
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

open class GenApp : BaseApp {
	constructor(__ins: ComponentInternalInstance) : super(__ins) {
		onLaunch(fun(_: OnLaunchOptions){
			console.log("App Launch")
			state.appShow = true
			appInit()
			init()
			initConfig()
		}, __ins)
		onAppShow(fun(_: OnShowOptions){
			console.log("App Show")
			state.appShow = true
		}, __ins)
		onAppHide(fun(){
			console.log("App Hide")
			state.appShow = false
		}, __ins)
		onLastPageBackPress(fun(){
			console.log("App LastPageBackPress")
			// First press shows a hint; a second press within 2 seconds exits the app
			if (numberEquals(firstBackTime, 0)) {
				showToast(ShowToastOptions(title = "再按一次退出应用", position = "bottom"))
				firstBackTime = Date.now()
				// Clearing the timestamp after 2000 ms makes a later press start over with the
				// hint. For example, a press at 0 ms followed by one at 1500 ms exits, while a
				// second press at 2500 ms only shows the hint again.
				setTimeout(fun(){
					firstBackTime = 0
				}, 2000)
			} else if (Date.now() - firstBackTime < 2000) {
				firstBackTime = Date.now()
				exit(null)
			}
		}, __ins)
		onExit(fun(){
			console.log("App Exit")
		}, __ins)
	}
	companion object {
		val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
			_nCS(_uA(
				styles0
			))
		}
		open val styles0: Map<String, Map<String, Map<String, Any>>>
			get() {
				return _uM("uni-row" to _pS(_uM("flexDirection" to "row")), "uni-column" to _pS(_uM("flexDirection" to "column")))
			}
	}
}
