/*
 * Wraps an ArtifactInChapter so reads and writes of id, name, location and mod all go through the
 * raw instance in __v_raw. Each getter passes the raw object, the key, the stored value and the
 * readonly and shallow flags to _tRG and returns its result. Each setter first asks __v_canSet,
 * then saves the old value, stores the new one on the raw object and hands both to _tRS.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class ArtifactInChapterReactiveObject : ArtifactInChapter, IUTSReactive<ArtifactInChapter> {
    override var __v_raw: ArtifactInChapter
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * The super call copies the raw values into the inherited fields only to satisfy the
     * constructor. The overriding accessors ignore those copies.
     */
    constructor(__v_raw: ArtifactInChapter, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): super(__v_raw.id, __v_raw.name, __v_raw.location, __v_raw.mod) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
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
     * The clone keeps the same raw object and changes only the flags, so a readonly or shallow
     * view still reflects writes made through other wrappers.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ArtifactInChapterReactiveObject {
        return ArtifactInChapterReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: String
        get() {
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When the key is refused, the setter does nothing and reports no error.
            if (!__v_canSet("id")) {
                return
            }
            val oldValue = __v_raw.id
            __v_raw.id = value
            _tRS(__v_raw, "id", oldValue, value)
        }
    override var name: String
        get() {
            return _tRG(__v_raw, "name", __v_raw.name, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("name")) {
                return
            }
            val oldValue = __v_raw.name
            __v_raw.name = value
            _tRS(__v_raw, "name", oldValue, value)
        }
    override var location: Location
        get() {
            return _tRG(__v_raw, "location", __v_raw.location, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("location")) {
                return
            }
            val oldValue = __v_raw.location
            __v_raw.location = value
            _tRS(__v_raw, "location", oldValue, value)
        }
    override var mod: String?
        get() {
            return _tRG(__v_raw, "mod", __v_raw.mod, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("mod")) {
                return
            }
            val oldValue = __v_raw.mod
            __v_raw.mod = value
            _tRS(__v_raw, "mod", oldValue, value)
        }
}
