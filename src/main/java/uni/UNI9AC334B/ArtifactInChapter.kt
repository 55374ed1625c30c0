/*
 * Holds an artifact's id, name and Location as required fields, plus a mod that may be null.
 * __v_create returns an ArtifactInChapterReactiveObject wrapping this instance for reactive
 * access.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class ArtifactInChapter(
    @field:JsonNotNull
    open var id: String,
    @field:JsonNotNull
    open var name: String,
    @field:JsonNotNull
    open var location: Location,
    open var mod: String? = null
) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ArtifactInChapterReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
