/*
 * Reads orders from config.BOWU_BASE_URL. The list falls back to an empty IOrders, a missing
 * detail rejects, and the payment check builds on the detail call.
 */
package uni.UNI9AC334B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.encodeURIComponent

// 订单接口
fun getOrder(): UTSPromise<IOrders> {
    return request("GET", config.BOWU_BASE_URL + "/orders", null, GetOrderDeserialize1()).then(fun(res: IOrders?): IOrders {
        return res ?: IOrders(UTSArray<IOrder>())
    })
}

fun getOrderDetail(orderNumber: String): UTSPromise<IOrderDetail> {
    // Encoding keeps characters such as / or ? inside the one path segment.
    return request("GET", config.BOWU_BASE_URL + "/orders/" + encodeURIComponent(orderNumber)!!, null, GetOrderDetailDeserialize1()).then(fun(res: IOrderDetail?): IOrderDetail {
        return res ?: throw UTSError("订单不存在")
    })
}

// 查询订单是否已付费
fun checkOrderPaymentStatus(orderNumber: String): UTSPromise<PayFlowResult> {
    return getOrderDetail(orderNumber).then(fun(detail: IOrderDetail): PayFlowResult {
        // Success is true only when status equals 已支付; payType is always qrcode.
        return PayFlowResult(success = detail.status == "已支付", message = detail.status, payType = "qrcode", order_number = orderNumber)
    })
}
