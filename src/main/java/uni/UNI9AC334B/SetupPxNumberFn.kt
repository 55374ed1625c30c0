package uni.UNI9AC334B

/**
 * Stateless singleton that exposes gen__pxNumber_fn as a Function1 value.
 */
internal object SetupPxNumberFn: Function1<Number, Number> {
	override fun invoke(value: Number): Number {
		return gen__pxNumber_fn(value)
	}
}
