/*
 * Captures the IQrcode type so JSON can be decoded against it.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class QrcodeToken1: TypeToken<IQrcode>()
