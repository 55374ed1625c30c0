package uni.UNI9AC334B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

/**
 * One trip of the account, as listed by getTripList. The nullable fields default to null and trial
 * defaults to false; the rest must be present.
 */
open class TripItem (
    @JsonNotNull
    open var enrollment_id: Number,
    @JsonNotNull
    open var trip_id: String,
    @JsonNotNull
    open var museum_code: String,
    @JsonNotNull
    open var scenario_code: String,
    open var session_id: Number? = null,
    open var report_url: String? = null,
    open var name: String? = null,
    @JsonNotNull
    open var nickname: String,
    @JsonNotNull
    open var status: Number,
    @JsonNotNull
    open var trial: Boolean = false,
    @JsonNotNull
    open var start_time: String,
    open var end_time: String? = null,
    open var plan_begin_at: String? = null,
    open var plan_close_at: String? = null,
) : UTSReactiveObject() {
    /**
     * The wrapper keeps this instance as its raw object, so reactive writes land here.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return TripItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
