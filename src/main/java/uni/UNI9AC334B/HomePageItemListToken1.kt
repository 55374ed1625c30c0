/*
 * Preserves the element type HomePageItem of the UTSArray for JSON decoding.
 */
package uni.UNI9AC334B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.gson.reflect.TypeToken

class HomePageItemListToken1: TypeToken<UTSArray<HomePageItem>>()
