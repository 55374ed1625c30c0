/*
 * Loads the context for state.currentTripId, caches it in state.context, then returns it.
 */
package uni.UNI9AC334B

import io.dcloud.uts.await

// 获取导览上下文
internal suspend fun fetchTripContext(): GetTripContextResponse {
	val response = await<GetTripContextResponse>(getTripContext(state.currentTripId))
	state.context = response
	return response
}
