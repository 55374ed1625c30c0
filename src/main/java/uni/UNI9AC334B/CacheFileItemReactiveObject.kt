/*
 * Routes every CacheFileItem field through the reactivity helpers while the data stays in __v_raw.
 * Each read returns _tRG's result for the raw value, given the readonly and shallow flags. Each
 * write is gated by __v_canSet, stores into __v_raw and then reports the old and new values to
 * _tRS. Because __v_clone reuses __v_raw, flipping downloaded through one wrapper is seen by all
 * wrappers of that item.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS

/**
 * Constructor arguments copy the raw fields into the superclass, but reads and writes below never
 * use those copies.
 */
internal class CacheFileItemReactiveObject(__v_raw: CacheFileItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): CacheFileItem(__v_raw.path, __v_raw.sha1, __v_raw.size, __v_raw.downloaded), IUTSReactive<CacheFileItem> {
    override var __v_raw: CacheFileItem = __v_raw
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
     * Returns a wrapper over the same __v_raw; only readonly, shallow and skip differ.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): CacheFileItemReactiveObject {
        return CacheFileItemReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var path: String
        get() {
            return _tRG(__v_raw, "path", __v_raw.path, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("path")) {
                val path = __v_raw.path
                __v_raw.path = value
                _tRS(__v_raw, "path", path, value)
            }
        }
    override var sha1: String
        get() {
            return _tRG(__v_raw, "sha1", __v_raw.sha1, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("sha1")) {
                val sha1 = __v_raw.sha1
                __v_raw.sha1 = value
                _tRS(__v_raw, "sha1", sha1, value)
            }
        }
    override var size: Number
        get() {
            return _tRG(__v_raw, "size", __v_raw.size, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // If __v_canSet rejects "size", the stored size stays as it was and _tRS hears
            // nothing.
            if (__v_canSet("size")) {
                // Read before the write so _tRS gets the previous size alongside the new one.
                val size = __v_raw.size
                __v_raw.size = value
                _tRS(__v_raw, "size", size, value)
            }
        }
    override var downloaded: Boolean
        get() {
            return _tRG(__v_raw, "downloaded", __v_raw.downloaded, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (__v_canSet("downloaded")) {
                val downloaded = __v_raw.downloaded
                __v_raw.downloaded = value
                _tRS(__v_raw, "downloaded", downloaded, value)
            }
        }
}
