/*
 * Wraps a SubaccountInfo so that every read and write of its seven fields goes through the uni-app
 * Vue reactivity helpers instead of touching a plain object. Each getter passes the raw object,
 * the field name, the raw value and the readonly and shallow flags to _tRG and returns its result.
 * Each setter first asks __v_canSet, then writes the raw object and hands the old and new values
 * to _tRS. All live state sits in __v_raw, and __v_clone makes a new wrapper over that same raw
 * object with other flags.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The base constructor gets a snapshot of the raw values, but every overridden property below
 * reads and writes __v_raw, so that snapshot is never consulted through these accessors.
 */
class SubaccountInfoReactiveObject public constructor(`__v_raw`: SubaccountInfo, `__v_isReadonly`: Boolean, `__v_isShallow`: Boolean, `__v_skip`: Boolean): SubaccountInfo(`__v_raw`.sid, `__v_raw`.name, `__v_raw`.nickname, `__v_raw`.stage, `__v_raw`.gender, `__v_raw`.age, `__v_raw`.avatar), IUTSReactive<SubaccountInfo> {
    override var `__v_raw`: SubaccountInfo
    override var `__v_isReadonly`: Boolean
    override var `__v_isShallow`: Boolean
    override var `__v_skip`: Boolean
    init {
        this.`__v_raw` = `__v_raw`
        this.`__v_isReadonly` = `__v_isReadonly`
        this.`__v_isShallow` = `__v_isShallow`
        this.`__v_skip` = `__v_skip`
    }
    /**
     * The clone shares __v_raw with this wrapper, so a write through either one changes the same
     * object; only the three flags differ.
     */
    override fun `__v_clone`(`__v_isReadonly`: Boolean, `__v_isShallow`: Boolean, `__v_skip`: Boolean): SubaccountInfoReactiveObject {
        return SubaccountInfoReactiveObject(`__v_raw`, `__v_isReadonly`, `__v_isShallow`, `__v_skip`)
    }
    override var sid: String?
        get() {
            return _tRG(`__v_raw`, "sid", `__v_raw`.sid, `__v_isReadonly`, `__v_isShallow`)
        }
        set(value) {
            // When __v_canSet returns false the write is dropped silently: the raw object stays
            // unchanged and _tRS is not called.
            if (!`__v_canSet`("sid")) {
                return
            }
            // The old value is read before the write so that _tRS receives both the previous and
            // the new value.
            val oldValue = `__v_raw`.sid
            `__v_raw`.sid = value
            _tRS(`__v_raw`, "sid", oldValue, value)
        }
    override var name: String?
        get() {
            return _tRG(`__v_raw`, "name", `__v_raw`.name, `__v_isReadonly`, `__v_isShallow`)
        }
        set(value) {
            if (!`__v_canSet`("name")) {
                return
            }
            val oldValue = `__v_raw`.name
            `__v_raw`.name = value
            _tRS(`__v_raw`, "name", oldValue, value)
        }
    override var nickname: String
        get() {
            return _tRG(`__v_raw`, "nickname", `__v_raw`.nickname, `__v_isReadonly`, `__v_isShallow`)
        }
        set(value) {
            if (!`__v_canSet`("nickname")) {
                return
            }
            val oldValue = `__v_raw`.nickname
            `__v_raw`.nickname = value
            _tRS(`__v_raw`, "nickname", oldValue, value)
        }
    override var stage: String
        get() {
            return _tRG(`__v_raw`, "stage", `__v_raw`.stage, `__v_isReadonly`, `__v_isShallow`)
        }
        set(value) {
            if (!`__v_canSet`("stage")) {
                return
            }
            val oldValue = `__v_raw`.stage
            `__v_raw`.stage = value
            _tRS(`__v_raw`, "stage", oldValue, value)
        }
    override var gender: String
        get() {
            return _tRG(`__v_raw`, "gender", `__v_raw`.gender, `__v_isReadonly`, `__v_isShallow`)
        }
        set(value) {
            if (!`__v_canSet`("gender")) {
                return
            }
            val oldValue = `__v_raw`.gender
            `__v_raw`.gender = value
            _tRS(`__v_raw`, "gender", oldValue, value)
        }
    /**
     * Age is a nullable Number, so null is stored and reported like any other value.
     */
    override var age: Number?
        get() {
            return _tRG(`__v_raw`, "age", `__v_raw`.age, `__v_isReadonly`, `__v_isShallow`)
        }
        set(value) {
            if (!`__v_canSet`("age")) {
                return
            }
            val oldValue = `__v_raw`.age
            `__v_raw`.age = value
            _tRS(`__v_raw`, "age", oldValue, value)
        }
    override var avatar: String?
        get() {
            return _tRG(`__v_raw`, "avatar", `__v_raw`.avatar, `__v_isReadonly`, `__v_isShallow`)
        }
        set(value) {
            if (!`__v_canSet`("avatar")) {
                return
            }
            val oldValue = `__v_raw`.avatar
            `__v_raw`.avatar = value
            _tRS(`__v_raw`, "avatar", oldValue, value)
        }
}
