/*
 * Describes one unit of work: a numeric id, a msgType label, a task function returning a
 * UTSPromise, a completing flag and an optional inlineCallback.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject
import io.dcloud.uts.UTSPromise

open class TaskItem: UTSObject {
    @JsonNotNull
    open var id: Number = 0.0
    @JsonNotNull
    open var msgType: String = ""
    @JsonNotNull
    open lateinit var task: () -> UTSPromise<Unit>
    @JsonNotNull
    open var completing: Boolean = false
    /**
     * Takes no arguments and stays null unless one is passed in.
     */
    open var inlineCallback: (() -> Unit)? = null
    constructor(id: Number, msgType: String, task: () -> UTSPromise<Unit>, completing: Boolean = false, inlineCallback: (() -> Unit)? = null): super() {
        this.id = id
        this.msgType = msgType
        this.task = task
        this.completing = completing
        this.inlineCallback = inlineCallback
    }
}
