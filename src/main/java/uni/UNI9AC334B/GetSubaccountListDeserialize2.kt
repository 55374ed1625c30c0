/*
 * Same as GetSubaccountListDeserialize1: a TypeToken capturing nullable GetSubaccountListResponse.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class GetSubaccountListDeserialize2 : TypeToken<GetSubaccountListResponse?>() {}
