/*
 * Holds five string fields of a contact form as a reactive object; __v_create wraps this same
 * instance in FormContactDataReactiveObject, which then serves all later field reads and writes.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class FormContactData (
    @JsonNotNull
    open var gender: String,
    @JsonNotNull
    open var stage: String,
    @JsonNotNull
    open var name: String,
    @JsonNotNull
    open var nickname: String,
    @JsonNotNull
    open var age: String
):UTSReactiveObject(){
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return FormContactDataReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
