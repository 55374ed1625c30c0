/*
 * Data holder for a course session record whose ten constructor fields are all required, non-null
 * and marked @JsonNotNull; times and status are kept as plain strings, and course_id is a bare
 * Number.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class ICourseSessions (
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
    open var teachers: UTSArray<String>,
    @JsonNotNull
    open var created_at: String,
    @JsonNotNull
    open var updated_at: String
): UTSObject() {
}
