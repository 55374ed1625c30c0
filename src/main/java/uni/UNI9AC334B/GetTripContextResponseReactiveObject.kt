/*
 * Wraps a GetTripContextResponse for the reactive system. Each getter reads the raw field at the
 * time of access and hands it to _tRG with the field name and the readonly and shallow flags. Each
 * setter asks __v_canSet, writes the raw object, then hands the old and new values to _tRS. Clones
 * share the same raw object, so wrappers can differ in flags but never in data.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

/**
 * Reactive view over a GetTripContextResponse. All fifteen fields read and write through __v_raw,
 * so a chapter or gold_coin change made through state.context reaches the raw context.
 */
class GetTripContextResponseReactiveObject : GetTripContextResponse, IUTSReactive<GetTripContextResponse> {
    /**
     * The only store of data: every accessor reads and writes it, and clones share it.
     */
    override var __v_raw: GetTripContextResponse
    /**
     * Passed to every getter along with __v_isShallow; the setters do not read either flag
     * themselves.
     */
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    /**
     * Only stored here and passed on by __v_clone; no accessor reads it.
     */
    override var __v_skip: Boolean
    /**
     * The base constructor needs the raw values, so they are passed up; the accessors below never
     * read those copies.
     */
    constructor(__v_raw: GetTripContextResponse, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(trip_id = __v_raw.trip_id, save = __v_raw.save, chapter = __v_raw.chapter, museum_code = __v_raw.museum_code, scenario_code = __v_raw.scenario_code, session_id = __v_raw.session_id, report_url = __v_raw.report_url, name = __v_raw.name, nickname = __v_raw.nickname, start_time = __v_raw.start_time, end_time = __v_raw.end_time, gold_coin = __v_raw.gold_coin, attrs = __v_raw.attrs, topics = __v_raw.topics, free_browse_mode = __v_raw.free_browse_mode) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * A clone wraps the same raw object with other flags.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): GetTripContextResponseReactiveObject {
        // The clone keeps no link to this wrapper, yet a write through either one lands in the
        // same __v_raw.
        return GetTripContextResponseReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var trip_id: String
        get() {
            // The field is read from __v_raw on each call, so the value handed to _tRG reflects
            // the raw object at that moment, including writes made on it directly.
            return _tRG(this.__v_raw, "trip_id", this.__v_raw.trip_id, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses, the assignment is dropped with no error and _tRS is not
            // called.
            if (!this.__v_canSet("trip_id")) {
                return
            }
            // Captured before the write so _tRS gets both values. The setter never compares them,
            // so writing the same value still calls _tRS.
            val oldValue = this.__v_raw.trip_id
            this.__v_raw.trip_id = value
            _tRS(this.__v_raw, "trip_id", oldValue, value)
        }
    override var save: String?
        get() {
            // save is nullable, so null passes through the getter and setter like any other value.
            return _tRG(this.__v_raw, "save", this.__v_raw.save, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("save")) {
                return
            }
            val oldValue = this.__v_raw.save
            this.__v_raw.save = value
            _tRS(this.__v_raw, "save", oldValue, value)
        }
    override var chapter: String?
        get() {
            return _tRG(this.__v_raw, "chapter", this.__v_raw.chapter, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("chapter")) {
                return
            }
            val oldValue = this.__v_raw.chapter
            this.__v_raw.chapter = value
            _tRS(this.__v_raw, "chapter", oldValue, value)
        }
    override var museum_code: String
        get() {
            return _tRG(this.__v_raw, "museum_code", this.__v_raw.museum_code, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // Every setter repeats these three steps under its own field name, and that name has
            // to match the raw property it writes.
            if (!this.__v_canSet("museum_code")) {
                return
            }
            val oldValue = this.__v_raw.museum_code
            this.__v_raw.museum_code = value
            _tRS(this.__v_raw, "museum_code", oldValue, value)
        }
    override var scenario_code: String
        get() {
            return _tRG(this.__v_raw, "scenario_code", this.__v_raw.scenario_code, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("scenario_code")) {
                return
            }
            val oldValue = this.__v_raw.scenario_code
            this.__v_raw.scenario_code = value
            _tRS(this.__v_raw, "scenario_code", oldValue, value)
        }
    /**
     * A nullable Number: null is stored as is, and no accessor turns it into 0.
     */
    override var session_id: Number?
        get() {
            return _tRG(this.__v_raw, "session_id", this.__v_raw.session_id, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("session_id")) {
                return
            }
            val oldValue = this.__v_raw.session_id
            this.__v_raw.session_id = value
            _tRS(this.__v_raw, "session_id", oldValue, value)
        }
    override var report_url: String?
        get() {
            return _tRG(this.__v_raw, "report_url", this.__v_raw.report_url, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("report_url")) {
                return
            }
            val oldValue = this.__v_raw.report_url
            this.__v_raw.report_url = value
            _tRS(this.__v_raw, "report_url", oldValue, value)
        }
    override var name: String?
        get() {
            return _tRG(this.__v_raw, "name", this.__v_raw.name, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("name")) {
                return
            }
            val oldValue = this.__v_raw.name
            this.__v_raw.name = value
            _tRS(this.__v_raw, "name", oldValue, value)
        }
    /**
     * Non-null String, unlike name above, so null cannot be written here.
     */
    override var nickname: String
        get() {
            return _tRG(this.__v_raw, "nickname", this.__v_raw.nickname, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("nickname")) {
                return
            }
            val oldValue = this.__v_raw.nickname
            this.__v_raw.nickname = value
            _tRS(this.__v_raw, "nickname", oldValue, value)
        }
    override var start_time: String
        get() {
            return _tRG(this.__v_raw, "start_time", this.__v_raw.start_time, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("start_time")) {
                return
            }
            val oldValue = this.__v_raw.start_time
            this.__v_raw.start_time = value
            _tRS(this.__v_raw, "start_time", oldValue, value)
        }
    /**
     * end_time is nullable while start_time above is not, so only this one accepts null.
     */
    override var end_time: String?
        get() {
            return _tRG(this.__v_raw, "end_time", this.__v_raw.end_time, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("end_time")) {
                return
            }
            val oldValue = this.__v_raw.end_time
            this.__v_raw.end_time = value
            _tRS(this.__v_raw, "end_time", oldValue, value)
        }
    /**
     * With gold_coin at 10, writing 15 sets the raw field to 15 and passes 10 and 15 to _tRS.
     */
    override var gold_coin: Number
        get() {
            return _tRG(this.__v_raw, "gold_coin", this.__v_raw.gold_coin, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("gold_coin")) {
                return
            }
            val oldValue = this.__v_raw.gold_coin
            this.__v_raw.gold_coin = value
            _tRS(this.__v_raw, "gold_coin", oldValue, value)
        }
    /**
     * Typed Any?, so the setter accepts any value without checks.
     */
    override var attrs: Any?
        get() {
            return _tRG(this.__v_raw, "attrs", this.__v_raw.attrs, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("attrs")) {
                return
            }
            val oldValue = this.__v_raw.attrs
            this.__v_raw.attrs = value
            _tRS(this.__v_raw, "attrs", oldValue, value)
        }
    /**
     * Setting swaps the whole array reference and passes the old array as oldValue. Pushing into
     * the array read here does not go through this setter.
     */
    override var topics: UTSArray<TopicItem>?
        get() {
            return _tRG(this.__v_raw, "topics", this.__v_raw.topics, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("topics")) {
                return
            }
            val oldValue = this.__v_raw.topics
            this.__v_raw.topics = value
            _tRS(this.__v_raw, "topics", oldValue, value)
        }
    /**
     * The last of the fifteen fields: a nullable Number, guarded by __v_canSet like the rest.
     */
    override var free_browse_mode: Number?
        get() {
            return _tRG(this.__v_raw, "free_browse_mode", this.__v_raw.free_browse_mode, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("free_browse_mode")) {
                return
            }
            val oldValue = this.__v_raw.free_browse_mode
            this.__v_raw.free_browse_mode = value
            _tRS(this.__v_raw, "free_browse_mode", oldValue, value)
        }
}
