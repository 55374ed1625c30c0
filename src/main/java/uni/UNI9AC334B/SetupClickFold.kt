package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref

/**
 * Binds both refs; the Boolean argument is forwarded as uActivatedIndex.
 */
fun setupClickFold(bubbleFold: Ref<Boolean>, scrollTrigger: Ref<Number>): (Boolean) -> Unit = fun(uActivatedIndex: Boolean){
	gen_clickFold_fn(bubbleFold, scrollTrigger, uActivatedIndex)
};
