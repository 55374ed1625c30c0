/*
 * Holds the fields of an upgrade record: version name and code, download URL, details, app code
 * and a numeric upgrade flag, none of them nullable.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class UpgradeInfo (
    @JsonNotNull
    open var version_name: String,
    @JsonNotNull
    open var version_code: String,
    @JsonNotNull
    open var apk_url: String,
    @JsonNotNull
    open var details: String,
    @JsonNotNull
    open var app_code: String,
    @JsonNotNull
    open var is_upgrade: Number,
) : UTSObject()
