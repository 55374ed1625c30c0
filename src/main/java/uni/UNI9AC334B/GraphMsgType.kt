package uni.UNI9AC334B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

/**
 * The payload of a "graph" event. avail and popup are 0/1 flags; type is "3d" or another kind, and
 * url names the model shown in the graph view.
 */
open class GraphMsgType (
    @JsonNotNull
    open var id: String,
    @JsonNotNull
    open var avail: Number,
    @JsonNotNull
    open var popup: Number,
    @JsonNotNull
    open var type: String,
    @JsonNotNull
    open var url: String,
) : UTSReactiveObject() {
    /**
     * The wrapper keeps this instance as its raw object.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return GraphMsgTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
