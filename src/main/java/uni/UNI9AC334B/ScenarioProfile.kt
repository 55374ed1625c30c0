/*
 * Holds one scenario's profile data, with JsonNotNull on the fields that must be present, and
 * builds its reactive wrapper on request. __v_create passes this instance as the raw object of a
 * ScenarioProfileReactiveObject, so changes made through that wrapper land in this profile.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

open class ScenarioProfile(
    code: String,
    name: String,
    desc: String,
    icon: String,
    image: String? = null,
    map: String? = null,
    speaker: UTSArray<Speaker>,
    artifacts: UTSArray<String>? = null,
    chapters: UTSArray<Chapter>? = null
) : UTSReactiveObject(){
    @field:JsonNotNull
    open var code: String = code
    @field:JsonNotNull
    open var name: String = name
    @field:JsonNotNull
    open var desc: String = desc
    @field:JsonNotNull
    open var icon: String = icon
    /**
     * image, map, artifacts and chapters are the only nullable fields, and each defaults to null
     * when the caller omits it.
     */
    open var image: String? = image
    open var map: String? = map
    @field:JsonNotNull
    open var speaker: UTSArray<Speaker> = speaker
    open var artifacts: UTSArray<String>? = artifacts
    open var chapters: UTSArray<Chapter>? = chapters
    init{
        this.code = code
        this.name = name
        this.desc = desc
        this.icon = icon
        this.image = image
        this.map = map
        this.speaker = speaker
        this.artifacts = artifacts
        this.chapters = chapters
    }
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ScenarioProfileReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
