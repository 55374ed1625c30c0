package uni.UNI9AC334B

import io.dcloud.uts.UTSPromise

/**
 * Points the app at the servers of [env] ("dev" or "prod") and stores the choice, which
 * initConfig restores at the next start.
 */
fun switchEnv(env: String): UTSPromise<Unit> {
    val c = envConfig(env)
    config.env = c.env
    config.AUTHING_API_BASE_URL = c.AUTHING_API_BASE_URL
    config.BOWU_BASE_URL = c.BOWU_BASE_URL
    config.BOWU_MANAGE_BASE_URL = c.BOWU_MANAGE_BASE_URL
    config.HELP_PAGE_URL = c.HELP_PAGE_URL
    return setStorage("env", env)
}
