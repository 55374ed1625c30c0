/*
 * Holds one subaccount's profile fields: nickname, stage and gender are required and marked
 * JsonNotNull, while the rest default to null.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class SubaccountInfo(
    open var sid: String? = null,
    open var name: String? = null,
    @JsonNotNull
    open var nickname: String,
    @JsonNotNull
    open var stage: String,
    @JsonNotNull
    open var gender: String,
    open var age: Number? = null,
    open var avatar: String? = null,
) : UTSReactiveObject() {
    /**
     * Gives the reactive system a SubaccountInfoReactiveObject wrapping this very instance with
     * the requested flags.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return SubaccountInfoReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
