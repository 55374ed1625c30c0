/*
 * Pairs a numeric session id with its course session; both are required in JSON.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class SessionEntry (
  @JsonNotNull
  var sessionId: Number,
  
  @JsonNotNull
  var session: ICourseSessions
) : UTSObject()
