package uni.UNI9AC334B

/**
 * Only the runner is captured and forwarded, and no other state is touched.
 */
internal class StartPlayerPlayTimerHandler (
    private val runner: SerialTaskRunner
): Function0<Unit> {
    override fun invoke() {
            (GenPagesRequestDemoSse.`setup$lambda$87$gen_startPlayerPlayTimer_fn`(runner));
        }
};
