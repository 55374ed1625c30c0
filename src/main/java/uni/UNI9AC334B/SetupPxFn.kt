package uni.UNI9AC334B

/**
 * Stateless singleton that exposes gen__px_fn as a Function1 value.
 */
internal object SetupPxFn: Function1<Number, String> {
	override fun invoke(value: Number): String {
		return gen__px_fn(value)
	}
}
