/*
 * Groups a trip's artifact identifiers into four string arrays by visit state: visited, visiting,
 * unvisited and skipped.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

/**
 * 获取当前行程展品的接口的响应类型
 */
open class GetTripArtifactsResponse(
    visited: UTSArray<String>,
    visiting: UTSArray<String>,
    unvisited: UTSArray<String>,
    skipped: UTSArray<String>
) : UTSObject() {
    @JsonNotNull
    open var visited: UTSArray<String> = visited
    @JsonNotNull
    open var visiting: UTSArray<String> = visiting
    @JsonNotNull
    open var unvisited: UTSArray<String> = unvisited
    @JsonNotNull
    open var skipped: UTSArray<String> = skipped
    /**
     * All four arrays are required and non-null, set straight from the constructor; an empty array
     * means no artifact is in that state.
     */
    init
    {
        this.visited = visited
        this.visiting = visiting
        this.unvisited = unvisited
        this.skipped = skipped
    }
}
