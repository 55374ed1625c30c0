/*
 * TypeToken subclass that lets Gson reflect on HomePageResponse at runtime.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class HomePageResponseToken1: TypeToken<HomePageResponse>()
