package uni.UNI9AC334B

/**
 * Binds the runner so callers pass only the epoch number.
 */
fun setupFinishPlayTask(runner: SerialTaskRunner): (Number) -> Unit = fun(uEpoch: Number){
	gen_finishPlayTask_fn(runner, uEpoch)
};
