/*
 * JSON-mapped message with a required cmd string and an optional deed.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class CmdMsg(@JsonNotNull
open var cmd: String,
open var deed: String? = null): UTSObject() {
}
