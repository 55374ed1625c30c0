/*
 * Speaker record with role, icon, optional background colour and a tone list; __v_create wraps it
 * in SpeakerReactiveObject so that access passes through the reactive layer.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

open class Speaker (
  @JsonNotNull
  open var role: String,
  
  @JsonNotNull
  open var icon: String,
  
  open var bg_color: String? = null,
  
  @JsonNotNull
  open var tone: UTSArray<Tone>
) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return SpeakerReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
