/*
 * Pairs a scenario code with a file path, both required non-null.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class ParseUrlType(@JsonNotNull
open var scenario_code: String, @JsonNotNull
open var filePath: String) : UTSObject() {
}
