/*
 * Wraps the enrollment and payment endpoints and chains them in enrollAndPay. One enrollment per
 * contact is posted as a single order; a zero total is then settled through the zero-payment call,
 * and any other total fetches a QR code whose code_url is handed back in message. Every outcome
 * comes back as a PayFlowResult, and its payType tells the caller which path ran: "" when
 * enrollment failed, "zero" or "qrcode".
 */
package uni.UNI9AC334B

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.numberEquals
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise

// 报名（生成订单）
fun postEnrollmentsIndividual(data: PostEnrollmentsIndividualData): UTSPromise<EnrollmentResult> {
    return request("POST", config.BOWU_BASE_URL + "/enrollments/individual", data, PostEnrollmentsIndividualDeserialize1()).then(fun(res: Any?): EnrollmentResult {
        // Round-trips the untyped response through JSON text to get a typed EnrollmentResult; a
        // null parse rejects with 报名失败.
        return JSON.parse<EnrollmentResult>(JSON.stringify(res)) ?: throw UTSError("报名失败")
    })
}

// 零元订单直接完成支付
fun postZeroPayment(data: PostZeroPaymentData): UTSPromise<IApiResponse<Any>> {
    return request("POST", config.BOWU_BASE_URL + "/payments/zero", data, ZeroPaymentResponseToken1())
}

// 订单的扫码支付二维码
fun getPaymentQrcode(orderNumber: String): UTSPromise<IQrcode> {
    return request("GET", config.BOWU_BASE_URL + "/payments/qrcode?order_number=" + encodeURIComponent(orderNumber)!!, null, QrcodeToken1())
}

// 报名并支付：先报名生成订单；应付为 0 走零元支付，否则返回支付二维码文本
fun enrollAndPay(contacts: UTSArray<SubaccountInfo>, sessionId: Number, inviteCode: String, priceType: String): UTSPromise<PayFlowResult> {
    return wrapUTSPromise(suspend w@{
        val enrollments = contacts.map(fun(c: SubaccountInfo): IEnrollments {
            // The contact phone is state.phone in base 10, or "" when it is null; a missing name
            // becomes "" and a missing age becomes 0.
            return IEnrollments(id = c.sid, session_id = sessionId, contact_phone = state.phone?.toString(10) ?: "", student_name = c.name ?: "", student_nickname = c.nickname, student_age = c.age ?: 0)
        })
        val enrolled = await(postEnrollmentsIndividual(PostEnrollmentsIndividualData(enrollments, inviteCode, priceType)))
        if (!enrolled.success || enrolled.order_number == null) {
            return@w PayFlowResult(success = false, message = enrolled.message, payType = "", order_number = enrolled.order_number ?: "", enrollment_ids = enrolled.enrollment_ids)
        }
        val orderNumber = enrolled.order_number!!
        // numberEquals compares the total by numeric value, so both 0 and 0.0 take the
        // zero-payment path.
        if (numberEquals(enrolled.total_price, 0)) {
            await(postZeroPayment(PostZeroPaymentData(orderNumber)))
            return@w PayFlowResult(success = true, message = enrolled.message, payType = "zero", order_number = orderNumber, enrollment_ids = enrolled.enrollment_ids)
        }
        val qrcode = await(getPaymentQrcode(orderNumber))
        // On success the QR text travels in message, not in a field of its own.
        if (qrcode.code_url == null) {
            return@w PayFlowResult(success = false, message = qrcode.detail ?: "获取支付二维码失败", payType = "qrcode", order_number = orderNumber, enrollment_ids = enrolled.enrollment_ids)
        }
        return@w PayFlowResult(success = true, message = qrcode.code_url!!, payType = "qrcode", order_number = orderNumber, enrollment_ids = enrolled.enrollment_ids)
    })
}
