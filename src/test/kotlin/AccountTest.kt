/*
 * Drives the app with TestApp's scripted commands (type, tap, tab, wait, back, open) against the
 * AccountRoutes stub server. Each test then checks the screen text, the current page, the shared
 * state and the users the stub stores. Helpers create a user and students through the API first,
 * so each test starts from a known account. The last test skips the screen and calls the API
 * directly to check the server's own rules.
 */
import TestApp.api
import TestApp.num
import TestApp.run
import TestApp.signIn
import TestApp.type
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import stubs.server.AccountRoutes

/** Sign-in, students, the my tab, log out and delete the account. */
class AccountTest {
    /**
     * Returns the screen text after the age is typed.
     */
    private fun fillStudent(name: String, nickname: String, age: String): String {
        type("请填写学生姓名", name)
        type("请填写昵称", nickname)
        return type("请填写学生年龄", age)
    }

    /** A user made through the API with students named by [nicknames]; returns the user's bearer. */
    private fun user(phone: String, vararg nicknames: String) = TestApp.user(phone, *nicknames.map { student(it) }.toTypedArray())

    /**
     * age goes into the JSON unquoted, so a string age must be passed with its quotes, as the "x"
     * case below does.
     */
    private fun student(nickname: String, name: String = "张三", age: Any = 8) =
        """{"name":"$name","nickname":"$nickname","age":$age,"gender":"女","stage":"grade_3_4"}"""

    @Test
    fun newUserSignsInWithTheSentCodeAndMustCreateAStudent() {
        val phone = "13800000001"
        // The first sign-in tries a wrong code, so the page must stay on login with an error
        // toast.
        var s = signIn(phone, "000000")
        assertTrue(TestApp.server.log.any { it.contains("sms code for $phone: ${AccountRoutes.codes[phone]}") })
        assertTrue(s.contains("toast: 验证码错误"), s)
        assertEquals("pages/mp/login/login", TestApp.page)

        type("请输入验证码", AccountRoutes.codes[phone]!!)
        s = run("tap 登录")
        assertEquals("pages/mp/my/contact/edit", TestApp.page, s)
        run("back")
        // A new user has no student yet, so leaving the edit page is refused until one is added.
        assertEquals("pages/mp/my/contact/edit", TestApp.page) // forced: back is refused

        assertTrue(run("tap 新增").contains("toast: 请填写学生姓名"))
        fillStudent("小明", "明明", "121")
        // 121 is just past the allowed 1-120 range.
        assertTrue(run("tap 新增").contains("toast: 年龄需为1-120的数字"))
        type("请填写学生年龄", "9")
        run("tap 性别", "tap 男", "tap 学段", "tap 3-4年级")
        assertTrue(run("tap 新增").contains("toast: 成功"))
        s = run("wait 2500")
        assertEquals("pages/mp/my/my", TestApp.page, s)
        assertTrue(run("tab 2").contains("明明"))
        val uid = AccountRoutes.users.values.first { it.phone == phone }
        assertEquals(listOf("小明 9 男 grade_3_4"), uid.students.map { "${it.name} ${it.age} ${it.gender} ${it.stage}" })
        s = run("tab 0")
        // Age 9 shows as the coin count, and gender 男 picks the male avatar.
        assertTrue(s.contains("明明") && s.contains("src=/static/male-avatar.png") && s.contains("coin-count \"9\""), s)
    }

    @Test
    fun aFailedHeaderLoadDoesNotBlockTheNextOne() {
        user("13800000008", "小蓝", "小绿")
        signIn("13800000008")
        val token = uni.UNI9AC334B.state.token
        // With a refused token the header's load fails; the token is then restored to prove a
        // later load still works.
        uni.UNI9AC334B.state.token = "expired" // the header's student list request is refused
        run("tab 0")
        uni.UNI9AC334B.state.token = token
        run("tab 2", "tap 学员", "tap 小绿")
        val s = run("tab 0")
        assertTrue(s.contains("小绿") && s.contains("src=/static/female-avatar.png") && s.contains("coin-count \"8\""), s)
    }

    @Test
    fun studentsAreAddedEditedSwitchedAndLimitedToFive() {
        user("13800000002", "大壮")
        signIn("13800000002")
        assertEquals("pages/mp/my/my", TestApp.page)
        var s = run("tap 学员")
        assertEquals("pages/mp/my/contact/list", TestApp.page)

        run("tap 添加学生")
        fillStudent("李四", "A", "7")
        // "A" is one character, below the 2-8 nickname length.
        assertTrue(run("tap 新增").contains("toast: 昵称需为2-8位中英文"))
        type("请填写昵称", "小四")
        run("tap 新增", "wait 2500")
        s = run("show")
        assertEquals("pages/mp/my/contact/list", TestApp.page, s)
        assertTrue(s.contains("小四") && s.contains("大壮"), s)

        // Taps the edit icon that comes after 小四 in the screen text, so the first student's icon
        // is not the one tapped.
        s = run("tap ${num(s.substringAfter("小四"), "icon-edit.svg")}")
        assertTrue(s.contains("修改学员") && s.contains("value=李四"), s)
        type("请填写昵称", "四四")
        run("tap 更改", "wait 2500")
        s = run("tap 四四")
        assertTrue(s.contains("toast: 学员账号切换成功"), s)
        val sid = AccountRoutes.users.values.first { it.phone == "13800000002" }.students.first { it.nickname == "四四" }.sid
        assertEquals(sid, uni.UNI9AC334B.state.sid)
        assertTrue(run("tab 2").contains("四四"))

        // 大壮 and 四四 plus these three make five students, so the UI must refuse a sixth.
        for (n in listOf("三号", "四号", "五号")) api("POST", "/subaccounts", student(n), uni.UNI9AC334B.state.token)
        run("tap 学员")
        assertTrue(run("tap 添加学生").contains("toast: 最多只能添加5个学员账号"))
        assertEquals("pages/mp/my/contact/list", TestApp.page)
    }

    @Test
    fun pickModeSelectsOneStudentForTheReservation() {
        user("13800000003", "甲甲", "乙乙")
        signIn("13800000003")
        // Tapping 乙乙 after 甲甲 replaces the choice, so only one id stays selected.
        run("open /pages/mp/my/contact/list?type=pick", "tap 甲甲", "tap 乙乙")
        val sid = AccountRoutes.users.values.first { it.phone == "13800000003" }.students.first { it.nickname == "乙乙" }.sid
        assertEquals(listOf(sid), uni.UNI9AC334B.state.selectedContactIds.toList())
        run("tap 确定")
        assertEquals("pages/mp/my/my", TestApp.page)
    }

    @Test
    fun myTabOffersSupportTheDevPageAndLoginWhenLoggedOut() {
        user("13800000004", "小红")
        signIn("13800000004")
        var s = run("tab 2", "tap 联系客服")
        assertTrue(s.contains("客服电话"), s)
        s = run("tap ×")
        assertFalse(s.contains("客服电话"))
        val wrapper = num(s, "dev-trigger")
        // Four taps on the trigger do nothing; the fifth opens the dev page.
        repeat(4) { run("tap $wrapper") }
        assertEquals("pages/mp/my/my", TestApp.page)
        run("tap $wrapper")
        assertEquals("pages/dev/dev", TestApp.page)

        s = run("tab 2", "tap 退出登录")
        assertTrue(s.contains("toast: 已成功退出登录") && s.contains("未登录") && s.contains("\"登录\""), s)
        assertEquals("", uni.UNI9AC334B.state.token)
        assertEquals("", uni.UNI9AC334B.state.sid)
        assertFalse(run("tab 0").contains("小红"))
        run("tab 2", "tap 学员")
        assertEquals("pages/mp/login/login", TestApp.page)
    }

    @Test
    fun deletingTheAccountEndsAtTheSignInPage() {
        user("13800000005", "丙丙")
        signIn("13800000005")
        val bearer = uni.UNI9AC334B.state.token
        run("tab 2", "tap 设置", "tap 账户注销")
        val s = run("ok", "wait 1000")
        assertEquals("pages/mp/login/login", TestApp.page, s)
        assertEquals(listOf<String>(), AccountRoutes.users.values.first { it.phone == "13800000005" }.students.map { it.nickname })
        assertEquals("", uni.UNI9AC334B.state.token)
        // The bearer from before deletion must now be refused.
        assertEquals(401, api("GET", "/subaccounts", bearer = bearer).first)
    }

    @Test
    fun serverRefusesWrongCodesBadFieldsASixthStudentAndOthersStudents() {
        api("POST", "/api/v3/send-sms", """{"phoneNumber":"13800000006"}""")
        val code = AccountRoutes.codes["13800000006"]!!
        fun signin(c: String) = api("POST", "/api/v3/signin", """{"phoneNumber":"13800000006","passCode":"$c"}""").second["statusCode"].asInt
        // Picks a code certain to differ from the real one.
        assertEquals(400, signin(if (code == "123456") "654321" else "123456"))
        assertEquals(200, signin(code))
        assertEquals(400, signin(code)) // a code signs in once
        assertEquals(400, api("POST", "/api/v3/send-sms", """{"phoneNumber":"12345"}""").second["statusCode"].asInt)

        val bearer = user("13800000006", "一号", "二号", "三号", "四号")
        // Rejected in turn: a one-letter name, a one-letter nickname, age 0, age 121 and a
        // non-numeric age.
        for (bad in listOf(student("五号", name = "A"), student("A"), student("五号", age = 0), student("五号", age = 121), student("五号", age = "\"x\"")))
            assertEquals(400, api("POST", "/subaccounts", bad, bearer).first, bad)
        // Age 120 is the top of the range and becomes the fifth student.
        assertEquals(200, api("POST", "/subaccounts", student("五号", age = 120), bearer).first)
        val sixth = api("POST", "/subaccounts", student("六号"), bearer)
        assertEquals(400 to "最多只能添加5个学员账号", sixth.first to sixth.second["message"].asString)

        val list = api("GET", "/subaccounts", bearer = bearer).second["subaccounts"].asJsonArray
        val sid = list[0].asJsonObject["sid"].asString
        val other = user("13800000007")
        // Another user's token gets 404 rather than 403 for a student it does not own, in both
        // calls.
        assertEquals(404, api("POST", "/subaccounts/$sid/switch", bearer = other).first)
        assertEquals(404, api("DELETE", "/subaccounts/$sid", bearer = other).first)
        assertEquals(401, api("GET", "/subaccounts").first)
        // Switching returns the student's own bearer, which still lists all five of the parent's
        // students.
        val own = api("POST", "/subaccounts/$sid/switch", bearer = bearer).second["bearer"].asString
        assertEquals(5, api("GET", "/subaccounts", bearer = own).second["subaccounts"].asJsonArray.size())
    }
}
