/*
 * Shows a modal message with one leave button. That button and the system back key both take the
 * same exit path: close this dialog page, then switch to the course tab. The dialog has no props,
 * events or state of its own; everything happens in the leave closure registered during setup.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.closeDialogPage
import io.dcloud.uniapp.extapi.switchTab
import io.dcloud.uniapp.framework.OnBackPressOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.SwitchTabOptions
import io.dcloud.uniapp.framework.onBackPress
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * The dialog opened when the tutor ends the trip (openEndDialog). The trip page no longer answers
 * the back key once the trip has ended, so leaving goes from here to the course tab, which closes
 * the trip page too.
 */
open class GenPagesEndDialogEndDialog : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}
    companion object {
        var setup: (__props: GenPagesEndDialogEndDialog) -> Any? = fun(__props): Any? {
            // Order matters: the dialog page is closed first, then the tab switch runs. Both calls
            // are fired without waiting for a result.
            val leave = fun() {
                closeDialogPage(null)
                switchTab(SwitchTabOptions(url = "/pages/course/course"))
            }
            // The back key leaves the same way as the button.
            onBackPress(fun(_options: OnBackPressOptions): Boolean? {
                // Returning true marks the back press as handled, so the platform's default back
                // navigation does not also run on top of leave.
                leave()
                return true
            })
            return fun(): Any? {
                // The mask fills the page and centres the card, with title, message and button
                // stacked.
                return _cE("view", _uM("class" to "end-dialog-mask"), _uA(
                    _cE("view", _uM("class" to "end-dialog"), _uA(
                        _cE("text", _uM("class" to "end-dialog-title"), "旅程结束"),
                        _cE("text", _uM("class" to "end-dialog-text"), "本次旅程已经结束，感谢你的参与！"),
                        _cE("button", _uM("class" to "end-dialog-btn", "onClick" to leave), "离开")
                    ))
                ))
            }
        }
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The mask is semi-transparent black over the full page. The card takes 80% of the
                // width, and the button 60% of the card.
                return _uM(
                    "end-dialog-mask" to _pS(_uM("width" to "100%", "height" to "100%", "backgroundColor" to "rgba(0,0,0,0.5)", "justifyContent" to "center", "alignItems" to "center")),
                    "end-dialog" to _pS(_uM("width" to "80%", "paddingTop" to 24, "paddingBottom" to 24, "paddingLeft" to 20, "paddingRight" to 20, "backgroundColor" to "#ffffff", "borderTopLeftRadius" to 12, "borderTopRightRadius" to 12, "borderBottomLeftRadius" to 12, "borderBottomRightRadius" to 12, "alignItems" to "center")),
                    "end-dialog-title" to _pS(_uM("fontSize" to 18, "fontWeight" to "bold", "marginBottom" to 12)),
                    "end-dialog-text" to _pS(_uM("fontSize" to 14, "color" to "#666666", "marginBottom" to 20)),
                    "end-dialog-btn" to _pS(_uM("width" to "60%"))
                )
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        /**
         * No props and no events: the dialog only talks to the router.
         */
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
