package uni.UNI9AC334B

import io.dcloud.uts.plus

/** Adds rewarded coins to the trip's count (state.context.gold_coin, shown by TripHeaderBar). */
fun goldCoinAdd(count: Number) {
    val context = state.context ?: return
    context.gold_coin = context.gold_coin + count
}
