package uni.UNI9AC334B

import io.dcloud.uts.UTSArray
import kotlin.reflect.KFunction

/**
 * Captures props and the getChoices reference, and forwards the Number argument unchanged.
 */
internal class SetupIsCorrectAnswerFn(private val props: GenComponentsChoiceQuestionChoiceQuestion, private val getChoices: KFunction<UTSArray<ChoiceType>>): Function1<Number, Boolean> {
	override fun invoke(value: Number): Boolean {
		return gen_isCorrectAnswer_fn(props, getChoices, value)
	}
}
