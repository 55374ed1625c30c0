/*
 * Parses a URL string into protocol, user info, hostname, port, path, query and fragment, and can
 * first resolve a relative reference against a base given as a string or another URL. When
 * resolving, the base is parsed, merged with the reference by resolveUrl, rebuilt by buildUrl and
 * then parsed again. The query is held twice: as raw text in _search and as parsed entries in
 * searchParams. Edits made through searchParams call back through _onChange to rebuild _search.
 * The search and href setters refill the same searchParams object instead of replacing it.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.charAt
import io.dcloud.uts.compareTo
import io.dcloud.uts.includes
import io.dcloud.uts.inc
import io.dcloud.uts.indexOf
import io.dcloud.uts.lastIndexOf
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.split
import io.dcloud.uts.substring
import io.dcloud.uts.toLowerCase

/**
 * A string base is used as is. Any other non-null base is cast to URL and turned into a string.
 */
open class URL (url: String, base: Any? = null) {
    open var protocol: String = ""
    open var hostname: String = ""
    open var port: String = ""
    open var pathname: String = ""
    /**
     * Holds the query with its leading "?", or "" when there is none.
     */
    private var _search: String
    open var hash: String = ""
    open var username: String = ""
    open var password: String = ""
    /**
     * Assigned at the end of init, after parsing, so it must not be read before construction
     * finishes.
     */
    open lateinit var searchParams: URLSearchParams
    init {
        this.protocol = ""
        this.hostname = ""
        this.port = ""
        this.pathname = ""
        this._search = ""
        this.hash = ""
        this.username = ""
        this.password = ""
        var baseStr: String? = if (base != null) {
            if (UTSAndroid.`typeof`(base) == "string") {
                base as String
            } else {
                (base as URL).toString()
            }
        } else {
            null
        }
        var fullUrl = url
        if (baseStr != null) {
            if (!this.isAbsolute(url)) {
                val baseUrl = this.parseUrl(baseStr)
                val resolved = this.resolveUrl(baseUrl, url)
                fullUrl = this.buildUrl(resolved)
            }
        }
        // The resolved string is parsed again, so every field comes from the rebuilt text.
        val parts = this.parseUrl(fullUrl)
        this.protocol = parts.protocol
        this.hostname = parts.hostname
        this.port = parts.port
        this.pathname = parts.pathname
        this._search = parts.search
        this.hash = parts.hash
        this.username = parts.username
        this.password = parts.password
        this.searchParams = URLSearchParams(parts.search)
        // Set after the fields are filled, so that building searchParams from parts.search cannot
        // overwrite _search through the callback.
        this.searchParams._onChange = {
            this.syncSearchFromParams()
        }
    }
    private fun syncSearchFromParams() {
        val params = this.searchParams.toString()
        // An empty parameter list gives "" rather than a lone "?".
        this._search = if (params != "") {
            "?" + params
        } else {
            ""
        }
    }
    private fun isAbsolute(url: String): Boolean {
        // A scheme is a letter followed by letters, digits, "+", "." or "-", then a colon, matched
        // case-insensitively.
        val re = UTSRegExp("^[a-z][a-z0-9+.-]*:", "i")
        return re.test(url)
    }
    private fun parseUrl(input: String): UrlParts {
        var url = input
        val parts = UrlParts(
            protocol = "",
            hostname = "",
            port = "",
            pathname = "",
            search = "",
            hash = "",
            username = "",
            password = ""
        )
        val protocolRe = UTSRegExp("^([a-z][a-z0-9+.-]*):", "i")
        val protocolMatch = protocolRe.exec(url)
        if (protocolMatch != null) {
            parts.protocol = (protocolMatch.get(1) as String).toLowerCase() + ":"
            url = url.substring((protocolMatch.get(0) as String).length)
        }
        // An authority is read only when "//" follows the scheme, so "mailto:a@b" gives pathname
        // "a@b" and no hostname.
        if (url.startsWith("//")) {
            url = url.substring(2)
            var authorityEnd = url.indexOf("/")
            if (numberEquals(authorityEnd, -1)) {
                authorityEnd = url.length
            }
            var authority = url.substring(0, authorityEnd)
            url = url.substring(authorityEnd)
            // User info is split at the first "@", then at its first colon, so "u:p:q@h" gives
            // username "u" and password "p:q".
            val atIndex = authority.indexOf("@")
            if (!numberEquals(atIndex, -1)) {
                val userInfo = authority.substring(0, atIndex)
                val colonIndex = userInfo.indexOf(":")
                if (!numberEquals(colonIndex, -1)) {
                    parts.username = userInfo.substring(0, colonIndex)
                    parts.password = userInfo.substring(colonIndex + 1)
                } else {
                    parts.username = userInfo
                }
            }
            if (!numberEquals(atIndex, -1)) {
                authority = authority.substring(atIndex + 1)
            }
            val colonIndex = authority.lastIndexOf(":")
            // The port is split at the last colon unless that colon sits inside brackets. For
            // "[::1]:8080" the last colon is at index 5 and no "]" follows it, which gives
            // hostname "[::1]" and port "8080". For "[::1]" a "]" follows the last colon, so the
            // whole string becomes the hostname.
            if (!numberEquals(colonIndex, -1) && !authority.includes("]", colonIndex) && (!authority.startsWith("[") || !authority.endsWith("]"))) {
                parts.hostname = authority.substring(0, colonIndex)
                parts.port = authority.substring(colonIndex + 1)
            } else {
                parts.hostname = authority
            }
        }
        // The fragment is cut off before the query, so "/p#a?b" keeps "#a?b" as the hash and "/p"
        // as the path.
        val hashIndex = url.indexOf("#")
        if (!numberEquals(hashIndex, -1)) {
            parts.hash = url.substring(hashIndex)
            url = url.substring(0, hashIndex)
        }
        val searchIndex = url.indexOf("?")
        if (!numberEquals(searchIndex, -1)) {
            parts.search = url.substring(searchIndex)
            url = url.substring(0, searchIndex)
        }
        // An empty path is stored as "/", so the pathname is never empty after parsing.
        if (url == "") {
            parts.pathname = "/"
        } else {
            parts.pathname = url
        }
        return parts
    }
    private fun resolveUrl(base: UrlParts, relative: String): UrlParts {
        // Deep copy of the base parts through JSON
        val baseJson = JSON.stringify(base)
        // The JSON round trip gives a separate copy, so later edits to it leave the parsed base
        // untouched.
        val baseCopy = JSON.parse<UrlParts>(baseJson)!!
        val relParts = this.parseUrl(relative)
        if (relParts.protocol != "") {
            baseCopy.protocol = relParts.protocol
        }
        // A reference with its own host replaces the port and credentials too, even when those are
        // empty.
        if (relParts.hostname != "") {
            baseCopy.hostname = relParts.hostname
            baseCopy.port = relParts.port
            baseCopy.username = relParts.username
            baseCopy.password = relParts.password
        }
        // A reference that starts with "/" uses its own parsed pathname. This includes a
        // "//host/p" reference.
        if (relative.charAt(0) == "/") {
            baseCopy.pathname = relParts.pathname
        } else {
            // An empty relative string keeps the base pathname unchanged. A relative URL with a
            // scheme or host keeps its own parsed pathname.
            // A query-only or fragment-only reference also keeps it.
            if (relative != "" && relParts.protocol == "" && relParts.hostname == "" && !relative.startsWith("?") && !relative.startsWith("#")) {
                // Empty segments are dropped, so repeated slashes collapse.
                val baseSegments = baseCopy.pathname.split("/").filter { segment -> segment != "" }
                val relSegments = relParts.pathname.split("/").filter { segment -> segment != "" }
                // A base that does not end in "/" loses its last segment. For base "/a/b/c" and
                // reference "../d", [a,b,c] becomes [a,b], ".." pops it to [a], and pushing "d"
                // gives "/a/d".
                if (baseSegments.length > 0 && !baseCopy.pathname.endsWith("/")) {
                    baseSegments.pop()
                }
                var i: Number = 0
                while (i < relSegments.length) {
                    val segment = relSegments.get(i)
                    if (segment == "..") {
                        // A ".." beyond the root is ignored rather than failing.
                        if (baseSegments.length > 0) {
                            baseSegments.pop()
                        }
                    } else {
                        if (segment != ".") {
                            baseSegments.push(segment)
                        }
                    }
                    i++
                }
                baseCopy.pathname = "/" + baseSegments.join("/")
            }
        }
        // A non-empty reference replaces the base's fragment, and its query too unless it is
        // fragment-only.
        if (relative != "" && !relative.startsWith("#")) {
            baseCopy.search = relParts.search
        }
        if (relative != "") {
            baseCopy.hash = relParts.hash
        }
        return baseCopy
    }
    /**
     * Rebuilds a string from parts in the form that parseUrl reads back.
     */
    private fun buildUrl(components: UrlParts): String {
        var url = ""
        if (components.protocol != "") {
            // A protocol is always followed by "//", even for schemes that had no authority.
            url = components.protocol + "//"
        }
        if (components.username != "") {
            url += components.username
            if (components.password != "") {
                url += ":" + components.password
            }
            url += "@"
        }
        if (components.hostname != "") {
            url += components.hostname
            if (components.port != "") {
                url += ":" + components.port
            }
        }
        if (components.pathname == "") {
            url += "/"
        } else {
            url += components.pathname
        }
        if (components.search != "") {
            url += components.search
        }
        if (components.hash != "") {
            url += components.hash
        }
        return url
    }
    open var href: String
        get() {
            // Built by toString, so the username and password are not included.
            return toString()
        }
        set(value) {
            val parts = this.parseUrl(value)
            this.protocol = parts.protocol
            this.hostname = parts.hostname
            this.port = parts.port
            this.pathname = parts.pathname
            this._search = parts.search
            this.hash = parts.hash
            this.username = parts.username
            this.password = parts.password
            // The existing searchParams is cleared and refilled instead of replaced, so the
            // _onChange callback set in init stays attached.
            this.searchParams._entries.clear()
            val newParams = URLSearchParams(parts.search)
            val keys = newParams.keys()
            var i: Number = 0
            while (i < keys.length) {
                val key = keys.get(i)
                // Each value stored under a key is appended in order, so repeated keys keep all
                // their values.
                val values = newParams._entries.get(key)
                if (values != null) {
                    var j: Number = 0
                    while (j < values.length) {
                        this.searchParams.append(key, values.get(j))
                        j++
                    }
                }
                i++
            }
        }
    open val origin: String
        get() {
            // Contains only the scheme, host and port, never the user info.
            var result = this.protocol + "//"
            result += this.hostname
            if (this.port != "") {
                result += ":" + this.port
            }
            return result
        }
    open var host: String
        get() {
            if (this.port != "") {
                return this.hostname + ":" + this.port
            }
            return this.hostname
        }
        set(value) {
            // Splits at the last colon. Input with no colon clears the port.
            val colonIndex = value.lastIndexOf(":")
            if (!numberEquals(colonIndex, -1)) {
                this.hostname = value.substring(0, colonIndex)
                this.port = value.substring(colonIndex + 1)
            } else {
                this.hostname = value
                this.port = ""
            }
        }
    open var search: String
        get() {
            return this._search
        }
        set(value) {
            // Stored exactly as given, so callers must include the leading "?" themselves.
            this._search = value
            this.searchParams._entries.clear()
            val newParams = URLSearchParams(value)
            val keys = newParams.keys()
            var i: Number = 0
            while (i < keys.length) {
                val key = keys.get(i)
                val values = newParams._entries.get(key)
                if (values != null) {
                    var j: Number = 0
                    while (j < values.length) {
                        this.searchParams.append(key, values.get(j))
                        j++
                    }
                }
                i++
            }
        }
    override fun toString(): String {
        // The query comes from _search, which tracks searchParams through the change callback.
        return this.origin + this.pathname + this._search + this.hash
    }
}
