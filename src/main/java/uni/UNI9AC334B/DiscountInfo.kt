package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

// Discount information

open class DiscountInfo: UTSObject {
	// Whether it has discount
	@JsonNotNull
	open var has_discount: Boolean
	// Discount amount
	open var discount_amount: Number? = null
	// Reason for no discount
	open var no_discount_reason: String? = null
	/**
	 * Defaults describe no discount; amount and reason stay null unless given, so readers must
	 * null-check them.
	 */
	constructor(has_discount: Boolean = false, discount_amount: Number? = null, no_discount_reason: String? = null) : super() {
		this.has_discount = has_discount
		this.discount_amount = discount_amount
		this.no_discount_reason = no_discount_reason
	}
}
