/*
 * Reactive proxy for a Speaker. It holds the raw object plus readonly, shallow and skip flags, and
 * every property goes to the raw object rather than to the values copied into its superclass.
 * Reads return what _tRG yields for the raw value and flags. Writes check __v_canSet, store into
 * the raw object, then pass the old and new values to _tRS. __v_clone builds a new proxy over the
 * same raw object with new flags.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

/**
 * The superclass values only satisfy Speaker's constructor; the overrides below never read them.
 */
class SpeakerReactiveObject(`__v_raw`: Speaker, `__v_isReadonly`: Boolean, `__v_isShallow`: Boolean, `__v_skip`: Boolean) : Speaker(`__v_raw`.role, `__v_raw`.icon, `__v_raw`.bg_color, `__v_raw`.tone), IUTSReactive<Speaker> {
    override var __v_raw: Speaker = `__v_raw`
    override var __v_isReadonly: Boolean = `__v_isReadonly`
    override var __v_isShallow: Boolean = `__v_isShallow`
    override var __v_skip: Boolean = `__v_skip`
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): SpeakerReactiveObject {
        return SpeakerReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var role: String
        get() {
            return _tRG(this.__v_raw, "role", this.__v_raw.role, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses, the assignment is silently dropped and the raw object is
            // left unchanged.
            if (!this.__v_canSet("role")) {
                return
            }
            // The prior value is kept so that _tRS receives both the old and new values; the other
            // three setters follow the same order.
            val result = this.__v_raw.role
            this.__v_raw.role = value
            _tRS(this.__v_raw, "role", result, value)
        }
    override var icon: String
        get() {
            return _tRG(this.__v_raw, "icon", this.__v_raw.icon, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("icon")) {
                return
            }
            val result = this.__v_raw.icon
            this.__v_raw.icon = value
            _tRS(this.__v_raw, "icon", result, value)
        }
    override var bg_color: String?
        get() {
            return _tRG(this.__v_raw, "bg_color", this.__v_raw.bg_color, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("bg_color")) {
                return
            }
            val result = this.__v_raw.bg_color
            this.__v_raw.bg_color = value
            _tRS(this.__v_raw, "bg_color", result, value)
        }
    override var tone: UTSArray<Tone>
        get() {
            return _tRG(this.__v_raw, "tone", this.__v_raw.tone, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("tone")) {
                return
            }
            val result = this.__v_raw.tone
            this.__v_raw.tone = value
            _tRS(this.__v_raw, "tone", result, value)
        }
}
