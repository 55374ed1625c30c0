/*
 * Gives Gson the CacheMetaFileType type, kept by this subclass's superclass signature.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class CacheMetaFileTypeToken2: TypeToken<CacheMetaFileType>()
