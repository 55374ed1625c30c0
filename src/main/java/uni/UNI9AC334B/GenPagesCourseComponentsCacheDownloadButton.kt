/*
 * Renders a download button for the offline cache of one scenario, tied by scenarioCode to an
 * entry in the shared cache management store. A local downloadState string (idle, downloading,
 * paused, completed) drives the button's colour, label and sub text. Progress, sizes and the dot
 * are computed from the store entry's verifiedSize, totalSize, totalFileCount and files. On mount,
 * initCacheInfo updates the index and picks the starting state; clicks go through a confirm modal
 * to doDownload, pauseDownload or resumeDownload, which also write the entry's own state field,
 * while a watchEffect emits progress events and detects completion.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.Math
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

/**
 * Parents reach the component through the three function properties, which read and write the
 * entries that __expose registers at the end of setup, so they hold values only once setup has
 * run.
 */
open class GenPagesCourseComponentsCacheDownloadButton(__ins: ComponentInternalInstance): VueComponent(__ins) {
    open var setState: (state: String) -> Unit
        get() {
            return unref(`$exposed`["setState"]) as (state: String) -> Unit
        }
        set(value) {
            setRefValue(`$exposed`, "setState", value)
        }
    open var getState: () -> String
        get() {
            return unref(`$exposed`["getState"]) as () -> String
        }
        set(value) {
            setRefValue(`$exposed`, "getState", value)
        }
    open var refresh: () -> UTSPromise<Unit>
        get() {
            return unref(`$exposed`["refresh"]) as () -> UTSPromise<Unit>
        }
        set(value) {
            setRefValue(`$exposed`, "refresh", value)
        }
    /**
     * Declared as a Number prop with default 50 and listed in propsNeedCastKeys; it is passed
     * straight through to PrimaryButton.
     */
    open var size: Number by `$props`
    /**
     * Required prop; it is the key matched against each store entry's scenario_code.
     */
    open var scenarioCode: String by `$props`
    companion object {
        var setup = fun(props: GenPagesCourseComponentsCacheDownloadButton, ctx: SetupContext): Any? {
            val __expose = ctx.expose
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesCourseComponentsCacheDownloadButton
            val _cache = __ins.renderCache
            fun emit(event: String, vararg args: Any?) {
                __ins.emit(event, *args)
            }
            // ========== 响应式状态 ==========
            val downloadState = ref<String>("idle") // idle, downloading, paused, completed
            val isLoading = ref<Boolean>(true)
            // ========== 计算属性（依赖 cacheManagement store） ==========
            val cacheItem = computed<CacheStoreInfo?>(fun(): CacheStoreInfo? {
                return getCacheManagementState().list.find(fun(item: CacheStoreInfo): Boolean {
                    return item.scenario_code == props.scenarioCode
                })
            })
            // Feeds both the button's disabled binding and the early return in handleClick.
            val loadingRef = computed<Boolean>(fun(): Boolean {
                return isLoading.value
            })
            val barColor = computed<String>(fun(): String {
                val state = downloadState.value;
                // Any state outside the three named ones, including a value passed to setState,
                // falls to the default gradient.
                return when(state){
                    "downloading" -> "linear-gradient(to right, #4A90E2, #5CA8F0)"
                    "paused" -> "linear-gradient(to right, #F5A623, #F8B84E)"
                    "completed" -> "linear-gradient(to right, #7ED321, #9FE656)"
                    else -> "linear-gradient(to right, #6EDACB, #B2F0BB)"
                }
            })
            val btnText = computed<String>(fun(): String {
                val state = downloadState.value;
                return when(state){
                    "downloading" -> "下载中..."
                    "paused" -> "已暂停"
                    "completed" -> "已完成"
                    else -> "缓存下载"
                }
            })
            // ========== 气泡和进度条 ==========
            val showDot = computed<Boolean>(fun(): Boolean {
                val item = cacheItem.value
                // The dot is hidden when there is no entry or it lists zero files, and otherwise
                // only shows in idle or paused.
                if (item == null || numberEquals(item.totalFileCount, 0)) 
                    return false
                return downloadState.value == "idle" || downloadState.value == "paused"
            })
            val progress = computed<Number>(fun(): Number {
                val item = cacheItem.value
                if (item == null || numberEquals(item.totalSize, 0)) 
                    return 0
                // Rounds down to a whole percent: verifiedSize 512 of totalSize 2048 gives 25, and
                // 2047 of 2048 gives 99, not 100.
                return Math.floor((item.verifiedSize / item.totalSize) * 100)
            })
            // ========== 文案 ==========
            val totalSizeRef = computed<Number>(fun(): Number {
                return cacheItem.value?.totalSize ?: 0
            })
            val verifiedSizeRef = computed<Number>(fun(): Number {
                return cacheItem.value?.verifiedSize ?: 0
            })
            val totalFileCountRef = computed<Number>(fun(): Number {
                return cacheItem.value?.totalFileCount ?: 0
            })
            val downloadedCount = computed<Number>(fun(): Number {
                val item = cacheItem.value
                if (item == null) 
                    return 0
                val listedDownloadedCount = item.files.filter(fun(f: CacheFileItem): Boolean {
                    return f.downloaded
                }).length
                // Files missing from the entry's files list count as downloaded: totalFileCount 10
                // with 4 listed, 1 of them downloaded, gives 6 + 1 = 7.
                return (item.totalFileCount - item.files.length) + listedDownloadedCount
            })
            fun formatSize(bytes: Number): String {
                // Zero and negative sizes both print as 0B.
                if (bytes <= 0) 
                    return "0B"
                val k: Number = 1024
                val sizes = _uA(
                    "B",
                    "KB",
                    "MB",
                    "GB"
                )
                var n: Number = bytes
                var idx: Number = 0
                // Divides by 1024 until the value is below 1024 or GB is reached: 1536 gives 1.5KB
                // and 5242880 gives 5.0MB, while sizes past GB stay in GB.
                while (n >= k && idx < sizes.length - 1) {
                    n = n / k
                    idx++
                }
                return n.toFixed(1) + sizes[idx]
            }
            val subText = computed<String>(fun(): String {
                if (downloadState.value == "idle") {
                    // In idle with an unknown total the subtitle is empty rather than "0B".
                    return if (numberEquals(totalSizeRef.value, 0)) "" else formatSize(totalSizeRef.value) + " · " + totalFileCountRef.value.toString(10) + "个文件"
                }
                if (downloadState.value == "completed") {
                    return "下载完成"
                }
                // Downloading and paused both land here, for example 1.5KB/3.0KB · 50%.
                return formatSize(verifiedSizeRef.value) + "/" + formatSize(totalSizeRef.value) + " · " + progress.value.toString(10) + "%"
            })
            // ========== 初始化：读取本地缓存 & 检查索引更新 ==========
            val initCacheInfo = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    try {
                        // 初始化并确保当前场景在列表中
                        val scenarioCodes = await(init())
                        // Adds the current scenario to the array that init returned if it is not
                        // already there.
                        if (!scenarioCodes.includes(props.scenarioCode)) {
                            scenarioCodes.push(props.scenarioCode)
                        }
                        // 1. 检查索引是否需要更新
                        console.log("[CacheBtn] 检查索引更新: " + props.scenarioCode)
                        val indexUpdated = await(checkAndUpdateIndex(props.scenarioCode))
                        console.log("[CacheBtn] 索引" + (if (indexUpdated) "有" else "无") + "更新")
                        // 2. 从 store 获取缓存信息
                        val info = getCacheManagementState().list.find(fun(item: CacheStoreInfo): Boolean {
                            return item.scenario_code == props.scenarioCode
                        })
                        if (info != null) {
                            // A full entry means completed; partial progress with files left means
                            // paused; files with nothing verified means idle; if no branch
                            // matches, downloadState keeps its current value.
                            if (info.verifiedSize > 0 && info.totalSize > 0 && info.verifiedSize >= info.totalSize) {
                                downloadState.value = "completed"
                            } else if (info.verifiedSize > 0 && info.files.length > 0) {
                                downloadState.value = "paused"
                            } else if (info.files.length > 0 && info.totalFileCount > 0) {
                                downloadState.value = "idle"
                            }
                        }
                        // Loading ends only after the index check, so the button stays disabled
                        // and clicks are ignored until then.
                        isLoading.value = false
                    } catch (initErr: Throwable) {
                        console.error("缓存初始化失败:", initErr)
                        // 降级：即使初始化失败，也尝试加载本地缓存
                        try {
                            val info = getCacheManagementState().list.find(fun(item: CacheStoreInfo): Boolean {
                                return item.scenario_code == props.scenarioCode
                            })
                            // The fallback only sets the state when the entry has files; loading
                            // ends either way, so the button answers clicks.
                            if (info != null && info.totalFileCount > 0) {
                                try {
                                    if (info.verifiedSize > 0 && info.totalSize > 0 && info.verifiedSize >= info.totalSize) {
                                        downloadState.value = "completed"
                                    } else if (info.verifiedSize > 0 && info.files.length > 0) {
                                        downloadState.value = "paused"
                                    } else {
                                        downloadState.value = "idle"
                                    }
                                } catch (_cacheErr: Throwable) {
                                    console.error("加载本地缓存失败:", _cacheErr)
                                }
                            }
                        } catch (_cacheErr: Throwable) {
                            console.error("加载本地缓存失败:", _cacheErr)
                        }
                        isLoading.value = false
                    }
                })
            }
            // 下载函数
            val doDownload = fun(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    val currentCacheItem = cacheItem.value
                    // These guards read the store entry's own state, not the local downloadState,
                    // so a download started elsewhere for the same entry also blocks this one.
                    if (currentCacheItem != null && currentCacheItem.state == "downloading") {
                        console.log("[CacheBtn] 下载已在进行中，不重复启动")
                        return@w
                    }
                    if (currentCacheItem != null && currentCacheItem.state == "completed") {
                        console.log("[CacheBtn] 下载已完成，无需重新下载")
                        return@w
                    }
                    try {
                        // The state is set before the await so the label changes at once and the
                        // watchEffect can spot completion while updateCache runs.
                        downloadState.value = "downloading"
                        emit("stateChange", "downloading")
                        await(updateCache(props.scenarioCode))
                        val item = cacheItem.value;
                        // pauseDownload writes paused onto the entry while updateCache is awaited;
                        // that flag is read here once the call returns.
                        if (item != null && item.state == "paused") {
                            downloadState.value = "paused"
                            emit("stateChange", "paused")
                            return@w
                        }
                        // Files still listed after updateCache mean an incomplete run, so the
                        // button goes to paused and a click offers to resume.
                        if (item != null && item.files.length > 0) {
                            console.log("[CacheBtn] 还有未下载文件:", item.files.length)
                            downloadState.value = "paused"
                            emit("stateChange", "paused")
                            return@w
                        }
                        if (downloadState.value == "completed") {
                            return@w // the progress watcher below has already reported it
                        }
                        downloadState.value = "completed"
                        emit("stateChange", "completed")
                        emit("downloadComplete")
                    } catch (error: Throwable) {
                        console.error("下载失败:", error)
                        // A failure lands in paused, so the next click offers to resume rather
                        // than start over.
                        downloadState.value = "paused"
                        emit("stateChange", "paused")
                        emit("downloadError", error)
                        showToast(ShowToastOptions(title = "下载失败: " + (error as UTSError).message, icon = "none"))
                    }
                })
            }
            val pauseDownload = fun(){
                val item = cacheItem.value
                if (item != null) {
                    // Writes the flag onto the shared store entry, which doDownload checks after
                    // its updateCache call returns.
                    item.state = "paused"
                }
                downloadState.value = "paused"
                emit("stateChange", "paused")
                console.log("[CacheBtn] 下载已暂停:", props.scenarioCode)
            }
            val resumeDownload = fun() {
                val item = cacheItem.value
                if (item != null) {
                    // Clears a paused flag left by pauseDownload; without this, doDownload would
                    // read paused right after updateCache and stop again.
                    item.state = "idle"
                }
                doDownload()
            }
            val handleClick = fun() {
                // Clicks are ignored while the initial cache check runs.
                if (loadingRef.value) {
                    return
                }
                // Completed and any other value have no branch, so clicking then does nothing;
                // each branch acts only when the modal is confirmed.
                when (downloadState.value) {
                    "downloading" -> showModal(ShowModalOptions(title = "确认暂停", content = "暂停下载后可以恢复，是否暂停？", success = fun(res: UniShowModalResult){
                        if (res.confirm) {
                            pauseDownload()
                        }
                    }
                    ))
                    "paused" -> showModal(ShowModalOptions(title = "确认恢复", content = "是否继续下载缓存？", success = fun(res: UniShowModalResult){
                        if (res.confirm) {
                            resumeDownload()
                        }
                    }
                    ))
                    "idle" -> showModal(ShowModalOptions(title = "确认下载", content = "即将下载缓存数据，是否继续？", success = fun(res: UniShowModalResult){
                        if (res.confirm) {
                            doDownload()
                        }
                    }
                    ))
                }
            }
            // ========== 进度变化时 emit ==========
            watchEffect(fun() {
                // Reruns whenever the entry, progress or downloadState it reads changes, and emits
                // progressUpdate each time an entry exists.
                val item = cacheItem.value
                if (item != null) {
                    // downloadedFiles is totalFileCount minus the files still listed: 10 total
                    // with 4 listed reports 6.
                    emit("progressUpdate", _uO(
                        "progress" to progress.value,
                        "downloadedSize" to item.verifiedSize,
                        "totalSize" to item.totalSize,
                        "downloadedFiles" to (item.totalFileCount - item.files.length),
                        "totalFiles" to item.totalFileCount
                    ))
                    // 全部文件下载完成
                    if (numberEquals(item.files.length, 0) && downloadState.value == "downloading" && item.totalFileCount > 0) {
                        downloadState.value = "completed"
                        emit("stateChange", "completed")
                        emit("downloadComplete")
                    }
                }
            })
            onMounted(fun() {
                // Not awaited; initCacheInfo catches its own errors and always clears isLoading.
                initCacheInfo()
            }
            )
            onUnmounted(fun() {
                val item = cacheItem.value
                // Unmounting only leaves a paused flag on the shared entry when it was
                // downloading.
                if (item != null && item.state == "downloading") {
                    item.state = "paused"
                }
            })
            // ========== 暴露 ==========
            __expose(_uM("setState" to fun(state: String) {
                downloadState.value = state
            }
            , "getState" to fun(): String {
                return downloadState.value
            }
            , "refresh" to initCacheInfo
            ))
            return fun(): Any? {
                val _component_PrimaryButton = resolveEasyComponent("PrimaryButton", GenComponentsPrimaryButtonPrimaryButtonClass)
                // PrimaryButton gets the computed colour, dot, sub text and progress, with
                // disabled bound to loading and clicks routed to handleClick; the slot shows
                // btnText.
                return _cV(_component_PrimaryButton, _uM("size" to _ctx.size, "bg-color" to barColor.value, "show-dot" to showDot.value, "sub-text" to subText.value, "sub-text-color" to "#FFD700", "progress" to progress.value, "disabled" to loadingRef.value, "onClick" to handleClick), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(
                        _tD(btnText.value)
                    )
                }
                ), "_" to 1), 8, _uA(
                    "size",
                    "bg-color",
                    "show-dot",
                    "sub-text",
                    "progress",
                    "disabled"
                ))
            }
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        /**
         * The four events this component emits through emit in setup.
         */
        var emits: Map<String, Any?> = _uM("stateChange" to null, "progressUpdate" to null, "downloadComplete" to null, "downloadError" to null)
        /**
         * scenarioCode must be supplied; size defaults to 50.
         */
        var props = _nP(_uM("size" to _uM("type" to "Number", "default" to 50), "scenarioCode" to _uM("type" to "String", "required" to true)))
        var propsNeedCastKeys = _uA(
            "size"
        )
        var components: Map<String, CreateVueComponent> = _uM()
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA())
        }
    }
}
