/*
 * Wraps a PopupType so that button, text, url and deed are read and written through the reactive
 * helpers rather than directly. Each getter passes the raw object, the field name, the raw value
 * and the readonly and shallow flags to _tRG, and returns its result. Each setter first asks
 * __v_canSet about the field name, then swaps the value on __v_raw and hands the old and new
 * values to _tRS.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class PopupTypeReactiveObject : PopupType, IUTSReactive<PopupType> {
    override var `__v_raw`: PopupType
    override var `__v_isReadonly`: Boolean
    override var `__v_isShallow`: Boolean
    override var `__v_skip`: Boolean
    /**
     * The values passed to super are copies that the accessors below never read; each accessor
     * reads and writes __v_raw, so the wrapper and the raw object share state.
     */
    constructor(__v_raw: PopupType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(button = __v_raw.button, text = __v_raw.text, url = __v_raw.url, deed = __v_raw.deed) {
        this.`__v_raw` = __v_raw
        this.`__v_isReadonly` = __v_isReadonly
        this.`__v_isShallow` = __v_isShallow
        this.`__v_skip` = __v_skip
    }
    /**
     * The clone wraps the same raw object, so writes through either wrapper land in one PopupType;
     * only the flags differ.
     */
    override fun `__v_clone`(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): PopupTypeReactiveObject {
        return PopupTypeReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var button: String
        get() {
            return _tRG(`__v_raw`, "button", this.`__v_raw`.button, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value) {
            // When __v_canSet refuses the field, the assignment is dropped silently, with no error
            // and no call to _tRS.
            if (!this.`__v_canSet`("button")) {
                return
            }
            // The old value is read before the write so that _tRS receives both the previous and
            // the new value.
            val oldValue = this.`__v_raw`.button
            this.`__v_raw`.button = value
            _tRS(this.`__v_raw`, "button", oldValue, value)
        }
    override var text: String
        get() {
            return _tRG(`__v_raw`, "text", this.`__v_raw`.text, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value) {
            if (!this.`__v_canSet`("text")) {
                return
            }
            val oldValue = this.`__v_raw`.text
            this.`__v_raw`.text = value
            _tRS(this.`__v_raw`, "text", oldValue, value)
        }
    override var url: String?
        get() {
            return _tRG(`__v_raw`, "url", this.`__v_raw`.url, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value) {
            if (!this.`__v_canSet`("url")) {
                return
            }
            val oldValue = this.`__v_raw`.url
            this.`__v_raw`.url = value
            _tRS(this.`__v_raw`, "url", oldValue, value)
        }
    override var deed: String?
        get() {
            return _tRG(`__v_raw`, "deed", this.`__v_raw`.deed, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value) {
            if (!this.`__v_canSet`("deed")) {
                return
            }
            val oldValue = this.`__v_raw`.deed
            this.`__v_raw`.deed = value
            _tRS(this.`__v_raw`, "deed", oldValue, value)
        }
}
