// Stand-in server: the sign-in service stand-in, the app's login exchange and the students
// (subaccounts) of a user.
//
// Sign-in service (the config's AUTHING_API_BASE_URL), answers in the AuthingBaseResponse shape
// {statusCode, message, data}, with HTTP 200 also when it refuses:
//   POST /api/v3/send-sms  {phoneNumber}            sends a fresh 6-digit code: printed to the server
//                                                     log ("sms code for <phone>: <code>") and kept in
//                                                     [codes]; a new request replaces the old code
//   POST /api/v3/signin    {phoneNumber, passCode}  the kept code signs in once; data {id_token}
// The app's API (the config's BOWU_BASE_URL), bearer tokens in the Authorization header:
//   POST   /auth/login               {id_token}   the user's own bearer (LoginRes {bearer}); a new
//                                                  phone becomes a new user
//   GET    /subaccounts                           {uid, subaccounts: [{sid, name, nickname, age, gender, stage, avatar}]}
//   POST   /subaccounts              {name, nickname, age, gender, stage}   at most 5 students; LoginRes of the new one
//   PUT    /subaccounts/:sid         same fields  updates the student
//   POST   /subaccounts/:sid/switch               the student's own bearer (LoginRes)
//   DELETE /subaccounts/:sid                      deletes the student; its bearers stop working
// The subaccount routes take any bearer of the user (its own or one of its students'). Fields are
// checked as the app's form checks them: name and nickname 2-8 letters or CJK, age 1-120, gender
// 其他/男/女, stage one of [STAGES].
//
// For the other route groups (a bearer resolves to its user, and to its student when it is a
// student's bearer; both throw HttpError 401 for no or an unknown bearer):
//   AccountRoutes.userOf(req): String      the uid
//   AccountRoutes.studentOf(req): String   the sid; HttpError 403 "请先选择学员" for the user's own bearer
//   AccountRoutes.studentsOf(uid): Map<String, String>   sid → name of the user's students
//   AccountRoutes.nicknameOf(sid): String  the student's nickname ("" when unknown)
// Sids are "s1", "s2", ... in order of creation (the seed data names "s1"), uids "u1", "u2", ...
package stubs.server

import java.util.UUID

object AccountRoutes {
    class Student(val sid: String, val uid: String, var name: String, var nickname: String, var age: Int, var gender: String, var stage: String)
    class User(val uid: String, val phone: String) { val students = ArrayList<Student>() }
    private class Session(val uid: String, val sid: String?)

    val STAGES = listOf("kindergarten", "grade_1_2", "grade_3_4", "grade_5_6", "grade_7_up")
    const val MAX_STUDENTS = 5

    /** phone → the last code sent to it (until it signs in). */
    val codes = HashMap<String, String>()
    val users = LinkedHashMap<String, User>()
    private val idTokens = HashMap<String, String>()
    private val bearers = HashMap<String, Session>()
    private var nextUid = 0
    private var nextSid = 0
    private val random = java.security.SecureRandom()

    fun userOf(req: Req): String = req.bearer?.let { bearers[it] }?.uid ?: throw HttpError(401, "未登录")
    fun studentOf(req: Req): String {
        val s = req.bearer?.let { bearers[it] } ?: throw HttpError(401, "未登录")
        return s.sid ?: throw HttpError(403, "请先选择学员")
    }
    fun studentsOf(uid: String): Map<String, String> = users[uid]?.students?.associate { it.sid to it.name } ?: emptyMap()
    fun nicknameOf(sid: String): String = users.values.flatMap { it.students }.firstOrNull { it.sid == sid }?.nickname ?: ""

    private fun auth(status: Int, message: String, data: Any? = null) = mapOf("statusCode" to status, "message" to message, "data" to data)
    private fun bearerFor(uid: String, sid: String?): Map<String, String> {
        val b = UUID.randomUUID().toString().replace("-", "")
        bearers[b] = Session(uid, sid)
        return mapOf("bearer" to b)
    }
    private fun student(uid: String, sid: String): Student = users[uid]!!.students.firstOrNull { it.sid == sid } ?: throw HttpError(404, "学员不存在")
    private fun nameOk(v: String) = v.length in 2..8 && Regex("^[a-zA-Z\\u4e00-\\u9fa5]+$").matches(v)

    /** The student fields of [req], checked as the app's form checks them. */
    private fun fields(req: Req): Array<Any> {
        val b = req.body
        fun str(k: String) = b[k]?.takeIf { it.isJsonPrimitive }?.asString ?: ""
        val age = b["age"]?.takeIf { it.isJsonPrimitive }?.asString?.toDoubleOrNull()
        if (!nameOk(str("name"))) throw HttpError(400, "姓名需为2-8位中英文")
        if (!nameOk(str("nickname"))) throw HttpError(400, "昵称需为2-8位中英文")
        if (age == null || age != Math.floor(age) || age < 1 || age > 120) throw HttpError(400, "年龄需为1-120的数字")
        if (str("gender") !in listOf("其他", "男", "女")) throw HttpError(400, "性别无效")
        if (str("stage") !in STAGES) throw HttpError(400, "学段无效")
        return arrayOf(str("name"), str("nickname"), age.toInt(), str("gender"), str("stage"))
    }

    fun register(s: StandInServer) {
        s.route("POST", "/api/v3/send-sms") { req ->
            val phone = req.body["phoneNumber"]?.asString ?: ""
            if (!Regex("^1\\d{10}$").matches(phone)) return@route auth(400, "手机号格式错误")
            val code = String.format("%06d", random.nextInt(1000000))
            codes[phone] = code
            s.say("sms code for $phone: $code")
            auth(200, "验证码已发送")
        }
        s.route("POST", "/api/v3/signin") { req ->
            val phone = req.body["phoneNumber"]?.asString ?: ""
            val code = req.body["passCode"]?.asString ?: ""
            if (code.isEmpty() || codes[phone] != code) return@route auth(400, "验证码错误")
            codes.remove(phone)
            val idToken = UUID.randomUUID().toString()
            idTokens[idToken] = phone
            auth(200, "", mapOf("id_token" to idToken))
        }
        s.route("POST", "/auth/login") { req ->
            val phone = idTokens[req.body["id_token"]?.asString ?: ""] ?: throw HttpError(401, "登录已失效，请重新登录")
            val user = users.values.firstOrNull { it.phone == phone } ?: User("u" + (++nextUid), phone).also { users[it.uid] = it }
            bearerFor(user.uid, null)
        }
        s.route("GET", "/subaccounts") { req ->
            val uid = userOf(req)
            mapOf("uid" to uid, "subaccounts" to users[uid]!!.students.map {
                mapOf("sid" to it.sid, "name" to it.name, "nickname" to it.nickname, "age" to it.age, "gender" to it.gender, "stage" to it.stage, "avatar" to null)
            })
        }
        s.route("POST", "/subaccounts") { req ->
            val user = users[userOf(req)]!!
            if (user.students.size >= MAX_STUDENTS) throw HttpError(400, "最多只能添加${MAX_STUDENTS}个学员账号")
            val f = fields(req)
            val st = Student("s" + (++nextSid), user.uid, f[0] as String, f[1] as String, f[2] as Int, f[3] as String, f[4] as String)
            user.students.add(st)
            s.say("student ${st.sid} (${st.name}) created for ${user.uid}")
            bearerFor(user.uid, st.sid)
        }
        s.route("PUT", "/subaccounts/:sid") { req ->
            val st = student(userOf(req), req.params[0])
            val f = fields(req)
            st.name = f[0] as String; st.nickname = f[1] as String; st.age = f[2] as Int; st.gender = f[3] as String; st.stage = f[4] as String
            mapOf("success" to true)
        }
        s.route("POST", "/subaccounts/:sid/switch") { req ->
            val uid = userOf(req)
            bearerFor(uid, student(uid, req.params[0]).sid)
        }
        s.route("DELETE", "/subaccounts/:sid") { req ->
            val uid = userOf(req)
            val st = student(uid, req.params[0])
            users[uid]!!.students.remove(st)
            bearers.values.removeIf { it.sid == st.sid }
            s.say("student ${st.sid} deleted")
            mapOf("success" to true)
        }
    }
}
