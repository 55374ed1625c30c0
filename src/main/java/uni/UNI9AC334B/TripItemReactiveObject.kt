/*
 * Wraps a TripItem in a reactive view for the uni-app Vue runtime. Each property read goes through
 * _tRG, which receives the wrapped object, the property name, the current raw value and the
 * readonly and shallow flags. Each write is gated by __v_canSet, stored on the wrapped object and
 * then passed with its old and new value to _tRS. The wrapped TripItem holds the real state, and
 * the wrapper keeps only the flags.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * Because it extends TripItem, it can stand wherever a TripItem is expected while its accessors
 * send every access to the wrapped object.
 */
class TripItemReactiveObject : TripItem, IUTSReactive<TripItem> {
    /**
     * The superclass constructor takes the wrapped item's current field values. The overridden
     * accessors below never read those inherited values and always go to __v_raw instead.
     */
    constructor(__v_raw: TripItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.enrollment_id, __v_raw.trip_id, __v_raw.museum_code, __v_raw.scenario_code, __v_raw.session_id, __v_raw.report_url, __v_raw.name, __v_raw.nickname, __v_raw.status, __v_raw.trial, __v_raw.start_time, __v_raw.end_time, __v_raw.plan_begin_at, __v_raw.plan_close_at) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * All reads and writes reach this object. Several wrappers can share it, so a change made
     * through one is visible through the others.
     */
    override var __v_raw: TripItem
    /**
     * Passed to _tRG on each read together with __v_isShallow. The setters below do not read it
     * themselves.
     */
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * A read returns whatever _tRG returns for the raw value, not the raw field directly.
     */
    override var enrollment_id: Number
        get() = _tRG(__v_raw, "enrollment_id", __v_raw.enrollment_id, __v_isReadonly, __v_isShallow)
        set(value) {
            // When __v_canSet refuses the key, the assignment is dropped silently: the raw field
            // stays unchanged and _tRS is not called.
            if (__v_canSet("enrollment_id")) {
                // The old value is captured before the write so _tRS receives both. For example,
                // setting enrollment_id from 5 to 7 calls _tRS(raw, "enrollment_id", 5, 7).
                val old = __v_raw.enrollment_id
                __v_raw.enrollment_id = value
                // By the time _tRS runs, the raw field already holds the new value.
                _tRS(__v_raw, "enrollment_id", old, value)
            }
        }
    override var trip_id: String
        get() = _tRG(__v_raw, "trip_id", __v_raw.trip_id, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("trip_id")) {
                val old = __v_raw.trip_id
                __v_raw.trip_id = value
                _tRS(__v_raw, "trip_id", old, value)
            }
        }
    override var museum_code: String
        get() = _tRG(__v_raw, "museum_code", __v_raw.museum_code, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("museum_code")) {
                val old = __v_raw.museum_code
                __v_raw.museum_code = value
                _tRS(__v_raw, "museum_code", old, value)
            }
        }
    override var scenario_code: String
        get() = _tRG(__v_raw, "scenario_code", __v_raw.scenario_code, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("scenario_code")) {
                val old = __v_raw.scenario_code
                __v_raw.scenario_code = value
                _tRS(__v_raw, "scenario_code", old, value)
            }
        }
    /**
     * Nullable fields follow the same path. A null is stored and passed to _tRS like any other
     * value.
     */
    override var session_id: Number?
        get() = _tRG(__v_raw, "session_id", __v_raw.session_id, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("session_id")) {
                val old = __v_raw.session_id
                __v_raw.session_id = value
                _tRS(__v_raw, "session_id", old, value)
            }
        }
    override var report_url: String?
        get() = _tRG(__v_raw, "report_url", __v_raw.report_url, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("report_url")) {
                val old = __v_raw.report_url
                __v_raw.report_url = value
                _tRS(__v_raw, "report_url", old, value)
            }
        }
    override var name: String?
        get() = _tRG(__v_raw, "name", __v_raw.name, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("name")) {
                val old = __v_raw.name
                __v_raw.name = value
                _tRS(__v_raw, "name", old, value)
            }
        }
    override var nickname: String
        get() = _tRG(__v_raw, "nickname", __v_raw.nickname, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("nickname")) {
                val old = __v_raw.nickname
                __v_raw.nickname = value
                _tRS(__v_raw, "nickname", old, value)
            }
        }
    override var status: Number
        get() = _tRG(__v_raw, "status", __v_raw.status, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("status")) {
                val old = __v_raw.status
                __v_raw.status = value
                _tRS(__v_raw, "status", old, value)
            }
        }
    override var trial: Boolean
        get() = _tRG(__v_raw, "trial", __v_raw.trial, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("trial")) {
                val old = __v_raw.trial
                __v_raw.trial = value
                _tRS(__v_raw, "trial", old, value)
            }
        }
    override var start_time: String
        get() = _tRG(__v_raw, "start_time", __v_raw.start_time, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("start_time")) {
                val old = __v_raw.start_time
                __v_raw.start_time = value
                _tRS(__v_raw, "start_time", old, value)
            }
        }
    override var end_time: String?
        get() = _tRG(__v_raw, "end_time", __v_raw.end_time, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("end_time")) {
                val old = __v_raw.end_time
                __v_raw.end_time = value
                _tRS(__v_raw, "end_time", old, value)
            }
        }
    override var plan_begin_at: String?
        get() = _tRG(__v_raw, "plan_begin_at", __v_raw.plan_begin_at, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("plan_begin_at")) {
                val old = __v_raw.plan_begin_at
                __v_raw.plan_begin_at = value
                _tRS(__v_raw, "plan_begin_at", old, value)
            }
        }
    override var plan_close_at: String?
        get() = _tRG(__v_raw, "plan_close_at", __v_raw.plan_close_at, __v_isReadonly, __v_isShallow)
        set(value) {
            if (__v_canSet("plan_close_at")) {
                val old = __v_raw.plan_close_at
                __v_raw.plan_close_at = value
                _tRS(__v_raw, "plan_close_at", old, value)
            }
        }
    /**
     * Builds a new wrapper over the same __v_raw, not a copy of it, using the given flags. This
     * wrapper's own flags are left unchanged.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): TripItemReactiveObject {
        return TripItemReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
