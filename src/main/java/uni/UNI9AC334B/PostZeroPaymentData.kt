/*
 * Carries a single order_number string, marked @JsonNotNull, as a UTSObject.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

@Suppress("NAMED_ARGUMENTS_NOT_ALLOWED")
open class PostZeroPaymentData (
    @JsonNotNull
    open var order_number: String
) : UTSObject()
