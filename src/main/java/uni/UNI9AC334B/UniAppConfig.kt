/*
 * Supplies the application's fixed name, app id and version details to the app framework by
 * overriding its configuration properties.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.appframe.AppConfig

/**
 * 应用配置
 */
open class UniAppConfig : AppConfig() {
    override var name: String = "示例应用"
    override var appid: String = "__UNI__XXXXXXX"
    override var versionName: String = "1.0.9"
    override var versionCode: String = "109"
    override var uniCompilerVersion: String = "5.04"
}
