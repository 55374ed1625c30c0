/*
 * Wraps a GameMsgType so that every field access runs through reactive hooks. Each getter passes
 * the raw object's current value, with the readonly and shallow flags, to _tRG. Each setter first
 * asks __v_canSet, then stores the value in the raw object, then reports the key with its old and
 * new values to _tRS. The seven values copied into the superclass constructor are never read by
 * these accessors, so the only field state that counts is in __v_raw.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

class GameMsgTypeReactiveObject (
    __v_raw: GameMsgType,
    __v_isReadonly: Boolean,
    __v_isShallow: Boolean,
    __v_skip: Boolean
    ) : GameMsgType(
    __v_raw.title,
    __v_raw.cover,
    __v_raw.summary,
    __v_raw.mime,
    __v_raw.content,
    __v_raw.auto,
    __v_raw.deed
    ), IUTSReactive<GameMsgType> {
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * Target of all seven overridden properties; any wrapper built over the same instance sees the
     * same values.
     */
    override var __v_raw: GameMsgType
    init {
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
        this.__v_raw = __v_raw
    }
    /**
     * Reuses this.__v_raw rather than copying fields, so the clone and this wrapper stay in sync
     * and differ only in their three flags.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): GameMsgTypeReactiveObject {
        return GameMsgTypeReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var title: String
        get() {
            return _tRG(__v_raw, "title", __v_raw.title, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // A refused key makes the setter a no-op: the raw title keeps its value and no change
            // is reported.
            if (__v_canSet("title") === false) {
                return
            }
            // Read before the write so that _tRS gets both the previous and the new title;
            // swapping these two lines would pass the new value twice.
            val oldValue = __v_raw.title
            __v_raw.title = value
            _tRS(__v_raw, "title", oldValue, value)
        }
    override var cover: String
        get() {
            return _tRG(__v_raw, "cover", __v_raw.cover, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("cover") === false) {
                return
            }
            val oldValue = __v_raw.cover
            __v_raw.cover = value
            _tRS(__v_raw, "cover", oldValue, value)
        }
    override var summary: String
        get() {
            return _tRG(__v_raw, "summary", __v_raw.summary, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("summary") === false) {
                return
            }
            val oldValue = __v_raw.summary
            __v_raw.summary = value
            _tRS(__v_raw, "summary", oldValue, value)
        }
    override var mime: String
        get() {
            return _tRG(__v_raw, "mime", __v_raw.mime, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("mime") === false) {
                return
            }
            val oldValue = __v_raw.mime
            __v_raw.mime = value
            _tRS(__v_raw, "mime", oldValue, value)
        }
    override var content: String
        get() {
            return _tRG(__v_raw, "content", __v_raw.content, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("content") === false) {
                return
            }
            val oldValue = __v_raw.content
            __v_raw.content = value
            _tRS(__v_raw, "content", oldValue, value)
        }
    /**
     * auto is nullable, so a null held by the raw object reaches _tRG as is, and null may also be
     * written back through the setter.
     */
    override var auto: Number?
        get() {
            return _tRG(__v_raw, "auto", __v_raw.auto, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("auto") === false) {
                return
            }
            val oldValue = __v_raw.auto
            __v_raw.auto = value
            _tRS(__v_raw, "auto", oldValue, value)
        }
    override var deed: String?
        get() {
            return _tRG(__v_raw, "deed", __v_raw.deed, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // Same guard as the required fields; an optional field gets no extra handling in the
            // setter.
            if (__v_canSet("deed") === false) {
                return
            }
            val oldValue = __v_raw.deed
            __v_raw.deed = value
            _tRS(__v_raw, "deed", oldValue, value)
        }
}
