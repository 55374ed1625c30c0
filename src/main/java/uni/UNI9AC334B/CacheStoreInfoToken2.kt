/*
 * TypeToken subclass exposing CacheStoreInfo as a runtime Type for JSON conversion.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class CacheStoreInfoToken2: TypeToken<CacheStoreInfo>()
