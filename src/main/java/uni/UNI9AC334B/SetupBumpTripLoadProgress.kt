package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref

/**
 * Binds tripLoadProgress so callers pass only the target percent.
 */
fun setupBumpTripLoadProgress(tripLoadProgress: Ref<Number>): (Number) -> Unit = fun(uPercent: Number){
	gen_bumpTripLoadProgress_fn(tripLoadProgress, uPercent)
};
