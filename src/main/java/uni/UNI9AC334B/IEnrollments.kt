/*
 * Data holder for an enrollment: only id may be omitted, and it defaults to null, while the other
 * five fields are required and marked @JsonNotNull.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class IEnrollments (
    open var id: Any? = null,
    @JsonNotNull
    open var session_id: Any,
    @JsonNotNull
    open var contact_phone: String,
    @JsonNotNull
    open var student_name: String,
    @JsonNotNull
    open var student_nickname: String,
    @JsonNotNull
    open var student_age: Any
): UTSObject() {
}
