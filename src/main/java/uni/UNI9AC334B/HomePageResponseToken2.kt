/*
 * Holds HomePageResponse as the superclass type argument for runtime type lookup.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class HomePageResponseToken2: TypeToken<HomePageResponse>()
