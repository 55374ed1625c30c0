package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.offKeyboardHeightChange
import io.dcloud.uniapp.extapi.onKeyboardHeightChange
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.onUnmounted
import io.dcloud.uniapp.vue.ref
import uts.sdk.modules.DCloudUniKeyboard.OnKeyboardHeightChangeResult

/** The soft keyboard's height in px, 0 while it is hidden; followed while the page is mounted. */
fun useKeyboardHeight(): Ref<Number> {
    val keyboardHeight = ref<Number>(0)
    val listener = fun(res: OnKeyboardHeightChangeResult) {
        keyboardHeight.value = res.height
    }
    onMounted(fun() {
        onKeyboardHeightChange(listener)
    })
    onUnmounted(fun() {
        offKeyboardHeightChange(listener)
    })
    return keyboardHeight
}
