/*
 * Gives a ScenarioProfile a reactive view in which each of its nine properties is overridden to go
 * through the wrapped raw profile. A read gives _tRG the raw object, the property key, its current
 * value and the readonly and shallow flags, and returns what _tRG returns. A write stops silently
 * when __v_canSet refuses the key; otherwise it stores into the raw profile first and then reports
 * the key, old value and new value to _tRS. Clones made by __v_clone share that raw profile.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

/**
 * The superclass receives the raw profile's values only to satisfy its constructor. After that,
 * every property below reads and writes __v_raw and ignores the inherited fields.
 */
class ScenarioProfileReactiveObject(__v_raw: ScenarioProfile, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : ScenarioProfile(__v_raw.code, __v_raw.name, __v_raw.desc, __v_raw.icon, __v_raw.image, __v_raw.map, __v_raw.speaker, __v_raw.artifacts, __v_raw.chapters), IUTSReactive<ScenarioProfile> {
    /**
     * The profile that holds the real state. Every wrapper made from one profile points here, so a
     * write through one wrapper is seen by the others.
     */
    override var __v_raw: ScenarioProfile
    /**
     * This flag is passed to _tRG on every read, together with __v_isShallow.
     */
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
     * Builds a wrapper for the same raw profile with new flags, for example a read-only view of a
     * writable one. The current wrapper's flags are not carried over.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ScenarioProfileReactiveObject {
        return ScenarioProfileReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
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
    override var desc: String
        get() {
            return _tRG(this.__v_raw, "desc", this.__v_raw.desc, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("desc")) {
                return
            }
            val oldValue = this.__v_raw.desc
            this.__v_raw.desc = value
            _tRS(this.__v_raw, "desc", oldValue, value)
        }
    override var icon: String
        get() {
            return _tRG(this.__v_raw, "icon", this.__v_raw.icon, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("icon")) {
                return
            }
            val oldValue = this.__v_raw.icon
            this.__v_raw.icon = value
            _tRS(this.__v_raw, "icon", oldValue, value)
        }
    /**
     * image is nullable, so null passes through the getter and can be written and reported to _tRS
     * like any other value.
     */
    override var image: String?
        get() {
            return _tRG(this.__v_raw, "image", this.__v_raw.image, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("image")) {
                return
            }
            val oldValue = this.__v_raw.image
            this.__v_raw.image = value
            _tRS(this.__v_raw, "image", oldValue, value)
        }
    override var map: String?
        get() {
            return _tRG(this.__v_raw, "map", this.__v_raw.map, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("map")) {
                return
            }
            val oldValue = this.__v_raw.map
            this.__v_raw.map = value
            _tRS(this.__v_raw, "map", oldValue, value)
        }
    /**
     * Only replacing the whole array goes through this setter. Pushing into the array the getter
     * returns does not, so only a reassignment reaches _tRS here.
     */
    override var speaker: UTSArray<Speaker>
        get() {
            return _tRG(this.__v_raw, "speaker", this.__v_raw.speaker, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("speaker")) {
                return
            }
            val oldValue = this.__v_raw.speaker
            this.__v_raw.speaker = value
            _tRS(this.__v_raw, "speaker", oldValue, value)
        }
    override var artifacts: UTSArray<String>?
        get() {
            return _tRG(this.__v_raw, "artifacts", this.__v_raw.artifacts, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("artifacts")) {
                return
            }
            val oldValue = this.__v_raw.artifacts
            this.__v_raw.artifacts = value
            _tRS(this.__v_raw, "artifacts", oldValue, value)
        }
    /**
     * chapters follows the same order as the other setters: check, store, then report. Setting it
     * to null is allowed because the type is nullable.
     */
    override var chapters: UTSArray<Chapter>?
        get() {
            return _tRG(this.__v_raw, "chapters", this.__v_raw.chapters, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!this.__v_canSet("chapters")) {
                return
            }
            val oldValue = this.__v_raw.chapters
            this.__v_raw.chapters = value
            _tRS(this.__v_raw, "chapters", oldValue, value)
        }
}
