/*
 * Applies the same reactive wrapper pattern to BranchLine. The four fields live in __v_raw, and
 * each getter returns what _tRG yields for the raw value and the readonly and shallow flags. A
 * setter writes __v_raw only when __v_canSet allows the key, then passes the old and new values to
 * _tRS. Clones from __v_clone all point at one raw object.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * The superclass receives copies of the raw fields, but the accessor overrides below go straight
 * to __v_raw instead.
 */
internal class BranchLineReactiveObject(__v_raw: BranchLine, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): BranchLine(__v_raw.id, __v_raw.name, __v_raw.desc, __v_raw.image), IUTSReactive<BranchLine> {
    override var __v_raw: BranchLine = __v_raw
    override var __v_isReadonly: Boolean = __v_isReadonly
    override var __v_isShallow: Boolean = __v_isShallow
    override var __v_skip: Boolean = __v_skip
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
     * Only the flags change, so a readonly clone and a writable clone of one BranchLine read the
     * same id.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): BranchLineReactiveObject {
        return BranchLineReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: String
        get() {
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // A refused write leaves __v_raw unchanged and skips _tRS entirely.
            if (__v_canSet("id")) {
                // Saved first because after the next line __v_raw.id already holds the new value.
                val id = __v_raw.id
                __v_raw.id = value
                _tRS(__v_raw, "id", id, value)
            }
        }
    override var name: String
        get() {
            return _tRG(__v_raw, "name", __v_raw.name, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("name")) {
                val name = __v_raw.name
                __v_raw.name = value
                _tRS(__v_raw, "name", name, value)
            }
        }
    override var desc: String
        get() {
            return _tRG(__v_raw, "desc", __v_raw.desc, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("desc")) {
                val desc = __v_raw.desc
                __v_raw.desc = value
                _tRS(__v_raw, "desc", desc, value)
            }
        }
    override var image: String
        get() {
            return _tRG(__v_raw, "image", __v_raw.image, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("image")) {
                val image = __v_raw.image
                __v_raw.image = value
                _tRS(__v_raw, "image", image, value)
            }
        }
}
