// Stand-in server: courses, sessions, enrollments, orders, invite codes and the payment stand-in.
// Seeded from courses.json, sessions.json and invite-codes.json (times there are "+Nd HH:mm",
// days from today at a clock time, or "+Nm", minutes from now). Rules: a session takes bookings
// while open, not begun and with free seats; one student once per session; an invite code gives
// its discount per student on its courses until its deadline; an order with nothing to pay is
// settled by the zero payment; any other order stays unpaid (the payment stand-in hands out a QR
// text and never reports payment), unless a test sets an order's status itself.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter

object BookingRoutes {
    class Enrollment(val id: Int, val sid: String, val studentName: String, val sessionId: Int, val courseId: Int, val orderNumber: String, val trial: Boolean)
    class Order(val number: String, val uid: String, val sessionId: Int, val orderType: String, val inviteCode: String?, val total: Double, val createdAt: String, val enrollmentIds: List<Int>, var status: String)

    private val fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
    val courses = LinkedHashMap<Int, JsonObject>()
    val sessions = LinkedHashMap<Int, JsonObject>()
    val inviteCodes = LinkedHashMap<String, JsonObject>()
    val enrollments = ArrayList<Enrollment>()
    val orders = ArrayList<Order>()

    /** A seed time ("+2d 09:30", "-1d 23:59", "+10m") as "yyyy-MM-dd HH:mm:ss". */
    fun seedTime(spec: String): String {
        val m = Regex("""([+-]\d+)m""").matchEntire(spec)
        if (m != null) return LocalDateTime.now().plusMinutes(m.groupValues[1].toLong()).withSecond(0).withNano(0).format(fmt)
        val (days, at) = spec.split(' ')
        return LocalDate.now().plusDays(days.removeSuffix("d").toLong()).atTime(LocalTime.parse(at)).format(fmt)
    }

    private fun time(s: String): LocalDateTime = LocalDateTime.parse(s, fmt)

    @Synchronized
    fun reset() {
        courses.clear(); sessions.clear(); inviteCodes.clear(); enrollments.clear(); orders.clear()
        for (c in StandInServer.seed("courses.json").asJsonArray) courses[c.asJsonObject["id"].asInt] = c.asJsonObject
        for (e in StandInServer.seed("sessions.json").asJsonArray) {
            val s = e.asJsonObject.deepCopy()
            for (k in listOf("plan_begin_at", "plan_close_at")) s.addProperty(k, seedTime(s[k].asString))
            sessions[s["id"].asInt] = s
        }
        for (e in StandInServer.seed("invite-codes.json").asJsonArray) {
            val c = e.asJsonObject.deepCopy()
            c.addProperty("expire_at", seedTime(c["expire_at"].asString))
            inviteCodes[c["code"].asString] = c
        }
    }

    /** The paid enrollments of a student (the courses the student has bought). */
    fun paidEnrollments(sid: String): List<Enrollment> =
        enrollments.filter { e -> e.sid == sid && orders.any { it.number == e.orderNumber && it.status == "已支付" } }

    private fun freeSeats(s: JsonObject) = s["max_students"].asInt - s["att_students"].asInt

    /** The invite check: (valid, reason, discount) for [code] on [courseId]. */
    private fun checkCode(code: String, courseId: Int): Triple<Boolean, String?, Double> {
        val c = inviteCodes[code] ?: return Triple(false, "邀请码不存在", 0.0)
        if (time(c["expire_at"].asString).isBefore(LocalDateTime.now())) return Triple(false, "邀请码已过期", 0.0)
        if (c["course_ids"].asJsonArray.none { it.asInt == courseId }) return Triple(true, "该邀请码对本课程无优惠", 0.0)
        return Triple(true, null, c["discount_amount"].asDouble)
    }

    private fun refused(message: String) = mapOf("success" to false, "order_number" to null, "enrollment_ids" to emptyList<Int>(), "total_price" to 0, "message" to message)

    private fun orderOf(req: Req, number: String?): Order {
        val uid = AccountRoutes.userOf(req)
        return orders.firstOrNull { it.number == number && it.uid == uid } ?: throw HttpError(404, "订单不存在")
    }

    fun register(s: StandInServer) {
        reset()
        s.route("GET", "/courses/:id") { req -> mapOf("code" to 0, "message" to "ok", "data" to courses[req.params[0].toIntOrNull()]) }
        s.route("GET", "/sessions") { JsonArray().also { a -> sessions.values.forEach { a.add(it) } } }
        s.route("GET", "/sessions/:id") { req -> sessions[req.params[0].toIntOrNull()] ?: throw HttpError(404, "班次不存在") }

        s.route("POST", "/invite-codes/validate") { req ->
            AccountRoutes.userOf(req)
            val code = req.body["code"]?.asString ?: ""
            val c = inviteCodes[code]
            val (valid, reason, discount) = checkCode(code, req.body["course_id"]?.asInt ?: 0)
            val data = mapOf("is_valid" to valid, "expire_at" to c?.get("expire_at")?.asString, "invalid_reason" to if (valid) null else reason,
                "discount_info" to mapOf("has_discount" to (discount > 0), "discount_amount" to if (discount > 0) discount else null, "no_discount_reason" to if (valid) reason else null))
            mapOf("code" to 0, "message" to "ok", "data" to data)
        }

        s.route("POST", "/enrollments/individual") { req ->
            val uid = AccountRoutes.userOf(req)
            val list = req.body["enrollments"]?.asJsonArray?.map { it.asJsonObject } ?: emptyList()
            val orderType = req.body["order_type"]?.asString ?: "full_price"
            val code = req.body["invite_code"]?.asString ?: ""
            if (list.isEmpty()) return@route refused("请选择报名学生")
            val session = sessions[list[0]["session_id"].asInt] ?: throw HttpError(404, "班次不存在")
            val course = courses[session["course_id"].asInt] ?: throw HttpError(404, "课程不存在")
            if (session["status"].asString != "open" || !time(session["plan_begin_at"].asString).isAfter(LocalDateTime.now())) return@route refused("该班次不可预约")
            val students = AccountRoutes.studentsOf(uid)
            val sids = list.map { it["id"]?.takeIf { v -> !v.isJsonNull }?.asString ?: "" }
            if (sids.any { it !in students }) return@route refused("学员不存在")
            val taken = sids.firstOrNull { sid -> enrollments.any { it.sid == sid && it.sessionId == session["id"].asInt && orders.any { o -> o.number == it.orderNumber && o.status != "已取消" } } }
            if (taken != null) return@route refused("${students[taken]} 已报名该班次")
            if (freeSeats(session) < list.size) return@route refused("名额不足，剩余 ${freeSeats(session)} 个")
            val trial = orderType == "trial"
            if (trial && course["has_trial"]?.takeIf { !it.isJsonNull }?.asBoolean != true) return@route refused("该课程不支持试用")
            val price = course[if (trial) "trial_price" else "current_price"]?.takeIf { !it.isJsonNull }?.asDouble ?: 0.0
            var discount = 0.0
            if (code != "") {
                val (valid, reason, d) = checkCode(code, course["id"].asInt)
                if (!valid) return@route refused(reason!!)
                discount = d
            }
            val total = Math.round(maxOf(0.0, price - discount) * list.size * 100) / 100.0
            val number = "ORD" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")) + (1001 + orders.size)
            val ids = sids.mapIndexed { i, sid ->
                (enrollments.size + 1).also { enrollments.add(Enrollment(it, sid, list[i]["student_name"]?.asString?.ifEmpty { null } ?: students[sid] ?: "", session["id"].asInt, course["id"].asInt, number, trial)) }
            }
            session.addProperty("att_students", session["att_students"].asInt + list.size)
            orders.add(Order(number, uid, session["id"].asInt, orderType, code.ifEmpty { null }, total, LocalDateTime.now().format(fmt), ids, "未支付"))
            s.say("order $number: ${list.size} x ${course["name"].asString} ($orderType), total $total")
            mapOf("success" to true, "order_number" to number, "enrollment_ids" to ids, "total_price" to total, "message" to "报名成功")
        }

        s.route("POST", "/payments/zero") { req ->
            val o = orderOf(req, req.body["order_number"]?.asString)
            if (o.total > 0) throw HttpError(400, "订单需支付 ${o.total} 元")
            o.status = "已支付"
            mapOf("code" to 0, "message" to "ok", "data" to mapOf("order_number" to o.number, "status" to o.status))
        }
        s.route("GET", "/payments/qrcode") { req ->
            val o = orderOf(req, req.query["order_number"])
            // The code_url is built here from the order number alone, whereas in a real WeChat Pay
            // native payment the code URL is issued by the payment service.
            if (o.status != "未支付") mapOf("code_url" to null, "detail" to "订单${o.status}")
            else mapOf("code_url" to "weixin://wxpay/bizpayurl?pr=${o.number}", "detail" to null)
        }

        s.route("GET", "/orders") { req ->
            val uid = AccountRoutes.userOf(req)
            mapOf("orders" to orders.filter { it.uid == uid }.reversed().map { o ->
                val session = sessions[o.sessionId]!!
                mapOf("order_number" to o.number, "order_category" to "course", "created_at" to o.createdAt, "session_id" to o.sessionId,
                    "session_start" to session["plan_begin_at"].asString, "session_end" to session["plan_close_at"].asString,
                    "course_name" to courses[session["course_id"].asInt]!!["name"].asString,
                    "students" to o.enrollmentIds.map { id -> enrollments.first { it.id == id }.studentName },
                    "enrollment_id" to o.enrollmentIds, "invite_code" to o.inviteCode, "order_type" to o.orderType, "status" to o.status)
            })
        }
        s.route("GET", "/orders/:number") { req -> mapOf("status" to orderOf(req, req.params[0]).status) }
    }
}

