/*
 * JSON-mapped result in which is_valid defaults to false, discount_info must be present, and
 * expire_at and invalid_reason may be null.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class CodeValidateRes(@JsonNotNull
open var is_valid: Boolean = false,
open var expire_at: String? = null,
@JsonNotNull
open var discount_info: DiscountInfo,
open var invalid_reason: String? = null): UTSObject() {
}
