// Stand-in runtime: the app's configuration (name, ids, version) as the index registers it.
package io.dcloud.uniapp.appframe

open class AppConfig {
    open var name: String = ""
    open var appid: String = ""
    open var versionName: String = ""
    open var versionCode: String = ""
    open var uniCompilerVersion: String = ""
    companion object {
        var current: AppConfig? = null
    }
}
