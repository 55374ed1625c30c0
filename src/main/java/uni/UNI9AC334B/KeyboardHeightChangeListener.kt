package uni.UNI9AC334B

import io.dcloud.uniapp.runtime.UniInputKeyboardHeightChangeEvent
import io.dcloud.uniapp.vue.Ref

/**
 * Callable event handler; passes the captured timer holder and height ref with every event.
 */
internal class KeyboardHeightChangeListener (
    private val keyboardTimer: kotlin.jvm.internal.Ref.ObjectRef<Number>,
    private val keyboardHeight: Ref<Number>
): (UniInputKeyboardHeightChangeEvent) -> Unit {
    override fun invoke(event: UniInputKeyboardHeightChangeEvent) {
        // ObjectRef is a mutable holder, so a value stored there is seen by later events.
        return GenPagesMpCourseReservation.gen_onKeyboardHeightChange_fn(keyboardTimer, keyboardHeight, event)
    }
}
