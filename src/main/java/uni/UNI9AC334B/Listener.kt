package uni.UNI9AC334B

import io.dcloud.uts.UTSObject

/**
 * One handler registered on an EventEmitter. once marks a handler that emit removes after its
 * first call.
 */
open class Listener<T> (
    open var handler: (T) -> Any,
    open var once: Boolean = false,
) : UTSObject()
