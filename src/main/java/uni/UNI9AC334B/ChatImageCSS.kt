package uni.UNI9AC334B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

/**
 * The size of a chat image box as CSS lengths, e.g. "120px". Held in reactive(), so both fields
 * are rewritten once the image's size is known.
 */
open class ChatImageCSS (
    @JsonNotNull
    open var width: String,
    @JsonNotNull
    open var height: String,
) : UTSReactiveObject() {
    /**
     * Wraps this instance itself, so writes through the wrapper land on this object.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ChatImageCSSReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
