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
    /**
     * Only the non-null fields carry JsonNotNull. image, map, artifacts and chapters may be null
     * and default to null.
     */
    @field:JsonNotNull
    open var code: String
    @field:JsonNotNull
    open var name: String
    @field:JsonNotNull
    open var desc: String
    @field:JsonNotNull
    open var icon: String
    open var image: String?
    open var map: String?
    @field:JsonNotNull
    open var speaker: UTSArray<Speaker>
    open var artifacts: UTSArray<String>?
    open var chapters: UTSArray<Chapter>?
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
    /**
     * The reactive wrapper keeps this instance as its raw object, so writes through the wrapper
     * land here.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ScenarioProfileReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
