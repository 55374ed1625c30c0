package uni.UNI9AC334B

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts._uA
import io.dcloud.uts._uO
import io.dcloud.uts.await
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise

/**
 * Creates the trip of an enrollment (a purchased course, ICourse.id), or gets back the one the
 * student already has for it.
 */
fun createTrip(enrollmentId: Number): UTSPromise<CreateTripResponse?> {
    return request("POST", config.BOWU_BASE_URL + "/tutor/trips", _uO("enrollment_id" to enrollmentId), CreateTripDeserialize1())
}

/** The artifacts (relics) of a scenario: name, description, icon, where to find them. */
fun getArtifactsProfile(code: String): UTSPromise<UTSArray<Relic>> {
    return request("GET", config.BOWU_BASE_URL + "/scenarios/" + code + "/artifacts", null, GetArtifactsProfileDeserialize1()).then(fun(res: UTSArray<Relic>?): UTSArray<Relic> {
        return res ?: UTSArray<Relic>()
    })
}

/**
 * Starts or resumes the trip of the chosen course (apiCacheState.purchasedCourseDetail): sets
 * state.currentTripId and keeps the id under C_<sid>_<course id>, which the course tab reads. It
 * also loads what the trip plays: the scenario (speakers, chapters), its artifacts and the bind
 * (state.bind, whose scenario code names the speech cache). Another trip than the one the history
 * holds starts with an empty history. Resolves false without a course or trip.
 */
fun launchTrip(): UTSPromise<Boolean> {
    return wrapUTSPromise(suspend w@{
        val course = apiCacheState.purchasedCourseDetail ?: return@w false
        val trip = await(createTrip(course.id)) ?: return@w false
        if (trip.trip_id != state.currentTripId) {
            state.msgHistory = UTSArray() // another trip: its history starts afresh
        }
        state.currentTripId = trip.trip_id
        await(setStorageWithPrefix("C_", state.sid + "_" + course.id.toString(10), trip.trip_id))
        state.scenarios = _uA(await(getScenarioProfile(course.scenario_code)))
        state.currentScenarioIndex = 0
        state.artifacts = await(getArtifactsProfile(course.scenario_code))
        val student = state.subaccountList.find(fun(s: SubaccountInfo): Boolean { return s.sid == state.sid })
        storeBindInfo(BindInfoRes(museum_code = course.museum_code, session_id = "", uid = state.sid, name = student?.name ?: "", nickname = student?.nickname ?: "", age = student?.age ?: 0, scenarios = _uA(ScenarioItem(course.scenario_code, course.name))))
        return@w true
    })
}
