/*
 * Another TypeToken subclass carrying CacheMetaFileType as its runtime-readable type argument.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class CacheMetaFileTypeToken4: TypeToken<CacheMetaFileType>()
