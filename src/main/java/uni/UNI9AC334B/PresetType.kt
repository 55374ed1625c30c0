/*
 * Holds a guide string and an array of question strings. Each call to __v_create returns a new
 * PresetTypeReactiveObject that wraps this same instance, so writes through the wrapper change
 * this object.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

@Suppress("NAMED_ARGUMENTS_NOT_ALLOWED")
open class PresetType (
    @JsonNotNull
    open var guide: String,
    @JsonNotNull
    open var questions: UTSArray<String>
) : UTSReactiveObject() {
    override fun `__v_create`(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return PresetTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
