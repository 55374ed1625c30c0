/*
 * Wraps a MuseumsProfile so that reads and writes of its six fields pass through the uni-app Vue
 * reactive helpers. Each getter reads the field from the wrapped __v_raw and returns what _tRG
 * gives back. Each setter asks __v_canSet first, then writes into __v_raw and reports the key with
 * the old and new values to _tRS. Field values are read from and written to __v_raw, and the
 * wrapper adds only its three flags.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

class MuseumsProfileReactiveObject : MuseumsProfile, IUTSReactive<MuseumsProfile> {
    override var __v_raw: MuseumsProfile
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * The superclass constructor receives the raw object's current values, but the overridden
     * accessors below ignore those and go to __v_raw instead.
     */
    constructor(__v_raw: MuseumsProfile, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): super(__v_raw.name, __v_raw.desc, __v_raw.map, __v_raw.main, __v_raw.branch, __v_raw.scenarios) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Builds a new wrapper over the same raw object with other flags, so a write through either
     * wrapper is seen through the other.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): MuseumsProfileReactiveObject {
        return MuseumsProfileReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var name: String
        get() {
            // The readonly and shallow flags go along with the raw value, and the getter returns
            // _tRG's result rather than the raw value directly.
            return _tRG(this.__v_raw, "name", this.__v_raw.name, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            // When __v_canSet refuses, the assignment is dropped silently, with no write and no
            // _tRS call.
            if (!(this.__v_canSet("name"))) {
                return
            }
            // The old value is taken before the write so that _tRS receives both, and _tRS runs
            // only after __v_raw already holds the new value.
            val __v_oldValue = this.__v_raw.name
            this.__v_raw.name = value
            _tRS(this.__v_raw, "name", __v_oldValue, value)
        }
    override var desc: String
        get() {
            return _tRG(this.__v_raw, "desc", this.__v_raw.desc, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!(this.__v_canSet("desc"))) {
                return
            }
            val __v_oldValue = this.__v_raw.desc
            this.__v_raw.desc = value
            _tRS(this.__v_raw, "desc", __v_oldValue, value)
        }
    override var map: String?
        get() {
            return _tRG(this.__v_raw, "map", this.__v_raw.map, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!(this.__v_canSet("map"))) {
                return
            }
            val __v_oldValue = this.__v_raw.map
            this.__v_raw.map = value
            _tRS(this.__v_raw, "map", __v_oldValue, value)
        }
    override var main: MainLine?
        get() {
            return _tRG(this.__v_raw, "main", this.__v_raw.main, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!(this.__v_canSet("main"))) {
                return
            }
            val __v_oldValue = this.__v_raw.main
            this.__v_raw.main = value
            _tRS(this.__v_raw, "main", __v_oldValue, value)
        }
    override var branch: UTSArray<BranchLine>?
        get() {
            return _tRG(this.__v_raw, "branch", this.__v_raw.branch, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!(this.__v_canSet("branch"))) {
                return
            }
            val __v_oldValue = this.__v_raw.branch
            this.__v_raw.branch = value
            _tRS(this.__v_raw, "branch", __v_oldValue, value)
        }
    override var scenarios: UTSArray<Scenario>
        get() {
            return _tRG(this.__v_raw, "scenarios", this.__v_raw.scenarios, this.__v_isReadonly, this.__v_isShallow)
        }
        set(value) {
            if (!(this.__v_canSet("scenarios"))) {
                return
            }
            val __v_oldValue = this.__v_raw.scenarios
            this.__v_raw.scenarios = value
            _tRS(this.__v_raw, "scenarios", __v_oldValue, value)
        }
}
