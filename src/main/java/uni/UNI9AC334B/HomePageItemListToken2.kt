/*
 * Captures UTSArray<HomePageItem> so list elements decode as HomePageItem, not maps.
 */
package uni.UNI9AC334B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.gson.reflect.TypeToken

class HomePageItemListToken2: TypeToken<UTSArray<HomePageItem>>()
