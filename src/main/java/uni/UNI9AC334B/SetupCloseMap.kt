package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref

/**
 * Binds the overlay ref so the returned handler takes no arguments.
 */
fun setupCloseMap(showMapDialogOverlay: Ref<Boolean>): () -> Unit = fun(){
	gen_closeMap_fn(showMapDialogOverlay)
};
