package uni.UNI9AC334B

/**
 * Binds the runner once, so the call can be passed around as a no-argument function.
 */
private class StopPlayerPlayTimer(private val runner: SerialTaskRunner) : () -> Unit {
    override fun invoke() {
        GenPagesRequestDemoSse.gen_stopPlayerPlayTimer_fn(runner)
    }
}
