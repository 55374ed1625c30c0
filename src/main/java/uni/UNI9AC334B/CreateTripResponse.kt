/*
 * Data record with five @JsonNotNull fields: a trip id, Artifact and Debris lists, and two image
 * strings.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class CreateTripResponse (
	@JsonNotNull
	open var trip_id:String,
	@JsonNotNull
	open var artifacts:UTSArray<Artifact>,
	@JsonNotNull
	open var debris:UTSArray<Debris>,
	@JsonNotNull
	open var debris_mid_image:String,
	@JsonNotNull
	open var debris_full_image:String,
): UTSObject()
