package uni.UNI9AC334B

/**
 * Stateless singleton that exposes gen_getChoiceText_fn as a Function1 value.
 */
internal object SetupGetChoiceTextFn: Function1<ChoiceType, String> {
	override fun invoke(value: ChoiceType): String {
		return gen_getChoiceText_fn(value)
	}
}
