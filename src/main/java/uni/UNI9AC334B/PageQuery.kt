/*
 * Holds page query values. new defaults to false, but env after it has no default, so leaving out
 * new means env must be passed by name.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class PageQuery(@JsonNotNull
open var username: String, @JsonNotNull
open var trip_id: String, @JsonNotNull
open var token: String, @JsonNotNull
open var new: Boolean = false, @JsonNotNull
open var env: String) : UTSObject() {
}
