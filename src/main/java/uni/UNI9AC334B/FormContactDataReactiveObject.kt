/*
 * Wraps a FormContactData so that each field access goes through reactive hooks. Getters pass the
 * raw object's current value and the readonly and shallow flags to _tRG. Setters write into the
 * raw object and then hand the old and new values to _tRS. All field state lives in __v_raw: the
 * values given to the superclass constructor only fill its parameters and are never read back by
 * the overriding accessors.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class FormContactDataReactiveObject (
    __v_raw: FormContactData,
    __v_isReadonly: Boolean,
    __v_isShallow: Boolean,
    __v_skip: Boolean
    ) : FormContactData(
    __v_raw.gender,
    __v_raw.stage,
    __v_raw.name,
    __v_raw.nickname,
    __v_raw.age
    ), IUTSReactive<FormContactData> {
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * The wrapped instance; every accessor below reads and writes this object instead of the
     * inherited fields.
     */
    override var __v_raw: FormContactData
    init {
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
        this.__v_raw = __v_raw
    }
    /**
     * Builds a new wrapper around the same raw object with different flags, so clones share field
     * values and a write through one shows through the others.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): FormContactDataReactiveObject {
        return FormContactDataReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var gender: String
        get() {
            return _tRG(__v_raw, "gender", __v_raw.gender, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses the key, the setter returns before touching the raw object,
            // so the value stays unchanged and _tRS is not called.
            if (__v_canSet("gender") === false) {
                return
            }
            // The old value is captured before the write; after it, the raw field already holds
            // the new value.
            val oldValue = __v_raw.gender
            __v_raw.gender = value
            _tRS(__v_raw, "gender", oldValue, value)
        }
    override var stage: String
        get() {
            return _tRG(__v_raw, "stage", __v_raw.stage, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("stage") === false) {
                return
            }
            val oldValue = __v_raw.stage
            __v_raw.stage = value
            _tRS(__v_raw, "stage", oldValue, value)
        }
    override var name: String
        get() {
            return _tRG(__v_raw, "name", __v_raw.name, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("name") === false) {
                return
            }
            val oldValue = __v_raw.name
            __v_raw.name = value
            _tRS(__v_raw, "name", oldValue, value)
        }
    override var nickname: String
        get() {
            return _tRG(__v_raw, "nickname", __v_raw.nickname, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("nickname") === false) {
                return
            }
            val oldValue = __v_raw.nickname
            __v_raw.nickname = value
            _tRS(__v_raw, "nickname", oldValue, value)
        }
    override var age: String
        get() {
            return _tRG(__v_raw, "age", __v_raw.age, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("age") === false) {
                return
            }
            val oldValue = __v_raw.age
            __v_raw.age = value
            _tRS(__v_raw, "age", oldValue, value)
        }
}
