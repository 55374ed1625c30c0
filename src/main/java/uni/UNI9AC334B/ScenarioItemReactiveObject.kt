/*
 * Wraps a ScenarioItem in a reactive view whose code and name properties read from and write to
 * the wrapped raw item instead of the fields inherited from the superclass. Each getter passes the
 * raw item, the key, the raw value and the readonly and shallow flags to _tRG and returns its
 * result. Each setter first checks __v_canSet, then writes into the raw item and calls _tRS with
 * the old and new values.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class ScenarioItemReactiveObject(__v_raw: ScenarioItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : ScenarioItem(__v_raw.code, __v_raw.name), IUTSReactive<ScenarioItem> {
    override var __v_raw: ScenarioItem
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    init{
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * The copy shares the same raw item, so only the flags differ, and a write through either one
     * is seen by both.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ScenarioItemReactiveObject {
        return ScenarioItemReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var code: String
        get() {
            return _tRG(this.__v_raw, "code", this.__v_raw.code, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("code")) {
                return
            }
            val oldValue = this.__v_raw.code
            this.__v_raw.code = value
            _tRS(this.__v_raw, "code", oldValue, value)
        }
    override var name: String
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
}
