/*
 * Serializable outcome of an enrollment: success defaults to false and order_number to null, while
 * the enrollment ID list, total price and message must always be supplied and are marked non-null
 * for JSON.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

/**
 * Enrollment result
 */
open class EnrollmentResult: UTSObject {
	@JsonNotNull
	open var success: Boolean   // Is success
	open var order_number: String? = null // Order number
	@JsonNotNull
	open var enrollment_ids: UTSArray<Number>   // Enrollment IDs array
	@JsonNotNull
	open var total_price: Number   // Total price
	@JsonNotNull
	open var message: String   // Result message
	constructor(success: Boolean = false, order_number: String? = null, enrollment_ids: UTSArray<Number>, total_price: Number, message: String) : super() {
		this.success = success
		this.order_number = order_number
		this.enrollment_ids = enrollment_ids
		this.total_price = total_price
		this.message = message
	}
}
