/*
 * Backs an app-upgrade dialog page: it shows the latest version and its release notes, downloads
 * the APK with a progress bar, keeps the file under a cache name derived from its URL, and hands
 * it to the installer. All logic lives in the companion's setup closure. Its refs drive rendering,
 * while plain variables hold the download URL, the forced-upgrade flag, a cached APK path and the
 * live download task. On mount, initUpgradeInfo applies stored info and then freshly fetched info
 * through setInfo, which also looks for an APK already cached for that URL. Tapping update runs
 * startDownload, which either installs the cached file or downloads it, moves it into the cache
 * with moveApkToCache and installs it through installApkFromPath, and a forced upgrade blocks
 * closing by overlay tap or back key.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.closeDialogPage as uni_closeDialogPage
import io.dcloud.uniapp.extapi.downloadFile as uni_downloadFile
import io.dcloud.uniapp.extapi.env
import io.dcloud.uniapp.extapi.getFileSystemManager as uni_getFileSystemManager
import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.installApk as uni_installApk
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.OnBackPressOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onBackPress
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue._cC
import io.dcloud.uniapp.vue._cE
import io.dcloud.uniapp.vue._nCS
import io.dcloud.uniapp.vue._nP
import io.dcloud.uniapp.vue._pS
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.ref
import io.dcloud.uniapp.vue.shared._nS
import io.dcloud.uniapp.vue.shared._tD
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.TextEncoder
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts._uA
import io.dcloud.uts._uM
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.toString
import io.dcloud.uts.wrapUTSPromise

import uts.sdk.modules.DCloudUniInstallApk.InstallApkFail
import uts.sdk.modules.DCloudUniInstallApk.InstallApkOptions
import uts.sdk.modules.DCloudUniInstallApk.InstallApkSuccess
import uts.sdk.modules.DCloudUniNetwork.DownloadFileFail
import uts.sdk.modules.DCloudUniNetwork.DownloadFileOptions
import uts.sdk.modules.DCloudUniNetwork.DownloadFileSuccess
import uts.sdk.modules.DCloudUniNetwork.DownloadTask
import uts.sdk.modules.DCloudUniNetwork.OnProgressDownloadResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniShowLoading.ShowLoadingOptions

/**
 * Dialog page class whose instance only forwards construction to Page; state and behaviour are
 * created by the companion's setup function.
 */
open class GenPagesUpgradeUpgrade : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {
    }
    companion object {
        /**
         * Runs for each page instance and returns the render function; every closure below shares
         * the local refs and variables declared here, so they belong to that page instance only.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesUpgradeUpgrade) -> Any? = fun(__props): Any? {
            // The non-null assertion requires setup to run during component setup, where a current
            // instance exists.
            val currentInstance = getCurrentInstance()!!;
            val _ctx = currentInstance.proxy as GenPagesUpgradeUpgrade;
            val _cache = currentInstance.renderCache;
            // Reactive state read by the render function: version and updateInfo come from
            // setInfo, isDownloading guards startDownload and swaps the footer for the progress
            // bar, downloadProgress holds the percentage from the download task, and
            // isLatestVersion selects the "latest" texts and the single OK button.
            val version: Ref<String> = ref("");
            val updateInfo: Ref<String> = ref("");
            val isDownloading: Ref<Boolean> = ref(false);
            val downloadProgress: Ref<Number> = ref<Number>(0);
            val isLatestVersion: Ref<Boolean> = ref(false);
            // 添加保存下载链接和强制升级标识
            var apkUrl: String = "";
            // Plain variable, not a ref: setInfo sets it when is_upgrade equals 1, and
            // onOverlayClick, onBackPress and the footer read it; the footer sees a new value on
            // the next re-render caused by a ref change, and setInfo writes refs in the same pass.
            var isForceUpgrade: Boolean = false;
            // Path of an APK already cached for the current apkUrl, or empty; when non-empty,
            // startDownload skips the network and installs directly, and setInfo clears it when
            // the new URL has no cached file.
            var cachedApkPath: String = "";
            // 保存下载任务对象
            var downloadTask: DownloadTask? = null;

            // 提取安装APK的公共方法
            val installApkFromPath = fun(apkPath: String){
                // The mask blocks taps while the installer runs; both the success and fail
                // callbacks hide the loading, clear isDownloading and drop the task reference, so
                // the update button can be used again whatever the outcome.
                uni_showLoading(ShowLoadingOptions(title = "安装中...", mask = true));
                uni_installApk(InstallApkOptions(filePath = apkPath, success = fun(success: InstallApkSuccess){
                    console.log("APK安装成功:", success);
                    uni_hideLoading(null);
                    // 安装完成后重置下载状态
                    isDownloading.value = false;
                    // 重置下载任务引用
                    downloadTask = null;
                }
                , fail = fun(fail: InstallApkFail){
                    console.error("APK安装失败:", fail);
                    uni_showToast(ShowToastOptions(title = "安装失败: " + fail.errMsg, icon = "none"));
                    uni_hideLoading(null);
                    // 安装失败也要重置状态
                    isDownloading.value = false;
                    // 重置下载任务引用
                    downloadTask = null;
                }
                ));
            }

            // 缓存APK到本地存储
            val moveApkToCache = fun(tempFilePath: String, downloadUrl: String): UTSPromise<Unit> {
                // The cache name depends only on the URL: the URL is UTF-8 encoded, passed to md5
                // and hex-encoded by uint8ArrayToHex, giving CACHE_PATH + "apk/" + hex + ".apk",
                // so the same URL always maps to the same file. Errors from the file steps are
                // caught inside, so callers do not need to await this promise.
                return wrapUTSPromise(suspend w@{
                    val encoder = TextEncoder();
                    val uint8Array = encoder.encode(downloadUrl);
                    // 使用MD5计算哈希值
                    val hash = md5(uint8Array);
                    val fileHash = uint8ArrayToHex(hash);
                    val cacheDir = "${env.CACHE_PATH}apk/";
                    // 目标缓存路径
                    val cachedPath = "${cacheDir}${fileHash}.apk";
                    val tmpCachedPath = "${cacheDir}${fileHash}.tmp";

                    // 确保缓存目录存在
                    val fs = uni_getFileSystemManager();
                    try {
                        // A failure here, such as the directory already existing, is ignored; a
                        // real problem with the directory surfaces later in the rename step and is
                        // handled there.
                        fs.mkdirSync(cacheDir, true);
                    } catch (e: Throwable) {}

                    // 检查是否已存在缓存文件，如果已存在直接使用
                    try {
                        // A resolved access means an APK for this URL is already cached, so that
                        // file is installed and the new download is left in place; a rejection
                        // falls through to moving the download.
                        await(access(cachedPath));
                        console.log("APK已缓存:", cachedPath);
                        cachedApkPath = cachedPath;
                        installApkFromPath(cachedPath);
                        return@w;
                    } catch (e: Throwable) {}

                    // 移动文件到缓存目录 - 使用异步rename操作
                    try {
                        // 先移动到临时文件
                        await(rename(tempFilePath, tmpCachedPath));
                        // 再重命名为最终文件
                        await(rename(tmpCachedPath, cachedPath));
                        console.log("APK缓存成功:", cachedPath);
                        // Recording the path lets a later startDownload on the same page install
                        // without downloading again.
                        cachedApkPath = cachedPath;
                        installApkFromPath(cachedPath);
                    } catch (error: Throwable) {
                        // If either rename rejects, the download's temp path is installed instead,
                        // so a failed cache step does not stop the upgrade; cachedApkPath keeps
                        // its earlier value in this case.
                        console.error("缓存APK失败:", error);
                        // 缓存失败仍使用临时文件
                        installApkFromPath(tempFilePath);
                    }
                });
            }

            // 获取已缓存的APK文件路径（根据URL）
            val getCachedApkPath = fun(downloadUrl: String?): UTSPromise<String?> {
                // Resolves to the cache file path for the URL when that file exists, else null; a
                // null or empty URL resolves to null without touching the file system.
                return wrapUTSPromise(suspend w@{
                    if (downloadUrl == null || downloadUrl.length == 0) {
                        return@w null;
                    }
                    val encoder = TextEncoder();
                    val uint8Array = encoder.encode(downloadUrl);
                    // 使用MD5计算哈希值
                    val hash = md5(uint8Array);
                    // Same URL-to-name derivation as moveApkToCache; the two must stay identical,
                    // or lookups would never find the files moveApkToCache writes.
                    val fileHash = uint8ArrayToHex(hash);
                    val cacheDir = "${env.CACHE_PATH}apk/";
                    val cachedPath = "${cacheDir}${fileHash}.apk";

                    // 检查文件是否存在
                    val fs = uni_getFileSystemManager();
                    try {
                        await(access(cachedPath));
                        // access resolving means the file exists; any rejection is treated as "not
                        // cached" and yields null.
                        return@w cachedPath;
                    } catch (error: Throwable) {
                        return@w null;
                    }
                });
            }

            // 设置升级信息并检查本地缓存
            val setInfo = fun(info: UpgradeInfo?): UTSPromise<Unit> {
                // Null info, as when stored data is absent or unparseable, changes nothing.
                // Otherwise it copies the display fields and the URL, then derives both flags from
                // is_upgrade: 1 makes the upgrade forced, 0 marks the app as latest, and any other
                // value leaves both false, which shows the optional-update buttons.
                return wrapUTSPromise(suspend w@{
                    if (info == null) {
                        return@w;
                    }
                    version.value = info.version_name;
                    updateInfo.value = info.details;
                    apkUrl = info.apk_url;
                    isForceUpgrade = numberEquals(info.is_upgrade, 1);

                    // 检查是否已缓存该版本APK
                    // 未缓存时清空（缓存信息与最新信息可能不同）
                    val cachedPath = await(getCachedApkPath(info.apk_url));
                    // The path is overwritten even when nothing is cached, so a path found for an
                    // earlier URL cannot be installed for the new info.
                    cachedApkPath = cachedPath ?: "";

                    // 检查是否为最新版本
                    isLatestVersion.value = numberEquals(info.is_upgrade, 0);
                });
            }

            // 初始化升级信息
            val initUpgradeInfo = fun(): UTSPromise<Unit> {
                // Stored info is applied first so the dialog has content at once, then
                // getUpgradeInfo is awaited and its result applied over it; a null result keeps
                // the stored values because setInfo ignores null.
                return wrapUTSPromise(suspend w@{
                    // 先从本地缓存中取
                    val cachedInfoData = await(getStorage(UPGRADE_CACHE_KEY));
                    var cachedInfo: UpgradeInfo? = null;
                    if (cachedInfoData != null) {
                        try {
                            when {
                                // Storage may return a string or an already decoded value. The
                                // non-string branch round-trips it through JSON.stringify so
                                // JSON.parse can produce a typed UpgradeInfo; for example, a
                                // stored object becomes a JSON string and then an UpgradeInfo.
                                UTSAndroid.`typeof`(cachedInfoData) == "string" -> cachedInfo = JSON.parse<UpgradeInfo>(cachedInfoData as String);
                                else -> {
                                    val stringData = JSON.stringify(cachedInfoData);
                                    cachedInfo = JSON.parse<UpgradeInfo>(stringData);
                                }
                            }
                        } catch (e: Throwable) {
                            // A conversion failure is only logged; cachedInfo stays null, so the
                            // first setInfo call does nothing.
                            console.log("【Error】数据转换错误: 源数据：", cachedInfoData, "错误信息:", e);
                        }
                    }
                    await(setInfo(cachedInfo));
                    // 再获取最新的升级信息
                    val info = await(getUpgradeInfo());
                    await(setInfo(info));
                });
            }

            // isDownloading is set before the cache check, so a second tap during an install or
            // download only shows a toast. Every path that ends the attempt must clear it:
            // installApkFromPath's callbacks do, and so do the download's fail and non-200
            // branches.
            val startDownload = fun(){
                if (isDownloading.value) {
                    uni_showToast(ShowToastOptions(title = "正在下载中...", icon = "none"));
                    return;
                }
                isDownloading.value = true;
                downloadProgress.value = 0;
                // 如果已有缓存，直接使用
                if (cachedApkPath.length > 0) {
                    // The cached file found by setInfo or by an earlier download is installed
                    // directly, without a network request.
                    installApkFromPath(cachedApkPath);
                    return;
                }
                // The task is stored so closeDialog can abort it and so the progress listener can
                // be attached right after this call.
                downloadTask = uni_downloadFile(DownloadFileOptions(url = apkUrl, success = fun(success: DownloadFileSuccess){
                    // With status 200, the temp file is handed to moveApkToCache without awaiting;
                    // that promise handles its own errors and always ends in installApkFromPath.
                    console.log("APK下载成功:", success.tempFilePath);
                    // A completed transfer can still carry an error status; for example,
                    // statusCode 404 shows "下载失败，状态码: 404" and clears isDownloading without
                    // caching or installing.
                    if (!numberEquals(success.statusCode, 200)) {
                        uni_showToast(ShowToastOptions(title = "下载失败，状态码: " + success.statusCode.toString(10), icon = "none"));
                        isDownloading.value = false;
                        return;
                    }
                    // 移动文件到缓存目录
                    moveApkToCache(success.tempFilePath, apkUrl);
                }
                , fail = fun(fail: DownloadFileFail){
                    console.error("APK下载失败:", fail);
                    uni_showToast(ShowToastOptions(title = "下载失败，请检查网络", icon = "none"));
                    isDownloading.value = false;
                    // 重置下载任务引用
                    downloadTask = null;
                }
                ));
                // The null check only satisfies the nullable type, since the task was just
                // assigned. The reported progress is used as a percentage as is: 45 gives a bar
                // width of "45%" and the text "下载中 45%".
                downloadTask?.onProgressUpdate(fun(result: OnProgressDownloadResult){
                    // 直接使用返回的progress值
                    downloadProgress.value = result.progress;
                    console.log("下载进度:", result.progress, "%");
                });
            }

            // 关闭弹窗，取消下载任务
            val closeDialog = fun(){
                // 取消当前下载任务
                if (downloadTask != null) {
                    (downloadTask as DownloadTask).abort();
                    // Clearing the reference after aborting means a second closeDialog call does
                    // not abort the same task again.
                    downloadTask = null;
                }
                // Closes this dialog page whether or not a download was running.
                uni_closeDialogPage(null);
            }

            // Bound to the full-screen overlay; the dialog box's own click handler stops
            // propagation, so only taps outside the box reach here, and only a non-forced dialog
            // closes.
            val onOverlayClick = fun(){
                // 非强制升级时可关闭
                if (!isForceUpgrade) {
                    closeDialog();
                }
            }
            // Click handler of both update buttons.
            val onDownloadClick = fun(){
                startDownload();
            }
            // 页面加载时初始化升级信息
            onMounted(fun(){
                // The returned promise is not awaited; the refs it sets update the view as they
                // change.
                initUpgradeInfo();
            });
            // 强制升级时拦截返回键
            onBackPress(fun(options: OnBackPressOptions): Boolean? {
                // In uni-app, returning true consumes the back key, so a forced upgrade cannot be
                // dismissed with back, while false lets the page close normally.
                return isForceUpgrade;
            });
            // The render function runs again when a ref it reads changes; isLatestVersion picks
            // the header texts, and the version line and release notes appear only for a new
            // version.
            return fun(): Any? {
                // Outer overlay; its click handler closes only non-forced dialogs.
                return _cE("view", _uM("class" to "upgrade-overlay", "onClick" to onOverlayClick), _uA(
                    _cE("view", _uM("class" to "upgrade-wrapper"), _uA(
                        _cE("view", _uM("class" to "upgrade-green-bg"), _uA(
                            _cE("text", _uM("class" to "upgrade-green-text"), _tD(if (isLatestVersion.value) {
                                "已是最新版本"
                            } else {
                                "检测到新版本"
                            }), 1)
                        )),
                        _cE("image", _uM("class" to "upgrade-side-image", "src" to "/static/images/upgrade/upgrade-ll.png", "mode" to "aspectFill")),
                        _cE("view", _uM("class" to "upgrade-dialog", "onClick" to withModifiers({  }, _uA(
                            "stop"
                        ))), _uA(
                            _cE("view", _uM("class" to "upgrade-header"), _uA(
                                _cE("text", _uM("class" to "upgrade-title"), _tD(if (isLatestVersion.value) {
                                    "已是最新版"
                                } else {
                                    "发现新版本"
                                }), 1),
                                if (isTrue(!isLatestVersion.value)) {
                                    // The version line is shown only when a new version is
                                    // available; otherwise nothing is shown in its place.
                                    _cE("text", _uM("key" to 0, "class" to "upgrade-version"), "版本号：" + _tD(version.value), 1)
                                } else {
                                    _cC("v-if", true)
                                }
                            )),
                            if (isTrue(!isLatestVersion.value)) {
                                _cE("view", _uM("key" to 0, "class" to "upgrade-content"), _uA(
                                    _cE("text", _uM("class" to "upgrade-desc"), _tD(updateInfo.value), 1),
                                    if (isTrue(isDownloading.value)) {
                                        // Shown while downloading or installing; the bar width is
                                        // downloadProgress followed by "%", so it reads 0% right
                                        // after startDownload and stays there for an install from
                                        // the cache, which reports no progress.
                                        _cE("view", _uM("key" to 0, "class" to "progress-wrapper"), _uA(
                                            _cE("view", _uM("class" to "progress-bg"), _uA(
                                                _cE("view", _uM("class" to "progress-bar", "style" to _nS(_uM("width" to downloadProgress.value + "%"))), null, 4)
                                            )),
                                            _cE("text", _uM("class" to "progress-text"), "下载中 " + _tD(downloadProgress.value) + "%", 1)
                                        ))
                                    } else {
                                        _cC("v-if", true)
                                    }
                                ))
                            } else {
                                _cC("v-if", true)
                            },
                            if (isTrue(!isDownloading.value)) {
                                // The footer appears only when not downloading, in one of three
                                // layouts: a single OK button for the latest version, "later" and
                                // "update" buttons for an optional upgrade, and a single update
                                // button for a forced one.
                                _cE("view", _uM("key" to 1, "class" to "upgrade-footer"), _uA(
                                    if (isTrue(isLatestVersion.value)) {
                                        _cE("view", _uM("key" to 0, "class" to "btn-group single"), _uA(
                                            _cE("button", _uM("class" to "upgrade-btn confirm", "onClick" to closeDialog), " 好的 ")
                                        ))
                                    } else {
                                        // isForceUpgrade is a plain Boolean, so unref returns it
                                        // unchanged; this branch follows its value on the next
                                        // ref-driven re-render.
                                        if (isTrue(!unref(isForceUpgrade))) {
                                            _cE("view", _uM("key" to 1, "class" to "btn-group"), _uA(
                                                _cE("button", _uM("class" to "upgrade-btn cancel", "onClick" to closeDialog, "disabled" to isDownloading.value), " 稍后更新 ", 8, _uA(
                                                    "disabled"
                                                )),
                                                _cE("button", _uM("class" to "upgrade-btn confirm", "onClick" to onDownloadClick, "disabled" to isDownloading.value), _tD(if (isDownloading.value) {
                                                    "下载中 " + downloadProgress.value.toString(10) + "%"
                                                } else {
                                                    "立即更新"
                                                }), 9, _uA(
                                                    "disabled"
                                                ))
                                            ))
                                        } else {
                                            // Forced upgrade: there is no way to postpone, only
                                            // the update button.
                                            _cE("view", _uM("key" to 2, "class" to "btn-group single"), _uA(
                                                _cE("button", _uM("class" to "upgrade-btn confirm", "onClick" to onDownloadClick, "disabled" to isDownloading.value), _tD(if (isDownloading.value) {
                                                    "下载中 " + downloadProgress.value.toString(10) + "%"
                                                } else {
                                                    "立即更新"
                                                }), 9, _uA(
                                                    "disabled"
                                                ))
                                            ))
                                        }
                                    }
                                ))
                            } else {
                                _cC("v-if", true)
                            }
                        ), 8, _uA(
                            "onClick"
                        ))
                    ))
                ))
            }
        }
        /**
         * Style sheet built once, on first access, from styles0, and reused afterwards.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ))
        }
        /**
         * Builds a new map on each read. Entries such as btn-group and upgrade-btn hold variants
         * keyed by "", ".single", ".btn-group.single ", ".cancel" and ".confirm" rather than a
         * single rule, and a font-face entry is included as well.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM("upgrade-overlay" to _pS(_uM("width" to "100%", "height" to "100%", "backgroundColor" to "rgba(0,0,0,0.6)", "display" to "flex", "justifyContent" to "center", "alignItems" to "center", "paddingTop" to 40, "paddingRight" to 40, "paddingBottom" to 40, "paddingLeft" to 40)), "upgrade-wrapper" to _pS(_uM("width" to "100%", "maxWidth" to 320, "position" to "relative", "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "paddingTop" to 80)), "upgrade-green-bg" to _pS(_uM("position" to "absolute", "top" to 40, "left" to 24, "right" to 24, "height" to 80, "backgroundColor" to "#81E1C5", "borderTopLeftRadius" to 16, "borderTopRightRadius" to 16, "borderBottomRightRadius" to 0, "borderBottomLeftRadius" to 0, "display" to "flex", "flexDirection" to "row", "justifyContent" to "flex-start", "alignItems" to "center", "paddingLeft" to 16, "paddingRight" to 16, "zIndex" to 1)), "upgrade-green-text" to _pS(_uM("fontSize" to 22, "fontWeight" to "bold", "color" to "#7853B2", "width" to "70%", "textAlign" to "center", "lineHeight" to 1.2)), "upgrade-side-image" to _pS(_uM("position" to "absolute", "top" to 20, "right" to 30, "width" to "25%", "height" to 160, "zIndex" to 2)), "upgrade-dialog" to _pS(_uM("width" to "100%", "backgroundColor" to "#ffffff", "borderTopLeftRadius" to 16, "borderTopRightRadius" to 16, "borderBottomRightRadius" to 16, "borderBottomLeftRadius" to 16, "paddingTop" to 16, "paddingRight" to 24, "paddingBottom" to 24, "paddingLeft" to 24, "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "position" to "relative", "zIndex" to 3, "marginTop" to 30)), "upgrade-header" to _pS(_uM("display" to "flex", "flexDirection" to "column", "alignItems" to "center", "marginTop" to 24, "marginBottom" to 8)), "upgrade-icon" to _pS(_uM("width" to 64, "height" to 64, "marginBottom" to 12)), "upgrade-title" to _pS(_uM("fontSize" to 18, "fontWeight" to "bold", "color" to "#333333", "marginBottom" to 8)), "upgrade-content" to _pS(_uM("width" to "100%", "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "marginBottom" to 24)), "upgrade-version" to _pS(_uM("fontSize" to 14, "color" to "#7853B2", "marginBottom" to 0)), "upgrade-desc" to _pS(_uM("fontSize" to 14, "color" to "#7853B2", "lineHeight" to 1.6)), "upgrade-footer" to _pS(_uM("width" to "100%", "paddingLeft" to 6, "paddingRight" to 6)), "btn-group" to _uM("" to _uM("width" to "100%", "display" to "flex", "flexDirection" to "row", "justifyContent" to "space-between"), ".single" to _uM("justifyContent" to "center")), "upgrade-btn" to _uM(".btn-group.single " to _uM("width" to "80%"), "" to _uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "height" to 44, "borderTopLeftRadius" to 22, "borderTopRightRadius" to 22, "borderBottomRightRadius" to 22, "borderBottomLeftRadius" to 22, "fontSize" to 14, "fontWeight" to "500", "textAlign" to "center", "lineHeight" to "44px", "borderTopWidth" to "medium", "borderRightWidth" to "medium", "borderBottomWidth" to "medium", "borderLeftWidth" to "medium", "borderTopStyle" to "none", "borderRightStyle" to "none", "borderBottomStyle" to "none", "borderLeftStyle" to "none", "borderTopColor" to "#000000", "borderRightColor" to "#000000", "borderBottomColor" to "#000000", "borderLeftColor" to "#000000", "marginLeft" to 6, "marginRight" to 6, "opacity:disabled" to 0.6), ".cancel" to _uM("backgroundColor" to "#f5f5f5", "color" to "#666666"), ".confirm" to _uM("backgroundColor" to "#7853B2", "color" to "#ffffff")), "progress-wrapper" to _pS(_uM("width" to "100%", "display" to "flex", "flexDirection" to "column", "alignItems" to "center", "marginTop" to 16)), "progress-bg" to _pS(_uM("width" to "100%", "height" to 8, "backgroundColor" to "#81E1C5", "borderTopLeftRadius" to 4, "borderTopRightRadius" to 4, "borderBottomRightRadius" to 4, "borderBottomLeftRadius" to 4, "overflow" to "hidden")), "progress-bar" to _pS(_uM("height" to "100%", "backgroundImage" to "linear-gradient(to left, #7853B2, #E9DBFF)", "backgroundColor" to "rgba(0,0,0,0)", "borderTopLeftRadius" to 4, "borderTopRightRadius" to 4, "borderBottomRightRadius" to 4, "borderBottomLeftRadius" to 4)), "progress-text" to _pS(_uM("fontSize" to 12, "color" to "#7853B2", "marginTop" to 8)), "@FONT-FACE" to _uM("0" to _uM("fontFamily" to "GenSenRounded", "src" to "url(\"/static/fonts/JCYT.ttf\")")));
            }
        /**
         * The page declares no props, injections, emits or child components, so these stay empty.
         */
        var inheritAttrs = true;
        var inject: Map<String, Map<String, Any>> = _uM();
        var emits: Map<String, Any> = _uM();
        var props = _nP(_uM());
        var propsNeedCastKeys: UTSArray<String> = UTSArray();
        var components: Map<String, CreateVueComponent> = _uM();
    }
}
