/*
 * Gives Gson the reified GoldCoin type used to parse rewards payloads.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class GoldCoinTypeToken1() : TypeToken<GoldCoin>() {
}
