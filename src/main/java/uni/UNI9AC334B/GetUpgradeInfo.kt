package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.getAppBaseInfo
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.wrapUTSPromise

// 升级信息的本地缓存，供下次启动时先行展示
const val UPGRADE_CACHE_KEY = "upgrade_info"

/**
 * The latest version's upgrade info for this app's version (is_upgrade 0 = latest, 1 = forced,
 * 2 = optional), also stored under UPGRADE_CACHE_KEY. Resolves null when it cannot be fetched.
 */
fun getUpgradeInfo(): UTSPromise<UpgradeInfo?> {
    return wrapUTSPromise(suspend w@{
        try {
            val versionCode = getAppBaseInfo(null).appVersionCode ?: ""
            val info = await(request("GET", config.BOWU_BASE_URL + "/app/upgrade?version_code=" + versionCode, null, GetUpgradeInfoDeserialize1()))
            if (info != null) {
                await(setStorage(UPGRADE_CACHE_KEY, JSON.stringify(info)))
            }
            return@w info
        } catch (e: Throwable) {
            console.error("获取升级信息失败", e)
            return@w null
        }
    })
}
