package uni.UNI9AC334B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

/**
 * One option of a choice question. text is required; image is null for a text-only option, so a
 * plain string choice becomes ChoiceType(text).
 */
open class ChoiceType (
    @JsonNotNull
    open var text: String,
    open var image: String? = null,
) : UTSReactiveObject() {
    /**
     * Wraps this instance itself, so writes through the wrapper land on this choice.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ChoiceTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
