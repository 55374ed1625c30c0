/*
 * Serializable record holding a user image of any type, an instruction text and an output image
 * string, all three marked non-null for JSON.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class DrawData: UTSObject {
	@JsonNotNull
	open var user_image: Any
	@JsonNotNull
	open var instruction: String
	@JsonNotNull
	open var output_image: String
	constructor(user_image: Any, instruction: String, output_image: String) : super() {
		this.user_image = user_image
		this.instruction = instruction
		this.output_image = output_image
	}
}
