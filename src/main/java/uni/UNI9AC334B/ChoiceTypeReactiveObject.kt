/*
 * Wraps a ChoiceType so that reads of text and image go through _tRG and writes go through _tRS,
 * while the values themselves live on __v_raw. The base constructor copies text and image, but the
 * overridden accessors only use __v_raw. A setter returns silently when __v_canSet rejects the
 * key. Otherwise it stores the new value first and then passes the old and new values to _tRS.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class ChoiceTypeReactiveObject(override var __v_raw: ChoiceType, override var __v_isReadonly: Boolean, override var __v_isShallow: Boolean, override var __v_skip: Boolean): ChoiceType(__v_raw.text, __v_raw.image), IUTSReactive<ChoiceType> {
    /**
     * The clone shares the same raw object, so copies differ only in the three flags.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ChoiceTypeReactiveObject {
        return ChoiceTypeReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }

    @Suppress("USELESS_CAST")
    override var text: String
        get() {
            return _tRG(this.__v_raw as Any, "text", this.__v_raw.text, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value_) {
            if (!this.__v_canSet("text")) {
                return
            }
            val oldValue = this.__v_raw.text
            this.__v_raw.text = value_
            _tRS(this.__v_raw as Any, "text", oldValue, value_)
        }
    @Suppress("USELESS_CAST")
    override var image: String?
        get() {
            return _tRG(this.__v_raw as Any, "image", this.__v_raw.image, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value_) {
            if (!this.__v_canSet("image")) {
                return
            }
            val oldValue = this.__v_raw.image
            this.__v_raw.image = value_
            _tRS(this.__v_raw as Any, "image", oldValue, value_)
        }
}
