/*
 * Wraps a PresetType so that guide and questions go through the reactive helpers. Getters pass the
 * raw object, the field name, its value and the readonly and shallow flags to _tRG. Setters check
 * __v_canSet, write to __v_raw and report the old and new values to _tRS.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

class PresetTypeReactiveObject : PresetType, IUTSReactive<PresetType> {
    override var `__v_raw`: PresetType
    override var `__v_isReadonly`: Boolean
    override var `__v_isShallow`: Boolean
    override var `__v_skip`: Boolean
    constructor(__v_raw: PresetType, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(guide = __v_raw.guide, questions = __v_raw.questions) {
        this.`__v_raw` = __v_raw
        this.`__v_isReadonly` = __v_isReadonly
        this.`__v_isShallow` = __v_isShallow
        this.`__v_skip` = __v_skip
    }
    /**
     * Cloning keeps the same __v_raw, so every clone shares one PresetType and differs only in its
     * flags.
     */
    override fun `__v_clone`(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): PresetTypeReactiveObject {
        return PresetTypeReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var guide: String
        get() {
            return _tRG(`__v_raw`, "guide", this.`__v_raw`.guide, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value) {
            if (!this.`__v_canSet`("guide")) {
                return
            }
            val oldValue = this.`__v_raw`.guide
            this.`__v_raw`.guide = value
            _tRS(this.`__v_raw`, "guide", oldValue, value)
        }
    /**
     * Only replacing the whole array runs this setter; changes made inside the array, such as
     * adding an entry, never call it.
     */
    override var questions: UTSArray<String>
        get() {
            return _tRG(`__v_raw`, "questions", this.`__v_raw`.questions, this.`__v_isReadonly`, this.`__v_isShallow`)
        }
        set(value) {
            if (!this.`__v_canSet`("questions")) {
                return
            }
            val oldValue = this.`__v_raw`.questions
            this.`__v_raw`.questions = value
            _tRS(this.`__v_raw`, "questions", oldValue, value)
        }
}
