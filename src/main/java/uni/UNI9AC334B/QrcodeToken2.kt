/*
 * TypeToken subclass that records IQrcode for Gson-style runtime type resolution.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class QrcodeToken2: TypeToken<IQrcode>()
