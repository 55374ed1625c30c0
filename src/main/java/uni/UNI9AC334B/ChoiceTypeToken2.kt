/*
 * Second token class that also captures ChoiceType for Gson parsing.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class ChoiceTypeToken2 : TypeToken<ChoiceType>()
