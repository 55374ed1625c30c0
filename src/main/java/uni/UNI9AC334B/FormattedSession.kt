package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * Session type with formatted time fields
 */
open class FormattedSession (
    @JsonNotNull
    open var id: Number,
    @JsonNotNull
    open var course_id: Number,
    @JsonNotNull
    open var plan_begin_at: String,
    @JsonNotNull
    open var plan_close_at: String,
    @JsonNotNull
    open var max_students: Number,
    @JsonNotNull
    open var att_students: Number,
    @JsonNotNull
    open var status: String,
    @JsonNotNull
    open var created_at: String,
    @JsonNotNull
    open var updated_at: String,
    @JsonNotNull
    open var formattedBeginTime: String,
    @JsonNotNull
    open var formattedCloseTime: String,
    @JsonNotNull
    open var remainingSeats: Number
) : UTSObject(){
}
