/*
 * Holds the parts of a URL as separate non-null strings: protocol, host name, port, path, query,
 * fragment, user name and password.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class UrlParts (
    @JsonNotNull
    open var protocol: String,
    @JsonNotNull
    open var hostname: String,
    @JsonNotNull
    open var port: String,
    @JsonNotNull
    open var pathname: String,
    @JsonNotNull
    open var search: String,
    @JsonNotNull
    open var hash: String,
    @JsonNotNull
    open var username: String,
    @JsonNotNull
    open var password: String,
) : UTSObject()
