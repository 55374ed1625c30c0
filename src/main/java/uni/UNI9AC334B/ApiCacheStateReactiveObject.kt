/*
 * Wraps an ApiCacheState so every read and write of its three properties goes through the raw
 * instance held in __v_raw. Each getter passes the raw object, the property key, the stored value
 * and the readonly and shallow flags to _tRG, and returns what _tRG gives back. Each setter checks
 * __v_canSet, saves the old value, writes the new value to the raw object, then passes both values
 * to _tRS. Wrappers made by __v_clone share the same raw object, so a change made through one
 * wrapper is seen through all of them.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray

class ApiCacheStateReactiveObject : ApiCacheState, IUTSReactive<ApiCacheState> {
    override var __v_raw: ApiCacheState
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * The values passed to super only fill the inherited fields. The overriding properties below
     * never read those fields, so the raw object stays the one place that holds the state.
     */
    constructor(__v_raw: ApiCacheState, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): super(__v_raw.tripMap, __v_raw.courseList, __v_raw.purchasedCourseDetail) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    override fun toJSON(): Any? {
        return super<IUTSReactive>.toJSON()
    }
    override fun toLog(): Any? {
        return super<IUTSReactive>.toLog()
    }
    override fun toLogV2Simple(): Any? {
        return super<IUTSReactive>.toLogV2Simple()
    }
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ApiCacheStateReactiveObject {
        return ApiCacheStateReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var tripMap: Map<Number, TripItem>
        get() {
            return _tRG(__v_raw, "tripMap", __v_raw.tripMap, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // If __v_canSet refuses the key, the assignment is dropped: the raw object keeps its
            // old value and _tRS is not called.
            if (!__v_canSet("tripMap")) {
                return
            }
            val oldValue = __v_raw.tripMap
            __v_raw.tripMap = value
            _tRS(__v_raw, "tripMap", oldValue, value)
        }
    override var courseList: UTSArray<ICourse>
        get() {
            return _tRG(__v_raw, "courseList", __v_raw.courseList, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("courseList")) {
                return
            }
            val oldValue = __v_raw.courseList
            __v_raw.courseList = value
            _tRS(__v_raw, "courseList", oldValue, value)
        }
    override var purchasedCourseDetail: ICourse?
        get() {
            return _tRG(__v_raw, "purchasedCourseDetail", __v_raw.purchasedCourseDetail, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("purchasedCourseDetail")) {
                return
            }
            val oldValue = __v_raw.purchasedCourseDetail
            __v_raw.purchasedCourseDetail = value
            _tRS(__v_raw, "purchasedCourseDetail", oldValue, value)
        }
}
