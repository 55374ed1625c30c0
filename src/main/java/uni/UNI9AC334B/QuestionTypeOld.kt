/*
 * Holds the same fields as QuestionType, but choices is an untyped UTSArray<Any>. The class
 * extends plain UTSObject, so it has no __v_create and no reactive wrapper.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

@Suppress("NAMED_ARGUMENTS_NOT_ALLOWED")
open class QuestionTypeOld (
    @JsonNotNull
    open var id: String,
    open var type: String? = null,
    @JsonNotNull
    open var question: String,
    @JsonNotNull
    open var choices: UTSArray<Any>,
    open var answer: UTSArray<String>? = null,
    open var user_answer: UTSArray<String>? = null,
    open var effect: Number? = null
) : UTSObject()
