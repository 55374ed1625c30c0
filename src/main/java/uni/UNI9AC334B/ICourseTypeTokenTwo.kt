/*
 * Another Gson TypeToken subclass capturing the ICourse type.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class ICourseTypeTokenTwo : TypeToken<ICourse>() {
}
