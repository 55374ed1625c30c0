/*
 * Records CacheStoreInfo in the superclass signature so Gson can read it.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class CacheStoreInfoToken1: TypeToken<CacheStoreInfo>()
