/*
 * Second GoldCoin type token, used when the rewards source is stringified first.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class GoldCoinTypeToken2() : TypeToken<GoldCoin>() {
}
