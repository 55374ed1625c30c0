package uni.UNI9AC334B

import io.dcloud.uts.UTSArray

/**
 * Captures props, and every invoke re-runs gen_getChoices_fn against them.
 */
internal class SetupGetChoicesFn(private val props: GenComponentsChoiceQuestionChoiceQuestion): Function0<UTSArray<ChoiceType>> {
	override fun invoke(): UTSArray<ChoiceType> {
		return gen_getChoices_fn(props)
	}
}
