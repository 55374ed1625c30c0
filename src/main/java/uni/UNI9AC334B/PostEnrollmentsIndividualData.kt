/*
 * Groups an enrollments array with invite_code and order_type strings in one UTSObject; each field
 * is marked @JsonNotNull.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

@Suppress("NAMED_ARGUMENTS_NOT_ALLOWED")
open class PostEnrollmentsIndividualData (
    @JsonNotNull
    open var enrollments: UTSArray<IEnrollments>,
    @JsonNotNull
    open var invite_code: String,
    @JsonNotNull
    open var order_type: String
) : UTSObject()
