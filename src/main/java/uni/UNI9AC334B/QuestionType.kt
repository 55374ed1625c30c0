/*
 * Describes a question with an id, question text and a required choices array. The type, answer,
 * user_answer and effect fields are nullable and default to null. Each call to __v_create builds a
 * new QuestionTypeReactiveObject around this instance with the given readonly, shallow and skip
 * flags.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

@Suppress("NAMED_ARGUMENTS_NOT_ALLOWED")
open class QuestionType (
    @JsonNotNull
    open var id: String,
    open var type: String? = null,
    @JsonNotNull
    open var question: String,
    @JsonNotNull
    open var choices: UTSArray<ChoiceType>,
    open var answer: UTSArray<String>? = null,
    open var user_answer: UTSArray<String>? = null,
    open var effect: Number? = null
) : UTSReactiveObject() {
    override fun `__v_create`(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return QuestionTypeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
