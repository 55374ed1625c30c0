/*
 * Holds a single required action string as a UTSObject value.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class ActionData(@field:JsonNotNull
open var action: String) : UTSObject() {
}
