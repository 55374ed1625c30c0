/*
 * Holds the outcome of a payment flow. success defaults to false, and enrollment_ids may be null,
 * which is also its default.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class PayFlowResult(@JsonNotNull
open var success: Boolean = false, @JsonNotNull
open var message: String, @JsonNotNull
open var payType: String, @JsonNotNull
open var order_number: String, open var enrollment_ids: UTSArray<Number>? = null) : UTSObject() {
}
