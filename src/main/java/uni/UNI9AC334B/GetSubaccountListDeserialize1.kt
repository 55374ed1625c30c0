/*
 * Subclasses TypeToken to keep nullable GetSubaccountListResponse readable at runtime.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class GetSubaccountListDeserialize1 : TypeToken<GetSubaccountListResponse?>() {}
