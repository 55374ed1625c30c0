/*
 * Holds optional node and random bytes, a clock sequence, millisecond and nanosecond counts and a
 * _v6 flag, all null by default.
 */
package uni.UNI9AC334B

import io.dcloud.uts.UTSObject
import io.dcloud.uts.Uint8Array

open class Version1Options (
    open var node: Uint8Array? = null,
    open var clockseq: Number? = null,
    open var random: Uint8Array? = null,
    open var msecs: Number? = null,
    open var nsecs: Number? = null,
    open var _v6: Boolean? = null,
) : UTSObject()
