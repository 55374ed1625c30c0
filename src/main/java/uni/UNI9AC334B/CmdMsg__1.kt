/*
 * Same shape as CmdMsg: a required cmd string and a deed that defaults to null.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class CmdMsg__1(@JsonNotNull
open var cmd: String,
open var deed: String? = null): UTSObject() {
}
