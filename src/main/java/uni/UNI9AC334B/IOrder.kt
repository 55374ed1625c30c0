/*
 * Holds one order record as a UTSObject, covering its session, course, student names and
 * enrollment ids.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

/**
 * Nine parameters are non-null and marked JsonNotNull, while invite_code, order_type and status
 * are nullable and default to null, so a caller may omit them.
 */
open class IOrder(
    @JsonNotNull
    open var order_number: String,

    @JsonNotNull
    open var order_category: String,

    @JsonNotNull
    open var created_at: String,

    @JsonNotNull
    open var session_id: Number,

    @JsonNotNull
    open var session_start: String,

    @JsonNotNull
    open var session_end: String,

    @JsonNotNull
    open var course_name: String,

    @JsonNotNull
    open var students: UTSArray<String>,

    @JsonNotNull
    open var enrollment_id: UTSArray<Number>,

    open var invite_code: String? = null,

    open var order_type: String? = null,

    open var status: String? = null
) : UTSObject()
