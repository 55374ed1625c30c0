/*
 * Plain serializable record pairing a name with an icon; both must be non-null.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class Debris: UTSObject {
	@JsonNotNull
	open var name: String
	@JsonNotNull
	open var icon: String
	constructor(name: String, icon: String) : super() {
		this.name = name
		this.icon = icon
	}
}
