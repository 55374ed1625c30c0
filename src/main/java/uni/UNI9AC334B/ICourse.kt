/*
 * Models a course record with required identity, text, image and tag fields and optional pricing,
 * trial, timestamp, visibility and status fields, and builds its reactive wrapper on request.
 * Every property with a non-null type carries JsonNotNull, and every nullable property defaults to
 * null in the constructor.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

/**
 * The class and all its properties are open, so a subclass can override each accessor.
 */
open class ICourse: UTSReactiveObject {
    @JsonNotNull
    open var id: Number
    @JsonNotNull
    open var name: String
    @JsonNotNull
    open var description_images: UTSArray<String>
    @JsonNotNull
    open var cover_images: UTSArray<String>
    /**
     * header_images is the only nullable image list, so unlike description_images and cover_images
     * it has no JsonNotNull mark.
     */
    open var header_images: UTSArray<String>?
    @JsonNotNull
    open var summary: String
    @JsonNotNull
    open var museum_code: String
    @JsonNotNull
    open var scenario_code: String
    @JsonNotNull
    open var tags: UTSArray<String>
    /**
     * The fields from here on are nullable and default to null, so a record may omit any of them.
     */
    open var original_price: Number?
    open var current_price: Number?
    open var created_at: String?
    open var updated_at: String?
    open var visible: Boolean?
    open var has_trial: Boolean?
    open var trial_price: Number?
    open var course_id: Number?
    open var _status: Number?
    constructor(id: Number, name: String, description_images: UTSArray<String>, cover_images: UTSArray<String>, header_images: UTSArray<String>? = null, summary: String, museum_code: String, scenario_code: String, tags: UTSArray<String>, original_price: Number? = null, current_price: Number? = null, created_at: String? = null, updated_at: String? = null, visible: Boolean? = null, has_trial: Boolean? = null, trial_price: Number? = null, course_id: Number? = null, _status: Number? = null) : super() {
        // Each parameter is stored as given. header_images has a default but sits between required
        // parameters, so a positional call must still pass it, and a caller who leaves it out
        // needs named arguments.
        this.id = id
        this.name = name
        this.description_images = description_images
        this.cover_images = cover_images
        this.header_images = header_images
        this.summary = summary
        this.museum_code = museum_code
        this.scenario_code = scenario_code
        this.tags = tags
        this.original_price = original_price
        this.current_price = current_price
        this.created_at = created_at
        this.updated_at = updated_at
        this.visible = visible
        this.has_trial = has_trial
        this.trial_price = trial_price
        this.course_id = course_id
        this._status = _status
    }
    /**
     * Hands this instance itself, as the raw object, together with the three flags, to a new
     * ICourseReactiveObject.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ICourseReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
