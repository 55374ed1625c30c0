package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.ref

/** The soft keyboard's height in px, 0 while it is hidden. */
fun useKeyboardHeight(): Ref<Number> {
    return ref<Number>(0)
}
