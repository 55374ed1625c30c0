/*
 * Identical to CreateSubaccountDeserialize1; captures nullable LoginRes through TypeToken
 * subclassing.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class CreateSubaccountDeserialize2 : TypeToken<LoginRes?>() {}
