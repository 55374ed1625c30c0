/*
 * Subclass captures QuestionType as a full runtime type for Gson.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class QuestionTypeToken1 : TypeToken<QuestionType>()
