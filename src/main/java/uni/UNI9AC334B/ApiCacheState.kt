/*
 * Keeps cached API results: trips keyed by a number, a list of ICourse entries, and an optional
 * purchased course detail that defaults to null. __v_create hands back an
 * ApiCacheStateReactiveObject that wraps this instance for reactive access.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray

open class ApiCacheState(
    @field:JsonNotNull
    open var tripMap: Map<Number, TripItem>,
    @field:JsonNotNull
    open var courseList: UTSArray<ICourse>,
    open var purchasedCourseDetail: ICourse? = null
) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ApiCacheStateReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
