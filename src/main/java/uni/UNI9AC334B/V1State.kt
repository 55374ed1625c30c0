/*
 * Holds optional node bytes, a clock sequence, and millisecond and nanosecond counts, each null
 * until set.
 */
package uni.UNI9AC334B

import io.dcloud.uts.UTSObject
import io.dcloud.uts.Uint8Array

open class V1State (
    open var node: Uint8Array? = null,
    open var clockseq: Number? = null,
    open var msecs: Number? = null,
    open var nsecs: Number? = null,
) : UTSObject()
