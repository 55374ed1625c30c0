/*
 * Anonymous-style TypeToken subclass that preserves CacheMetaFileType for reflective JSON
 * decoding.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class CacheMetaFileTypeToken3: TypeToken<CacheMetaFileType>()
