/*
 * Reactive proxy over a CacheStoreInfo that repeats one pattern for all nine properties. A getter
 * returns what _tRG gives for the raw object, the property name, the current raw value and the
 * readonly/shallow flags. A setter asks __v_canSet, stores the value on __v_raw and then calls
 * _tRS with the old and new value. The overridden accessors never read the values handed to the
 * superclass constructor, so __v_raw is where the data lives. __v_clone makes a new proxy over the
 * same raw object, so every clone sees the same data.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

class CacheStoreInfoReactiveObject: CacheStoreInfo, IUTSReactive<CacheStoreInfo> {
    /**
     * Target that every getter reads from and every setter writes to; clones keep this same
     * reference.
     */
    override var __v_raw: CacheStoreInfo;
    /**
     * Passed to _tRG on every read, together with __v_isShallow.
     */
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    /**
     * The false initializer runs before the constructor body, so the constructor argument always
     * replaces it.
     */
    override var __v_skip: Boolean = false;
    /**
     * The superclass fields are filled with the raw values to satisfy its constructor; after that,
     * all access goes through the overrides below.
     */
    constructor(__v_raw: CacheStoreInfo, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): super(__v_raw.scenario_code, __v_raw.name, __v_raw.files, __v_raw.failedList, __v_raw.verifiedSize, __v_raw.state, __v_raw.totalSize, __v_raw.totalFileCount, __v_raw.crc64ecma){
        this.__v_raw = __v_raw;
        this.__v_isReadonly = __v_isReadonly;
        this.__v_isShallow = __v_isShallow;
        this.__v_skip = __v_skip;
    }
    /**
     * Only the flags change; the raw object is shared, not copied.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): CacheStoreInfoReactiveObject {
        return CacheStoreInfoReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
        ;
    }
    /**
     * Same accessor pattern as every property below, keyed by the property's name as a string.
     */
    override var scenario_code: String
        get() {
            return _tRG(__v_raw, "scenario_code", __v_raw.scenario_code, __v_isReadonly, __v_isShallow);
            ;
        }
        set(value) {
            // A refused write returns without error, so the caller cannot tell it was ignored.
            if (!__v_canSet("scenario_code")) {
                return;
            }
            // The old value is captured before the assignment because _tRS needs both values once
            // the raw field has already changed.
            val _tmp_set_key = __v_raw.scenario_code;
            __v_raw.scenario_code = value;
            _tRS(__v_raw, "scenario_code", _tmp_set_key, value);
        }
    override var name: String
        get() {
            return _tRG(__v_raw, "name", __v_raw.name, __v_isReadonly, __v_isShallow);
            ;
        }
        set(value) {
            if (!__v_canSet("name")) {
                return;
            }
            val _tmp_set_key = __v_raw.name;
            __v_raw.name = value;
            _tRS(__v_raw, "name", _tmp_set_key, value);
        }
    /**
     * Returns whatever _tRG yields for the raw array. Assigning a new array replaces the raw
     * reference and fires _tRS once, for the key files.
     */
    override var files: UTSArray<CacheFileItem>
        get() {
            return _tRG(__v_raw, "files", __v_raw.files, __v_isReadonly, __v_isShallow);
            ;
        }
        set(value) {
            if (!__v_canSet("files")) {
                return;
            }
            val _tmp_set_key = __v_raw.files;
            __v_raw.files = value;
            _tRS(__v_raw, "files", _tmp_set_key, value);
        }
    /**
     * Same pattern as files; replacing the whole list fires one _tRS call for the key failedList.
     */
    override var failedList: UTSArray<String>
        get() {
            return _tRG(__v_raw, "failedList", __v_raw.failedList, __v_isReadonly, __v_isShallow);
            ;
        }
        set(value) {
            if (!__v_canSet("failedList")) {
                return;
            }
            val _tmp_set_key = __v_raw.failedList;
            __v_raw.failedList = value;
            _tRS(__v_raw, "failedList", _tmp_set_key, value);
        }
    override var verifiedSize: Number
        get() {
            return _tRG(__v_raw, "verifiedSize", __v_raw.verifiedSize, __v_isReadonly, __v_isShallow);
            ;
        }
        set(value) {
            if (!__v_canSet("verifiedSize")) {
                return;
            }
            val _tmp_set_key = __v_raw.verifiedSize;
            __v_raw.verifiedSize = value;
            _tRS(__v_raw, "verifiedSize", _tmp_set_key, value);
        }
    override var state: String
        get() {
            return _tRG(__v_raw, "state", __v_raw.state, __v_isReadonly, __v_isShallow);
            ;
        }
        set(value) {
            if (!__v_canSet("state")) {
                return;
            }
            val _tmp_set_key = __v_raw.state;
            __v_raw.state = value;
            _tRS(__v_raw, "state", _tmp_set_key, value);
        }
    override var totalSize: Number
        get() {
            return _tRG(__v_raw, "totalSize", __v_raw.totalSize, __v_isReadonly, __v_isShallow);
            ;
        }
        set(value) {
            if (!__v_canSet("totalSize")) {
                return;
            }
            val _tmp_set_key = __v_raw.totalSize;
            __v_raw.totalSize = value;
            _tRS(__v_raw, "totalSize", _tmp_set_key, value);
        }
    override var totalFileCount: Number
        get() {
            return _tRG(__v_raw, "totalFileCount", __v_raw.totalFileCount, __v_isReadonly, __v_isShallow);
            ;
        }
        set(value) {
            if (!__v_canSet("totalFileCount")) {
                return;
            }
            val _tmp_set_key = __v_raw.totalFileCount;
            __v_raw.totalFileCount = value;
            _tRS(__v_raw, "totalFileCount", _tmp_set_key, value);
        }
    /**
     * Nullable on both sides: a null is passed to _tRG and _tRS as is.
     */
    override var crc64ecma: String?
        get() {
            return _tRG(__v_raw, "crc64ecma", __v_raw.crc64ecma, __v_isReadonly, __v_isShallow);
            ;
        }
        set(value) {
            if (!__v_canSet("crc64ecma")) {
                return;
            }
            val _tmp_set_key = __v_raw.crc64ecma;
            __v_raw.crc64ecma = value;
            _tRS(__v_raw, "crc64ecma", _tmp_set_key, value);
        }
    /**
     * Kotlin requires a qualifier when both supertypes supply toJSON, and this one picks the
     * IUTSReactive version; the two log methods below follow the same rule.
     */
    override fun toJSON(): Any? {
        return super<IUTSReactive>.toJSON();
    }
    override fun toLog(): Any? {
        return super<IUTSReactive>.toLog();
    }
    override fun toLogV2Simple(): Any? {
        return super<IUTSReactive>.toLogV2Simple();
    }
}
