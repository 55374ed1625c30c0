/*
 * Wraps a BindInfoRes so that each field read and write goes through the uni-app reactivity
 * helpers, while the data itself stays in the wrapped __v_raw object. Each getter hands the key,
 * the raw field value and the readonly and shallow flags to _tRG and returns its result. Each
 * setter first asks __v_canSet, then writes __v_raw and passes the key with the old and new values
 * to _tRS. Wrappers made by __v_clone share one raw object.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

/**
 * The values passed up to BindInfoRes are copied from __v_raw at construction, but the overridden
 * accessors below read and write __v_raw, not anything kept by the superclass.
 */
internal class BindInfoResReactiveObject(__v_raw: BindInfoRes, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): BindInfoRes(__v_raw.museum_code, __v_raw.session_id, __v_raw.line_name, __v_raw.uid, __v_raw.name, __v_raw.nickname, __v_raw.age, __v_raw.scenarios), IUTSReactive<BindInfoRes> {
    override var __v_raw: BindInfoRes = __v_raw
    override var __v_isReadonly: Boolean = __v_isReadonly
    override var __v_isShallow: Boolean = __v_isShallow
    override var __v_skip: Boolean = __v_skip
    /**
     * Explicitly picks the IUTSReactive default over the one inherited through the class, as toLog
     * and toLogV2Simple below also do.
     */
    override fun toJSON(): Any? {
        return super<IUTSReactive>.toJSON()
    }
    override fun toLog(): Any? {
        return super<IUTSReactive>.toLog()
    }
    override fun toLogV2Simple(): Any? {
        return super<IUTSReactive>.toLogV2Simple()
    }
    /**
     * Builds a new wrapper around the same __v_raw with only the three flags changed, so a write
     * through either wrapper changes what the other reads.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): BindInfoResReactiveObject {
        return BindInfoResReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var museum_code: String
        get() {
            // The key string must match the property name, because it is what reaches _tRG here
            // and _tRS in the setter; the same holds for every property below.
            return _tRG(__v_raw, "museum_code", __v_raw.museum_code, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses the key, the write is dropped without error: __v_raw keeps
            // its value and _tRS is not called.
            if (__v_canSet("museum_code")) {
                // Captured before the assignment so _tRS gets both values; changing museum_code
                // from A to B reports A as old and B as new.
                val museum_code = __v_raw.museum_code
                __v_raw.museum_code = value
                _tRS(__v_raw, "museum_code", museum_code, value)
            }
        }
    override var session_id: String
        get() {
            return _tRG(__v_raw, "session_id", __v_raw.session_id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("session_id")) {
                val session_id = __v_raw.session_id
                __v_raw.session_id = value
                _tRS(__v_raw, "session_id", session_id, value)
            }
        }
    override var line_name: String?
        get() {
            return _tRG(__v_raw, "line_name", __v_raw.line_name, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("line_name")) {
                val line_name = __v_raw.line_name
                __v_raw.line_name = value
                _tRS(__v_raw, "line_name", line_name, value)
            }
        }
    override var uid: String
        get() {
            return _tRG(__v_raw, "uid", __v_raw.uid, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("uid")) {
                val uid = __v_raw.uid
                __v_raw.uid = value
                _tRS(__v_raw, "uid", uid, value)
            }
        }
    override var name: String
        get() {
            return _tRG(__v_raw, "name", __v_raw.name, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("name")) {
                val name = __v_raw.name
                __v_raw.name = value
                _tRS(__v_raw, "name", name, value)
            }
        }
    override var nickname: String
        get() {
            return _tRG(__v_raw, "nickname", __v_raw.nickname, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("nickname")) {
                val nickname = __v_raw.nickname
                __v_raw.nickname = value
                _tRS(__v_raw, "nickname", nickname, value)
            }
        }
    override var age: Number
        get() {
            return _tRG(__v_raw, "age", __v_raw.age, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("age")) {
                val age = __v_raw.age
                __v_raw.age = value
                _tRS(__v_raw, "age", age, value)
            }
        }
    override var scenarios: UTSArray<ScenarioItem>
        get() {
            return _tRG(__v_raw, "scenarios", __v_raw.scenarios, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("scenarios")) {
                val scenarios = __v_raw.scenarios
                __v_raw.scenarios = value
                _tRS(__v_raw, "scenarios", scenarios, value)
            }
        }
}
