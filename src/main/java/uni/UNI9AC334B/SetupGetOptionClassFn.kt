package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref
import kotlin.reflect.KFunction

/**
 * Holds the Ref objects themselves, so each call passes the current refs along.
 */
internal class SetupGetOptionClassFn(private val isAnswered: Ref<Boolean>, private val isCorrectAnswer: KFunction<Boolean>, private val selectedOption: Ref<Number>): Function1<Number, String> {
	override fun invoke(value: Number): String {
		return gen_getOptionClass_fn(isAnswered, isCorrectAnswer, selectedOption, value)
	}
}
