package uni.UNI9AC334B

import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.gson.reflect.TypeToken

/** The trip's context: chapter, save point, gold coins, codes and times (see fetchTripContext). */
fun getTripContext(tripId: String): UTSPromise<GetTripContextResponse> {
    return request("GET", config.BOWU_BASE_URL + "/tutor/trips/" + tripId + "/context", null, GetTripContextDeserialize1()).then(fun(res: GetTripContextResponse?): GetTripContextResponse {
        return res ?: throw UTSError("旅程不存在")
    })
}

/** The trip's artifacts by visit state (visited, visiting, unvisited, skipped), for the map. */
fun getTripArtifacts(tripId: String): UTSPromise<GetTripArtifactsResponse> {
    return request("GET", config.BOWU_BASE_URL + "/tutor/trips/" + tripId + "/artifacts", null, GetTripArtifactsDeserialize1()).then(fun(res: GetTripArtifactsResponse?): GetTripArtifactsResponse {
        return res ?: throw UTSError("旅程不存在")
    })
}

/** Reports the score of a question answered on the trip; the answer itself is not read. */
fun reportGameScore(tripId: String, report: ReportGameScoreRequest): UTSPromise<Any?> {
    return request("POST", config.BOWU_BASE_URL + "/tutor/trips/" + tripId + "/scores", report, object : TypeToken<Any?>() {})
}
