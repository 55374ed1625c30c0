/*
 * Pairs a required output_image string with an optional instruction that defaults to null in the
 * constructor.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class TXT2IMGData: UTSObject {
    open var instruction: String? = null
    @JsonNotNull
    open var output_image: String = ""
    constructor(instruction: String? = null, output_image: String): super() {
        this.instruction = instruction
        this.output_image = output_image
    }
}
