/*
 * TypeToken subclass capturing nullable LoginRes, the same type the login tokens capture.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class CreateSubaccountDeserialize1 : TypeToken<LoginRes?>() {}
