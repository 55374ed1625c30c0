/*
 * Shows a modal mask asking for consent to the privacy policy, based on a flag read from storage
 * after mount. The overlay starts hidden and appears only if the stored value is not exactly true.
 * Tapping 同意 hides it at once and writes true under PRIVACY_CONSENT_KEY.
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
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts._uA
import io.dcloud.uts._uM

/**
 * Covers the page until the user agrees to the privacy policy once; the agreement is stored, so
 * the overlay stays away on later starts.
 */
open class GenComponentsPrivacyConsentOverlay : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenComponentsPrivacyConsentOverlay) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            // Starts false, so nothing covers the page while storage is being read.
            val visible = ref(false)
            onMounted(fun() {
                // Runs after mount, so the first render always leaves the overlay hidden.
                getStorage(PRIVACY_CONSENT_KEY).then(fun(agreed: Any?) {
                    // Any resolved value other than the boolean true shows the overlay; if the
                    // promise rejects, visible stays false and the overlay never shows.
                    visible.value = agreed != true
                })
            })
            val agree = fun() {
                visible.value = false
                // The write's promise is not awaited, so hiding never waits on storage.
                setStorage(PRIVACY_CONSENT_KEY, true)
            }
            return fun(): Any? {
                return if (visible.value) {
                    _cE("view", _uM("class" to "privacy-mask"), _uA(_cE("view", _uM("class" to "privacy-box"), _uA(_cE("text", _uM("class" to "privacy-title"), "隐私政策"), _cE("text", _uM("class" to "privacy-text"), "请阅读并同意隐私政策后继续使用"), _cE("view", _uM("class" to "privacy-agree", "onClick" to agree), _uA(_cE("text", null, "同意")))))))
                } else {
                    // When hidden, a comment placeholder keeps the node's place.
                    _cC("v-if", true)
                }
            }
        }
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("privacy-mask" to _pS(_uM("position" to "fixed", "left" to 0, "top" to 0, "right" to 0, "bottom" to 0, "backgroundColor" to "rgba(0,0,0,0.5)", "justifyContent" to "center", "alignItems" to "center")), "privacy-box" to _pS(_uM("width" to "80%", "padding" to 20, "borderRadius" to 12, "backgroundColor" to "#ffffff")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
