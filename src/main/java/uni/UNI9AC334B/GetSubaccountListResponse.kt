/*
 * Carries a uid with its list of SubaccountInfo entries; both are marked non-null for JSON and
 * assigned from the constructor in init.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

/**
 * 获取子账号列表接口的响应类型
 */
open class GetSubaccountListResponse(
    uid: String,
    subaccounts: UTSArray<SubaccountInfo>
) : UTSObject() {
    @JsonNotNull
    open var uid: String = uid
    @JsonNotNull
    open var subaccounts: UTSArray<SubaccountInfo> = subaccounts
    init
    {
        this.uid = uid
        this.subaccounts = subaccounts
    }
}
