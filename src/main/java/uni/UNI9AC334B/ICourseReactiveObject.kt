/*
 * Wraps an ICourse record so that every field read and write goes through the io.dcloud.uniapp.vue
 * reactive helpers. The constructor fills the ICourse base from the raw record, but each
 * overridden property reads and writes __v_raw directly, so the wrapped object is the one place
 * that holds the data. Getters pass the raw value and the readonly and shallow flags to _tRG.
 * Setters first ask __v_canSet, then write the raw field and report the old and new values to
 * _tRS. __v_clone makes another wrapper over the same raw record with different flags.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue._tRG
import io.dcloud.uniapp.vue._tRS
import io.dcloud.uts.UTSArray

/**
 * The base constructor arguments are positional and must follow ICourse's parameter order, so a
 * field added to ICourse needs a matching argument here and a matching override below.
 */
class ICourseReactiveObject(__v_raw: ICourse, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : ICourse(__v_raw.id, __v_raw.name, __v_raw.description_images, __v_raw.cover_images, __v_raw.header_images, __v_raw.summary, __v_raw.museum_code, __v_raw.scenario_code, __v_raw.tags, __v_raw.original_price, __v_raw.current_price, __v_raw.created_at, __v_raw.updated_at, __v_raw.visible, __v_raw.has_trial, __v_raw.trial_price, __v_raw.course_id, __v_raw._status), IUTSReactive<ICourse> {
    /**
     * Every accessor below dereferences this property on each call, so assigning another ICourse
     * here switches which record the wrapper reads and writes.
     */
    override var __v_raw: ICourse = __v_raw
    /**
     * The readonly and shallow flags are forwarded to each _tRG call and to __v_clone; the setters
     * below never read them.
     */
    override var __v_isReadonly: Boolean = __v_isReadonly
    override var __v_isShallow: Boolean = __v_isShallow
    /**
     * __v_skip is stored and handed on by __v_clone, but no accessor in this class reads it.
     */
    override var __v_skip: Boolean = __v_skip
    /**
     * The parameters shadow the flag properties, so the new wrapper gets the passed flags while
     * __v_raw still means this wrapper's record; both wrappers then share one raw object, and a
     * write through either is seen through the other.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ICourseReactiveObject {
        return ICourseReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var id: Number
        get() {
            // Reads __v_raw.id fresh each time instead of the base-class value fixed at
            // construction, so changes made on the raw record directly show up here; the result is
            // whatever _tRG returns for that value.
            return _tRG(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // When __v_canSet rejects the key the assignment is dropped silently: no exception, no
            // write to __v_raw and no _tRS call.
            if (!(__v_canSet("id"))) {
                return
            }
            // The old value has to be taken before the write; setting id from 3 to 7 passes _tRS
            // the pair 3 and 7, whereas reading it afterwards would pass 7 twice.
            val _oldValue = __v_raw.id
            __v_raw.id = value
            // _tRS runs only after the raw field already holds the new value, and it runs even
            // when the new value equals the old one, since nothing compares them here.
            _tRS(__v_raw, "id", _oldValue, value)
        }
    override var name: String
        get() {
            // The key literal must equal the property name, and each field repeats it in the
            // getter, the __v_canSet check and the _tRS call, so renaming a field means changing
            // all of them.
            return _tRG(__v_raw, "name", __v_raw.name, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!(__v_canSet("name"))) {
                return
            }
            val _oldValue = __v_raw.name
            __v_raw.name = value
            _tRS(__v_raw, "name", _oldValue, value)
        }
    override var description_images: UTSArray<String>
        get() {
            // For array fields the UTSArray itself goes to _tRG; only replacing the whole array
            // goes through the setter, while pushing into the returned array never reaches it.
            return _tRG(__v_raw, "description_images", __v_raw.description_images, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!(__v_canSet("description_images"))) {
                return
            }
            val _oldValue = __v_raw.description_images
            __v_raw.description_images = value
            _tRS(__v_raw, "description_images", _oldValue, value)
        }
    override var cover_images: UTSArray<String>
        get() {
            return _tRG(__v_raw, "cover_images", __v_raw.cover_images, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!(__v_canSet("cover_images"))) {
                return
            }
            val _oldValue = __v_raw.cover_images
            __v_raw.cover_images = value
            _tRS(__v_raw, "cover_images", _oldValue, value)
        }
    /**
     * header_images is nullable, so the getter may hand null to _tRG and the setter accepts null,
     * passing it to _tRS like any other value.
     */
    override var header_images: UTSArray<String>?
        get() {
            return _tRG(__v_raw, "header_images", __v_raw.header_images, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!(__v_canSet("header_images"))) {
                return
            }
            val _oldValue = __v_raw.header_images
            __v_raw.header_images = value
            _tRS(__v_raw, "header_images", _oldValue, value)
        }
    override var summary: String
        get() {
            return _tRG(__v_raw, "summary", __v_raw.summary, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!(__v_canSet("summary"))) {
                return
            }
            val _oldValue = __v_raw.summary
            __v_raw.summary = value
            _tRS(__v_raw, "summary", _oldValue, value)
        }
    override var museum_code: String
        get() {
            return _tRG(__v_raw, "museum_code", __v_raw.museum_code, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!(__v_canSet("museum_code"))) {
                return
            }
            val _oldValue = __v_raw.museum_code
            __v_raw.museum_code = value
            _tRS(__v_raw, "museum_code", _oldValue, value)
        }
    override var scenario_code: String
        get() {
            return _tRG(__v_raw, "scenario_code", __v_raw.scenario_code, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!(__v_canSet("scenario_code"))) {
                return
            }
            val _oldValue = __v_raw.scenario_code
            __v_raw.scenario_code = value
            _tRS(__v_raw, "scenario_code", _oldValue, value)
        }
    override var tags: UTSArray<String>
        get() {
            return _tRG(__v_raw, "tags", __v_raw.tags, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!(__v_canSet("tags"))) {
                return
            }
            val _oldValue = __v_raw.tags
            __v_raw.tags = value
            _tRS(__v_raw, "tags", _oldValue, value)
        }
    /**
     * Price fields are nullable Numbers; a null is stored and reported as it is, with no default
     * such as zero put in its place.
     */
    override var original_price: Number?
        get() {
            return _tRG(__v_raw, "original_price", __v_raw.original_price, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!(__v_canSet("original_price"))) {
                return
            }
            val _oldValue = __v_raw.original_price
            __v_raw.original_price = value
            _tRS(__v_raw, "original_price", _oldValue, value)
        }
    override var current_price: Number?
        get() {
            return _tRG(__v_raw, "current_price", __v_raw.current_price, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!(__v_canSet("current_price"))) {
                return
            }
            val _oldValue = __v_raw.current_price
            __v_raw.current_price = value
            _tRS(__v_raw, "current_price", _oldValue, value)
        }
    override var created_at: String?
        get() {
            return _tRG(__v_raw, "created_at", __v_raw.created_at, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!(__v_canSet("created_at"))) {
                return
            }
            val _oldValue = __v_raw.created_at
            __v_raw.created_at = value
            _tRS(__v_raw, "created_at", _oldValue, value)
        }
    override var updated_at: String?
        get() {
            return _tRG(__v_raw, "updated_at", __v_raw.updated_at, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!(__v_canSet("updated_at"))) {
                return
            }
            val _oldValue = __v_raw.updated_at
            __v_raw.updated_at = value
            _tRS(__v_raw, "updated_at", _oldValue, value)
        }
    override var visible: Boolean?
        get() {
            return _tRG(__v_raw, "visible", __v_raw.visible, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!(__v_canSet("visible"))) {
                return
            }
            val _oldValue = __v_raw.visible
            __v_raw.visible = value
            _tRS(__v_raw, "visible", _oldValue, value)
        }
    override var has_trial: Boolean?
        get() {
            return _tRG(__v_raw, "has_trial", __v_raw.has_trial, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!(__v_canSet("has_trial"))) {
                return
            }
            val _oldValue = __v_raw.has_trial
            __v_raw.has_trial = value
            _tRS(__v_raw, "has_trial", _oldValue, value)
        }
    override var trial_price: Number?
        get() {
            return _tRG(__v_raw, "trial_price", __v_raw.trial_price, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!(__v_canSet("trial_price"))) {
                return
            }
            val _oldValue = __v_raw.trial_price
            __v_raw.trial_price = value
            _tRS(__v_raw, "trial_price", _oldValue, value)
        }
    override var course_id: Number?
        get() {
            return _tRG(__v_raw, "course_id", __v_raw.course_id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!(__v_canSet("course_id"))) {
                return
            }
            val _oldValue = __v_raw.course_id
            __v_raw.course_id = value
            _tRS(__v_raw, "course_id", _oldValue, value)
        }
    /**
     * _status is the last argument of the base constructor call above and follows the same
     * guarded-write pattern as every other field.
     */
    override var _status: Number?
        get() {
            return _tRG(__v_raw, "_status", __v_raw._status, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!(__v_canSet("_status"))) {
                return
            }
            val _oldValue = __v_raw._status
            __v_raw._status = value
            _tRS(__v_raw, "_status", _oldValue, value)
        }
}
