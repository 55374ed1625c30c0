/*
 * Drives the booking flow through the app's pages and checks the results against the server's
 * state in BookingRoutes and TripRoutes. Each test first makes its own user through the API with
 * user, which returns that user's bearer and student ids. It then signs in through the login page
 * with signIn, and moves through the screens with run and pick. enroll posts individual
 * enrollments straight to the API, either to set up later steps or to probe the server's rules.
 * The last test leaves the UI alone and asserts the server's replies and status codes directly.
 */
import TestApp.api
import TestApp.num
import TestApp.run
import com.google.gson.JsonObject
import io.dcloud.uniapp.framework.Pages
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import stubs.host.Device
import stubs.server.BookingRoutes
import stubs.server.TripRoutes
import java.util.Base64

/** Booking: the course page, the reservation with invite code and payment, my orders, my reports. */
class BookingTest {
    /** A user with students [nicknames] made through the API; returns (user bearer, sids). */
    private fun user(phone: String, vararg nicknames: String): Pair<String, List<String>> {
        // Builds one student JSON per nickname, with the name made by prefixing the nickname. All
        // of them get age 9 and stage grade_3_4. The array is spread into TestApp.user's vararg.
        val bearer = TestApp.user(phone, *nicknames.map { """{"name":"学生$it","nickname":"$it","age":9,"gender":"男","stage":"grade_3_4"}""" }.toTypedArray())
        // Reads the students back from GET /subaccounts and keeps only their sids, in the server's
        // order. The reservation test expects sids[0] to be the first nickname given.
        return bearer to api("GET", "/subaccounts", bearer = bearer).second["subaccounts"].asJsonArray.map { it.asJsonObject["sid"].asString }
    }

    /** Signs [phone] in through the login page (it switches to the first student). */
    private fun signIn(phone: String) = TestApp.signIn(phone).also { run("wait 500") }

    /** Picks the student [nickname] through the contact list's pick mode. */
    private fun pick(nickname: String): String = run("tap 选择报名学生", "tap $nickname", "tap 确定")

    /**
     * Defaults to a full-price order with an empty invite code. It returns only the response body,
     * so a caller checking status codes must call api itself.
     */
    private fun enroll(bearer: String, sids: List<String>, session: Int, type: String = "full_price", code: String = ""): JsonObject {
        // Every sid becomes an enrollment in the same session, with the contact and name fields
        // left empty and age 9. The enrollments are joined with commas into the body's array.
        val list = sids.joinToString(",") { """{"id":"$it","session_id":$session,"contact_phone":"","student_name":"","student_nickname":"","student_age":9}""" }
        // Callers read "success", "message", "total_price" and "order_number" from this body.
        return api("POST", "/enrollments/individual", """{"enrollments":[$list],"invite_code":"$code","order_type":"$type"}""", bearer).second
    }

    @Test
    fun homeBannerOpensTheCourseAndBooksItsEarliestSessionAtFullPriceOrAsATrial() {
        user("13900000001", "小明")
        signIn("13900000001")
        // The home screen may first show the consent prompt. It is accepted only when present, so
        // that the banner tap that follows reaches the page.
        var s = TestApp.home()
        if (s.contains("同意")) s = run("tap 同意")
        // num looks up the token for view.banner-1 in the screen text, and tapping it opens the
        // course detail page.
        s = run("tap ${num(s, "view.banner-1")}")
        assertEquals("pages/mp/course/detail", TestApp.page, s)
        // Each text is checked on its own, so a failure names the missing text and dumps the
        // screen.
        for (t in listOf("青铜时代探秘", "6-12岁", "亲子研学", "199.00", "299.00", "courses/1/desc-2.png", "超低价试用", "全价预约", "联系客服")) assertTrue(s.contains(t), t + "\n" + s)

        run("tap 全价预约")
        assertEquals("pages/mp/course/reservation", TestApp.page)
        // 101 is over, 102 full, 105 closed, 106 begins within half an hour: 103 is the earliest bookable
        assertEquals(listOf("103", "full_price", "199"), listOf("session_id", "priceType", "price").map { Pages.top!!.query[it] })
        // The shown begin time must be the session's plan_begin_at cut to its first 16 characters.
        assertEquals(BookingRoutes.sessions[103]!!["plan_begin_at"].asString.substring(0, 16), Pages.top!!.query["formattedBeginTime"])
        // Going back and taking the trial must pick the same session, 103, now at the trial price.
        run("back", "tap 超低价试用")
        assertEquals(listOf("103", "trial", "9.9"), listOf("session_id", "priceType", "price").map { Pages.top!!.query[it] })
        // The course title is carried over to the reservation page.
        assertTrue(run("show").contains("青铜时代探秘"))
    }

    @Test
    fun reservationPicksAStudentChecksInviteCodesAndShowsTheUnpaidQrPayment() {
        // Two students are made, but only sids[0] (小红) is expected in the order.
        val (_, sids) = user("13900000002", "小红", "小刚")
        signIn("13900000002")
        run("open /pages/mp/course/detail?courseId=1", "tap 全价预约")
        // 小刚 is picked first so that removing him can be checked before 小红 is picked.
        var s = pick("小刚")
        // One student at full price gives 1 × 199.00.
        assertTrue(s.contains("小刚") && s.contains("1名") && s.contains("199.00"), s)
        s = run("tap ${num(s, "contact-action")}") // a picked student can be removed
        assertTrue(s.contains("0名") && !s.contains("小刚"), s)
        s = pick("小红")

        // Opens the consent document; × closes it on the next step.
        s = run("tap 《研学活动知情同意书》")
        assertTrue(s.contains("安全与健康注意事项：患有心脏病"), s)
        s = run("tap ×", "tap 我有邀请码")
        // The invite-code input is found by its placeholder and reused for all three codes.
        val input = num(s, "placeholder=请输入邀请码")
        assertTrue(run("input $input OLD111").contains("邀请码已过期"))
        assertTrue(run("input $input XYZ999").contains("邀请码不存在"))
        s = run("input $input ABC123")
        val deadline = BookingRoutes.inviteCodes["ABC123"]!!["expire_at"].asString.substring(0, 16)
        // The deadline shown is the code's expire_at cut to its first 16 characters, the same way
        // as the session time.
        assertTrue(s.contains("优惠50") && s.contains("邀请码:ABC123 截止日期:$deadline"), s)
        // 199.00 − 50.00 = 149.00 to pay, with 50.00 shown as the reduction.
        assertTrue(s.contains("实付") && s.contains("149.00") && s.contains("|共减") && s.contains("50.00"), s)

        // Seat count before confirming, so that the increase from this booking can be measured.
        val seats = BookingRoutes.sessions[103]!!["att_students"].asInt
        s = run("tap 确认", "tap 微信支付")
        // Relies on the new order being appended last to BookingRoutes.orders.
        val order = BookingRoutes.orders.last()
        // Exactly one enrollment belongs to the order, and it is 小红's, so the removed 小刚 was not
        // booked.
        assertEquals(listOf(sids[0]), BookingRoutes.enrollments.filter { it.orderNumber == order.number }.map { it.sid })
        assertEquals(listOf(149.0, "未支付", "ABC123"), listOf(order.total, order.status, order.inviteCode))
        // The seat is counted at booking, while the order is still unpaid.
        assertEquals(seats + 1, BookingRoutes.sessions[103]!!["att_students"].asInt)
        assertTrue(s.contains("游览：青铜时代探秘") && s.contains("¥149.00") && s.contains("我已付费"), s)
        // The QR code is drawn through canvas calls that Device.log records for a canvas whose id
        // starts with qrcode-.
        assertTrue(Device.log.any { it.startsWith("canvas #qrcode-") && it.contains("fillRect") }, Device.log.toString())

        s = run("tap 我已付费")
        // While the order is unpaid, "我已付费" shows a toast and the page stays on the reservation.
        assertTrue(s.contains("toast: 未查询到付费信息，请稍后重试"), s)
        assertEquals("pages/mp/course/reservation", TestApp.page)
        order.status = "已支付" // the payment, as only a test may make it
        s = run("wait 600", "tap 我已付费")
        // Once the order is marked paid, the same tap leads to the order list, which shows the
        // order number and its paid status.
        assertEquals("pages/mp/my/order/list", TestApp.page, s)
        assertTrue(s.contains(order.number) && s.contains("已支付"), s)
    }

    @Test
    fun nothingLeftToPayTakesTheZeroPaymentAndTheOrdersListShowsBothOrders() {
        user("13900000003", "小芳")
        signIn("13900000003")
        var s = run("open /pages/mp/course/detail?courseId=2")
        // Course 2 offers only the free booking, with no trial button.
        assertTrue(s.contains("免费预约") && !s.contains("超低价试用"), s)
        run("tap 免费预约")
        pick("小芳")
        // With nothing to pay, the payment tap goes straight to the order list with no QR step.
        s = run("tap 微信支付")
        assertEquals("pages/mp/my/order/list", TestApp.page, s)

        // a trial whose invite discount covers its price
        run("open /pages/mp/course/detail?courseId=1", "tap 超低价试用")
        pick("小芳")
        s = run("tap 我有邀请码")
        s = run("input ${num(s, "placeholder=请输入邀请码")} FREE99", "tap 确认")
        // The total stops at 0.00 instead of going negative. For example, −189.10 is what 9.90
        // less 199.00 would give.
        assertTrue(s.contains("实付") && s.contains("0.00") && !s.contains("-189.10"), s)
        s = run("tap 微信支付")
        assertEquals("pages/mp/my/order/list", TestApp.page, s)
        // The last two orders are this test's free booking and discounted trial, in that order.
        val mine = BookingRoutes.orders.takeLast(2)
        assertEquals(listOf("已支付", "已支付"), mine.map { it.status })
        // The order list shows both order numbers, both course names, the student's name as made
        // by user, and the invite code.
        for (t in listOf(mine[0].number, mine[1].number, "博物馆开放日导览", "青铜时代探秘", "学生小芳", "FREE99")) assertTrue(s.contains(t), t + "\n" + s)
        val session = BookingRoutes.sessions[201]!!
        // The session line is begin time to the minute, " - ", then the close time's characters 11
        // to 16.
        assertTrue(s.contains(session["plan_begin_at"].asString.substring(0, 16) + " - " + session["plan_close_at"].asString.substring(11, 16)), s)
    }

    @Test
    fun theReportsListOpensTheReportOfAFinishedTrip() {
        val (bearer, sids) = user("13900000004", "小强")
        signIn("13900000004")
        // Booking session 201 through the API sets up the order without the pages.
        assertTrue(enroll(bearer, sids, 201)["success"].asBoolean)
        // Switching to the student returns a student bearer, which the trip call below needs.
        val student = api("POST", "/subaccounts/${sids[0]}/switch", bearer = bearer).second["bearer"].asString
        // The last enrollment is the one just made, and its order is paid through the zero-payment
        // route.
        BookingRoutes.enrollments.last().let { e ->
            api("POST", "/payments/zero", """{"order_number":"${e.orderNumber}"}""", bearer)
            // A trip is started for that enrollment as the student, and its trip_id is used to
            // find the report.
            val trip = api("POST", "/tutor/trips", """{"enrollment_id":${e.id}}""", student).second["trip_id"].asString
            // Status 2 is the finished state the reports list needs.
            TripRoutes.trips[trip]!!.status = 2
            var s = run("open /pages/mp/my/report/list")
            assertTrue(s.contains("博物馆开放日导览") && s.contains("小强"), s)
            s = run("tap 博物馆开放日导览")
            assertEquals("pages/webview-render", TestApp.page, s)
            // The web page's url query is Base64, so it is decoded before the report address is
            // checked.
            val url = String(Base64.getDecoder().decode(Pages.top!!.query["url"]))
            // The address must contain the trip id both in the file name and as trip_id, plus the
            // username parameter.
            assertTrue(url.startsWith("https://app.example/reports/$trip.html?") && url.contains("trip_id=$trip") && url.contains("username=%E5%B0%8F%E5%BC%BA"), url)
        }
    }

    @Test
    fun serverKeepsSeatsInviteDeadlinesAndPaymentRules() {
        val (bearer, sids) = user("13900000005", "一一", "二二")
        // seats: session 301 has one free seat
        assertEquals("名额不足，剩余 1 个", enroll(bearer, sids, 301)["message"].asString)
        // The two-student request above is refused whole. One student still fits.
        val one = enroll(bearer, sids.take(1), 301)
        // The single seat on session 301 costs 329.0.
        assertEquals(listOf(true, 329.0), listOf(one["success"].asBoolean, one["total_price"].asDouble))
        // After that booking, no seat is left for the second student.
        assertEquals("名额不足，剩余 0 个", enroll(bearer, sids.drop(1), 301)["message"].asString)
        assertTrue(enroll(bearer, sids.take(1), 103)["success"].asBoolean)
        // With 一一 already on session 103, a request for both students is refused and names 一一.
        assertEquals("学生一一 已报名该班次", enroll(bearer, sids, 103)["message"].asString)
        // Session 105 is the closed one.
        assertEquals("该班次不可预约", enroll(bearer, sids, 105)["message"].asString)
        // Session 201's course takes no trial orders.
        assertEquals("该课程不支持试用", enroll(bearer, sids, 201, "trial")["message"].asString)
        // invite codes: deadline, course, discount per student
        fun check(code: String, course: Int) = api("POST", "/invite-codes/validate", """{"code":"$code","course_id":$course}""", bearer).second["data"].asJsonObject
        // An expired code is reported through invalid_reason.
        assertEquals("邀请码已过期", check("OLD111", 1)["invalid_reason"].asString)
        // A code that exists but does not apply to the course gives a no_discount_reason.
        assertEquals("该邀请码对本课程无优惠", check("SILK01", 1)["discount_info"].asJsonObject["no_discount_reason"].asString)
        assertEquals(50, check("ABC123", 1)["discount_info"].asJsonObject["discount_amount"].asInt)
        assertEquals("邀请码已过期", enroll(bearer, sids, 104, code = "OLD111")["message"].asString)
        // With the discount taken per student, two students on session 104 come to 298.0.
        assertEquals(298.0, enroll(bearer, sids, 104, code = "ABC123")["total_price"].asDouble)
        // payment: a priced order gets a QR text, stays unpaid and refuses the zero payment
        val no = one["order_number"].asString
        // The QR text is the fixed payment URL followed by the order number.
        assertEquals("weixin://wxpay/bizpayurl?pr=$no", api("GET", "/payments/qrcode?order_number=$no", bearer = bearer).second["code_url"].asString)
        // The zero-payment route refuses a priced order with status 400.
        assertEquals(400, api("POST", "/payments/zero", """{"order_number":"$no"}""", bearer).first)
        assertEquals("未支付", api("GET", "/orders/$no", bearer = bearer).second["status"].asString)
        // Another user, made with no students, gets 404 for this order.
        assertEquals(404, api("GET", "/orders/$no", bearer = user("13900000006").first).first)
        // Without a bearer the order list answers 401.
        assertEquals(401, api("GET", "/orders").first)
        assertFalse(api("GET", "/orders", bearer = bearer).second["orders"].asJsonArray.isEmpty)
    }
}
