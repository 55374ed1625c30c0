/*
 * Holds a task record as a UTSReactiveObject: a required name and stage, plus optional detail,
 * required, current, status and timestamp numbers. Building a reactive view goes through
 * __v_create, which wraps this instance in TaskTypeReactiveObject.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class TaskType: UTSReactiveObject {
    @JsonNotNull
    open var name: String = ""
    open var detail: String? = null
    open var required: Number? = null
    open var current: Number? = null
    open var status: Number? = null
    @JsonNotNull
    open var stage: Number = 0.0
    open var timestamp: Number? = null
    /**
     * Only name and stage have no defaults, so TaskType("x", stage = 1) leaves the other five
     * fields null.
     */
    constructor(name: String, detail: String? = null, required: Number? = null, current: Number? = null, status: Number? = null, stage: Number, timestamp: Number? = null): super() {
        this.name = name
        this.detail = detail
        this.required = required
        this.current = current
        this.status = status
        this.stage = stage
        this.timestamp = timestamp
    }
    /**
     * The wrapper receives this same instance along with the three flags, rather than a copy of
     * its fields.
     */
    override fun `__v_create`(`__v_isReadonly`: Boolean, `__v_isShallow`: Boolean, `__v_skip`: Boolean): UTSReactiveObject {
        return TaskTypeReactiveObject(this, `__v_isReadonly`, `__v_isShallow`, `__v_skip`)
    }
}
