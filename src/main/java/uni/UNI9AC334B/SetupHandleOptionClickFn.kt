package uni.UNI9AC334B

import io.dcloud.uniapp.vue.ComponentInternalInstance
import kotlin.reflect.KFunction

/**
 * Bound to one component's props, instance and checker, and forwards the Number argument
 * unchanged.
 */
internal class SetupHandleOptionClickFn(private val props: GenComponentsChoiceQuestionChoiceQuestion, private val isCorrectAnswer: KFunction<Boolean>, private val instance: ComponentInternalInstance): Function1<Number, Unit> {
	override fun invoke(value: Number) {
		return gen_handleOptionClick_fn(props, isCorrectAnswer, instance, value)
	}
}
