/*
 * Keeps an offline copy of each scenario's files, with progress that survives restarts. Storage
 * holds one CacheStoreInfo record per scenario plus a list of their codes, and init restores them
 * once into a shared reactive list. checkAndUpdateIndex must run first for a scenario: it reuses
 * or refetches the file index, verifies local files by sha1 and sets the state. updateCache then
 * downloads what remains, chaining after any earlier run of that scenario, while
 * checkAndSaveSnapshot prunes finished files and saves periodically.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.env
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uts.Date
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.encodeURIComponent
import io.dcloud.uts.minus
import io.dcloud.uts.plus
import io.dcloud.uts.wrapUTSPromise
import kotlin.jvm.internal.Ref

// 离线缓存：每个场景一条 CacheStoreInfo（files 为尚未下载的文件），保存在 storage 中，重启后恢复
const val CACHE_SCENARIOS_KEY = "cache_scenarios"
const val CACHE_STORE_PREFIX = "cache_store_"
// 下载中每隔多久（毫秒）保存一次进度快照
const val CACHE_SAVE_INTERVAL = 1000

// 场景缓存的本地根目录：<assetsCachePath>/<场景>/<索引中的 path>
val assetsCachePath: String = env.USER_DATA_PATH + "assets"
/**
 * The one list every function here reads and changes. getCacheManagementState returns it as is.
 */
private val cacheManagementState = reactive(CacheManagementState(list = UTSArray()))
/**
 * Set on the first init call and reused by all later calls, so storage is read only once.
 */
private var cacheInitPromise: UTSPromise<Unit>? = null
/**
 * The latest updateCache run for each scenario code. The next run of that code waits for it.
 */
private val cacheRuns = Map<String, UTSPromise<Unit>>()

fun getCacheManagementState(): CacheManagementState {
    return cacheManagementState
}

fun getFilePath(scenarioCode: String, relPath: String): String {
    // For example, code "s1" and path "img/a.png" give assetsCachePath + "/s1/img/a.png".
    return assetsCachePath + "/" + scenarioCode + "/" + relPath
}

fun getFileUrl(scenarioCode: String, relPath: String): String {
    // The relative path is encoded to fit the query string, so "img/a b.png" becomes
    // "img%2Fa%20b.png".
    return config.BOWU_BASE_URL + "/scenarios/" + scenarioCode + "/cache/file?path=" + encodeURIComponent(relPath)
}

fun findCacheItem(scenarioCode: String): CacheStoreInfo? {
    return cacheManagementState.list.find(fun(item: CacheStoreInfo): Boolean {
        return item.scenario_code == scenarioCode
    })
}

/**
 * Writes the record first, then the code list taken from the whole in-memory list, so a newly
 * pushed item is listed too.
 */
fun saveCacheItem(item: CacheStoreInfo): UTSPromise<Unit> {
    return wrapUTSPromise(suspend {
        await(setStorage(CACHE_STORE_PREFIX + item.scenario_code, JSON.stringify(item)))
        await(setStorage(CACHE_SCENARIOS_KEY, cacheManagementState.list.map(fun(i: CacheStoreInfo): String { return i.scenario_code })))
    })
}

// 从 storage 恢复缓存列表（只读一次），返回已知的场景代码
fun init(): UTSPromise<UTSArray<String>> {
    if (cacheInitPromise == null) {
        cacheInitPromise = wrapUTSPromise(suspend {
            val codes = await(getStorage(CACHE_SCENARIOS_KEY))
            if (codes is UTSArray<*>) {
                for (code in codes) {
                    val text = await(getStorage(CACHE_STORE_PREFIX + code))
                    try {
                        // A missing or malformed record throws here and is only logged, so one bad
                        // record skips just its own code.
                        val info = JSON.cacheParseGson.fromJson<CacheStoreInfo>(text as String, CacheStoreInfoToken1().type)
                        // 上次运行中断的下载不再进行，视为暂停
                        if (info.state == "downloading") {
                            info.state = "paused"
                        }
                        if (findCacheItem(info.scenario_code) == null) {
                            cacheManagementState.list.push(reactive(info))
                        }
                    } catch (e: Throwable) {
                        console.error("[cache] 读取缓存记录失败:", code, e)
                    }
                }
            }
        })
    }
    return cacheInitPromise!!.then(fun(): UTSArray<String> {
        return cacheManagementState.list.map(fun(i: CacheStoreInfo): String { return i.scenario_code })
    })
}

// 索引有变化（crc64ecma 不同）时重新获取；随后按 sha1 校验本地文件，未通过的留在 files 中等待下载。返回索引是否更新
fun checkAndUpdateIndex(scenarioCode: String): UTSPromise<Boolean> {
    return wrapUTSPromise(suspend w@{
        // Waiting for init lets a restored record be found instead of a second one being created.
        await(init())
        var item = findCacheItem(scenarioCode)
        if (item != null && item.state == "downloading") {
            return@w false
        }
        val base = config.BOWU_BASE_URL + "/scenarios/" + scenarioCode + "/cache"
        val crc = await(request("GET", base + "/crc64ecma", null, GetIndexFileCrc64ecmaRequest1()))?.toString()
        val fileDir = assetsCachePath + "/" + scenarioCode
        val metaPath = fileDir + "/index.json"
        // A scenario with no record, or whose stored crc64ecma differs from the server's, counts
        // as updated.
        val updated = item == null || item.crc64ecma != crc
        var meta: CacheMetaFileType? = null
        if (!updated) {
            try {
                // The index saved by an earlier call is reused. A failed read leaves meta null and
                // falls through to a fresh fetch.
                meta = JSON.cacheParseGson.fromJson<CacheMetaFileType>((await(readFile(metaPath, "utf-8"))).data as String, CacheMetaFileTypeToken1().type)
            } catch (e: Throwable) {
                console.log("[cache] 本地索引不可读，重新获取:", metaPath)
            }
        }
        if (meta == null) {
            meta = await(request("GET", base + "/index", null, CacheMetaFileTypeToken2()))
            try {
                await(access(fileDir))
            } catch (e: Throwable) {
                // A rejected access means the folder is missing, so it is created before the index
                // is written into it.
                fs.mkdirSync(fileDir, true)
            }
            fs.writeFileSync(metaPath, JSON.stringify(meta), "utf-8")
        }
        val verifiedSize = Ref.ObjectRef<Number>()
        verifiedSize.element = 0
        val sha1Semaphore = Semaphore(4)
        await(UTSPromise.all(meta.files.map(fun(file: CacheFileItem): UTSPromise<Unit> {
            return wrapUTSPromise(suspend { checkCacheFileSha1(sha1Semaphore, fileDir, file, verifiedSize) })
        })))
        val pending = meta.files.filter(fun(f: CacheFileItem): Boolean { return !f.downloaded })
        val totalSize = meta.files.reduce(fun(sum: Number, f: CacheFileItem): Number { return sum + f.size }, 0 as Number)
        // For example, 0 pending files give completed, 3 pending with 2048 bytes verified give
        // paused, and 3 pending with nothing verified give idle.
        val state = if (pending.length == 0) "completed" else if (verifiedSize.element > 0) "paused" else "idle"
        if (item == null) {
            item = reactive(CacheStoreInfo(scenarioCode, meta.name, pending, UTSArray(), verifiedSize.element, state, totalSize, meta.files.length, crc))
            cacheManagementState.list.push(item)
        } else {
            item.name = meta.name
            item.files = pending
            item.verifiedSize = verifiedSize.element
            item.totalSize = totalSize
            item.totalFileCount = meta.files.length
            item.crc64ecma = crc
            item.state = state
        }
        await(saveCacheItem(item))
        return@w updated
    })
}

// 下载 files 中的文件；state 不再是 downloading（已暂停）时其余文件被跳过
fun updateCache(scenarioCode: String): UTSPromise<Unit> {
    val previous = cacheRuns.get(scenarioCode)
    val run = wrapUTSPromise(suspend w@{
        // 暂停后上一轮可能仍有文件在途，等它结束，免得同一文件计入两次
        if (previous != null) {
            // A failure of the previous run is ignored so that this run still starts.
            try {
                await(previous)
            } catch (e: Throwable) {}
        }
        // checkAndUpdateIndex must have created the record first; otherwise the run rejects.
        val item = findCacheItem(scenarioCode) ?: throw UTSError("没有场景的缓存索引: " + scenarioCode)
        val cacheItem = Ref.ObjectRef<CacheStoreInfo>()
        cacheItem.element = item
        val lastSaveTime = Ref.ObjectRef<Number>()
        lastSaveTime.element = Date.now()
        item.state = "downloading"
        // A copy, because item.files is reassigned while files finish.
        val fileList = item.files.slice(0)
        val semaphore = Semaphore(2)
        await(UTSPromise.all(fileList.map(fun(file: CacheFileItem): UTSPromise<Unit> {
            return wrapUTSPromise(suspend { downloadCacheFile(semaphore, cacheItem, file, fileList, scenarioCode, lastSaveTime, CACHE_SAVE_INTERVAL) })
        })))
        item.files = item.files.filter(fun(f: CacheFileItem): Boolean { return !f.downloaded })
        // Any other state set while the run was going, such as a pause, is kept.
        if (item.state == "downloading") {
            // 校验失败的文件留在 files 中，恢复下载时重新获取
            item.state = if (item.files.length == 0) "completed" else "paused"
        }
        await(saveCacheItem(item))
    })
    // Stored at once, before the run settles, so a call made right after this one waits for it.
    cacheRuns.set(scenarioCode, run)
    return run
}

// 移除已下载的文件；距上次保存超过 saveInterval 时保存快照
fun checkAndSaveSnapshot(lastSaveTime: Ref.ObjectRef<Number>, saveInterval: Number, scenarioCode: String): UTSPromise<Unit> {
    return wrapUTSPromise(suspend w@{
        val item = findCacheItem(scenarioCode) ?: return@w
        item.files = item.files.filter(fun(f: CacheFileItem): Boolean { return !f.downloaded })
        val now = Date.now()
        // For example, with an interval of 1000 and the last save at 5000, a time of 5600 skips
        // (600 < 1000), while 6200 saves and moves the mark to 6200.
        if (now - lastSaveTime.element < saveInterval) {
            return@w
        }
        lastSaveTime.element = now
        await(saveCacheItem(item))
    })
}
