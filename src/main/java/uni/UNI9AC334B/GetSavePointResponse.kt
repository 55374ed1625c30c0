package uni.UNI9AC334B

import io.dcloud.uts.UTSObject

/**
 * 获取存档点接口的响应类型
 */
open class GetSavePointResponse(
    open var save_name: String? = null
) : UTSObject()
