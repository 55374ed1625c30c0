/*
 * Holds binding details: museum code, session id, uid, name, nickname, age and a list of
 * ScenarioItem entries are required, while line_name may be null. __v_create wraps the instance in
 * a BindInfoResReactiveObject for reactive access.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

open class BindInfoRes(
    @field:JsonNotNull
    open var museum_code: String,
    @field:JsonNotNull
    open var session_id: String,
    open var line_name: String? = null,
    @field:JsonNotNull
    open var uid: String,
    @field:JsonNotNull
    open var name: String,
    @field:JsonNotNull
    open var nickname: String,
    @field:JsonNotNull
    open var age: Number,
    @field:JsonNotNull
    open var scenarios: UTSArray<ScenarioItem>
) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return BindInfoResReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
