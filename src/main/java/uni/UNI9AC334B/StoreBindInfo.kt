/*
 * Writes bind info to storage key "bind" first, then updates state.bind.
 */
package uni.UNI9AC334B

import io.dcloud.uts.await

suspend fun storeBindInfo(bind: BindInfoRes) {
	setStorage("bind", bind).await()
	state.bind = bind;
}
