/*
 * Captures CacheMetaFileType as a runtime type through the subclass's generic superclass.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class CacheMetaFileTypeToken1: TypeToken<CacheMetaFileType>()
