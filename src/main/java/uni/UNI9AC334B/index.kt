/*
 * Starts the app and holds what its pages share: reactive session state, home items, API caches
 * and the server config. Storage helpers wrap the synchronous storage calls in promises that
 * settle at once. request wraps the network call in a typed promise whose bearer defaults to the
 * session token. refreshHomePageData chains these: it fetches through request, caches images,
 * publishes into homeState and writes the list to storage, and initHomeDataFromStorage reads that
 * list back on a later start.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.appframe.AppConfig
import io.dcloud.uniapp.framework.PageRoute
import io.dcloud.uniapp.framework.Pages
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.gson.reflect.TypeToken

/**
 * The start: registers the app's config, its pages (the tab bar holds home, course and my) and
 * its app component, then opens the home tab.
 */
fun main() {
    // The config is installed before anything else runs, and every route is registered before
    // Pages.launch, so the launch path "pages/index/index" is already known when it opens.
    AppConfig.current = UniAppConfig()
    GenUniApp()
    for (r in definePageRoutes()) Pages.register(r)
    Pages.launch(CreateVueComponent(GenApp::class.java), "pages/index/index")
}

/**
 * Only the first three routes carry a title, one per tab label; the launch path in main must match
 * one of these paths.
 */
fun definePageRoutes(): UTSArray<PageRoute> {
    return _uA(
        PageRoute("pages/index/index", CreateVueComponent("GenPagesIndexIndex"), "首页"),
        PageRoute("pages/course/course", CreateVueComponent("GenPagesCourseCourse"), "课程"),
        PageRoute("pages/mp/my/my", CreateVueComponent("GenPagesMpMyMy"), "我的"),
        PageRoute("pages/course/course-detail", CreateVueComponent("GenPagesCourseCourseDetail")),
        PageRoute("pages/course/course-list", CreateVueComponent("GenPagesCourseCourseList")),
        PageRoute("pages/mp/login/login", CreateVueComponent("GenPagesMpLoginLogin")),
        PageRoute("pages/mp/course/detail", CreateVueComponent("GenPagesMpCourseDetail")),
        PageRoute("pages/mp/course/reservation", CreateVueComponent("GenPagesMpCourseReservation")),
        PageRoute("pages/mp/my/contact/list", CreateVueComponent("GenPagesMpMyContactList")),
        PageRoute("pages/mp/my/contact/edit", CreateVueComponent("GenPagesMpMyContactEdit")),
        PageRoute("pages/mp/my/order/list", CreateVueComponent("GenPagesMpMyOrderList")),
        PageRoute("pages/mp/my/report/list", CreateVueComponent("GenPagesMpMyReportList")),
        PageRoute("pages/request-demo/sse", CreateVueComponent("GenPagesRequestDemoSse")),
        PageRoute("pages/endDialog/endDialog", CreateVueComponent("GenPagesEndDialogEndDialog")),
        PageRoute("pages/settings/settings", CreateVueComponent("GenPagesSettingsSettings")),
        PageRoute("pages/settings/cache-management", CreateVueComponent("GenPagesSettingsCacheManagement")),
        PageRoute("pages/upgrade/upgrade", CreateVueComponent("GenPagesUpgradeUpgrade")),
        PageRoute("pages/dev/dev", CreateVueComponent("GenPagesDevDev")),
        PageRoute("pages/webview-render", CreateVueComponent("GenPagesWebviewRender")),
        PageRoute("pages/webview-render-landscape", CreateVueComponent("GenPagesWebviewRenderLandscape")),
        PageRoute("pages/videoPlayer", CreateVueComponent("GenPagesVideoPlayer"))
    )
}

/**
 * Each top-level val here is created once, when this file's class is first loaded, not once per
 * use.
 */
val GenComponentsAsideClass = CreateVueComponent("GenComponentsAside")
val GenComponentsAspectRatioBoxClass = CreateVueComponent("GenComponentsAspectRatioBox")
val GenComponentsAvatarNameTagAvatarNameTagClass = CreateVueComponent("GenComponentsAvatarNameTagAvatarNameTag")
val GenComponentsCanvasViewClass = CreateVueComponent("GenComponentsCanvasView")
val GenComponentsChatBubbleChatBubbleClass = CreateVueComponent("GenComponentsChatBubbleChatBubble")
val GenComponentsChatBubbleInputBoxClass = CreateVueComponent("GenComponentsChatBubbleInputBox")
val GenComponentsChatBubbleListChatBubbleListClass = CreateVueComponent("GenComponentsChatBubbleListChatBubbleList")
val GenComponentsChatBubbleListChatMessageClass = CreateVueComponent("GenComponentsChatBubbleListChatMessage")
val GenComponentsChatBubbleListMsgTypeGameContentClass = CreateVueComponent("GenComponentsChatBubbleListMsgTypeGameContent")
val GenComponentsChatBubbleListMsgTypeImgContentClass = CreateVueComponent("GenComponentsChatBubbleListMsgTypeImgContent")
val GenComponentsChatBubbleListMsgTypeTextContentClass = CreateVueComponent("GenComponentsChatBubbleListMsgTypeTextContent")
val GenComponentsChatBubbleListMsgTypeVideoContentClass = CreateVueComponent("GenComponentsChatBubbleListMsgTypeVideoContent")
val GenComponentsChatBubbleMyChatBubbleClass = CreateVueComponent("GenComponentsChatBubbleMyChatBubble")
val GenComponentsChatBubbleSendBtnClass = CreateVueComponent("GenComponentsChatBubbleSendBtn")
val GenComponentsChoiceQuestionChoiceQuestionClass = CreateVueComponent("GenComponentsChoiceQuestionChoiceQuestion")
val GenComponentsChoiceQuestionConfirmQuestionClass = CreateVueComponent("GenComponentsChoiceQuestionConfirmQuestion")
val GenComponentsCustomNavBarClass = CreateVueComponent("GenComponentsCustomNavBar")
val GenComponentsDevTriggerDevTriggerClass = CreateVueComponent("GenComponentsDevTriggerDevTrigger")
val GenComponentsDropdownMenuDropdownMenuClass = CreateVueComponent("GenComponentsDropdownMenuDropdownMenu")
val GenComponentsGameMsgClass = CreateVueComponent("GenComponentsGameMsg")
val GenComponentsGoldCoinClass = CreateVueComponent("GenComponentsGoldCoin")
val GenComponentsGoldCoinFemaleClass = CreateVueComponent("GenComponentsGoldCoinFemale")
val GenComponentsGoldCoinMaleClass = CreateVueComponent("GenComponentsGoldCoinMale")
val GenComponentsGraphViewClass = CreateVueComponent("GenComponentsGraphView")
val GenComponentsInsideShadowBottomClass = CreateVueComponent("GenComponentsInsideShadowBottom")
val GenComponentsInsideShadowTopClass = CreateVueComponent("GenComponentsInsideShadowTop")
val GenComponentsMapDialogOverlayClass = CreateVueComponent("GenComponentsMapDialogOverlay")
val GenComponentsPageMintGradientBackgroundClass = CreateVueComponent("GenComponentsPageMintGradientBackground")
val GenComponentsPresetQuestionPresetQuestionClass = CreateVueComponent("GenComponentsPresetQuestionPresetQuestion")
val GenComponentsPresetQuestionQuestionItemClass = CreateVueComponent("GenComponentsPresetQuestionQuestionItem")
val GenComponentsPrimaryButtonPrimaryButtonClass = CreateVueComponent("GenComponentsPrimaryButtonPrimaryButton")
val GenComponentsPrivacyConsentOverlayClass = CreateVueComponent("GenComponentsPrivacyConsentOverlay")
val GenComponentsShowImageClass = CreateVueComponent("GenComponentsShowImage")
val GenComponentsShowVideoClass = CreateVueComponent("GenComponentsShowVideo")
val GenComponentsSquarePurpleBgClass = CreateVueComponent("GenComponentsSquarePurpleBg")
val GenComponentsTagTagClass = CreateVueComponent("GenComponentsTagTag")
val GenComponentsTaskListClass = CreateVueComponent("GenComponentsTaskList")
val GenComponentsTripHeaderBarClass = CreateVueComponent("GenComponentsTripHeaderBar")
val GenComponentsTripLoadOverlayClass = CreateVueComponent("GenComponentsTripLoadOverlay")
val GenPagesCourseComponentsCacheDownloadButtonClass = CreateVueComponent("GenPagesCourseComponentsCacheDownloadButton")
val GenPagesCourseComponentsCourseExpandableCardClass = CreateVueComponent("GenPagesCourseComponentsCourseExpandableCard")
val GenPagesCourseComponentsCourseItemClass = CreateVueComponent("GenPagesCourseComponentsCourseItem")
val GenPagesCourseComponentsCourseStatsSummaryClass = CreateVueComponent("GenPagesCourseComponentsCourseStatsSummary")
val GenPagesMpComponentsAddButtonAddButtonClass = CreateVueComponent("GenPagesMpComponentsAddButtonAddButton")
val GenPagesMpComponentsCellCellClass = CreateVueComponent("GenPagesMpComponentsCellCell")
val GenPagesMpComponentsContactCardContactCardClass = CreateVueComponent("GenPagesMpComponentsContactCardContactCard")
val GenPagesMpComponentsFormButtonClass = CreateVueComponent("GenPagesMpComponentsFormButton")
val GenPagesMpComponentsFormInputClass = CreateVueComponent("GenPagesMpComponentsFormInput")
val GenPagesMpComponentsLayoutFooterClass = CreateVueComponent("GenPagesMpComponentsLayoutFooter")
val GenPagesMpComponentsLayoutPageClass = CreateVueComponent("GenPagesMpComponentsLayoutPage")
val GenPagesMpComponentsPopupPopupClass = CreateVueComponent("GenPagesMpComponentsPopupPopup")
val GenPagesMpComponentsPricePriceClass = CreateVueComponent("GenPagesMpComponentsPricePrice")
val GenPagesMpComponentsQRCodeQRCodeClass = CreateVueComponent("GenPagesMpComponentsQRCodeQRCode")
val GenPagesMpComponentsSupportSupportClass = CreateVueComponent("GenPagesMpComponentsSupportSupport")
val GenPagesMpCourseComponentsQrcodePaymentPopupClass = CreateVueComponent("GenPagesMpCourseComponentsQrcodePaymentPopup")
val GenUniModulesBackgroundImageComponentsBackgroundImageBackgroundImageClass = CreateVueComponent("GenUniModulesBackgroundImageComponentsBackgroundImageBackgroundImage")
val GenUniModulesBackgroundImageComponentsBackgroundVideoBackgroundVideoClass = CreateVueComponent("GenUniModulesBackgroundImageComponentsBackgroundVideoBackgroundVideo")
val GenUniModulesBackgroundImageComponentsSafeAreaSafeAreaClass = CreateVueComponent("GenUniModulesBackgroundImageComponentsSafeAreaSafeArea")

/** The app's shared state. */
val state = reactive(State(token = "", sid = "", subaccountList = UTSArray(), selectedContactIds = UTSArray(), id_token = "", scenarios = UTSArray(), currentScenarioIndex = 0, currentTripId = "", artifacts = UTSArray(), msgHistory = UTSArray(), currentStage = "", taskList = UTSArray()))
/**
 * Starts empty; initHomeDataFromStorage or refreshHomePageData fill it, and its initialized flag
 * decides which of the two wins.
 */
val homeState = reactive(HomeState(homePageItems = UTSArray()))
val apiCacheState = reactive(ApiCacheState(tripMap = Map(), courseList = UTSArray()))

var firstBackTime: Number = 0

const val HOME_CACHE_KEY = "home_page_items"
const val PRIVACY_CONSENT_KEY = "privacy_agreed"

/** The servers of each environment. */
fun envConfig(env: String): ConfigState {
    // Only "dev" selects the dev API host; any other value, unknown names included, gets the prod
    // host. Every other field is the same in both.
    val api = if (env == "dev") "https://dev-api.app.example" else "https://api.app.example"
    return ConfigState(env = env, AUTHING_API_BASE_URL = "https://auth.app.example", AUTHING_APPID = "app", BOWU_BASE_URL = api, BOWU_MANAGE_BASE_URL = "https://manage.app.example", HELP_PAGE_URL = "https://app.example/help/index.html", DEV_PASSWORD = "")
}

/**
 * Starts as prod; initConfig may switch it once the stored choice has been read.
 */
val config = reactive(envConfig("prod"))

/**
 * The val config already compiles to a JVM getter named getConfig, so this function needs another
 * JVM name or the two would clash.
 */
@JvmName("currentConfig")
fun getConfig(): ConfigState = config

/** Restores the environment chosen on the developer page. */
fun initConfig() {
    // A switch happens only when a stored string differs from the current env, so restoring "prod"
    // over the prod default does nothing.
    getStorage("env").then(fun(env: Any?) {
        if (env is String && env != config.env) switchEnv(env)
    })
}

fun appInit() {
    // The promise is dropped, so appInit returns before the storage setup has finished.
    wrapUTSPromise(suspend { appInitStorage() })
}

/** Reads a stored value; null when nothing is stored under [key]. */
fun getStorage(key: String): UTSPromise<Any?> {
    return UTSPromise(fun(resolve: (Any?) -> Unit, _: (Any?) -> Unit) {
        // getStorageSync gives an empty string when the key is absent; that string becomes null
        // here, so a stored empty string also reads back as null. The promise never rejects.
        resolve(io.dcloud.uniapp.extapi.getStorageSync(key).let { if (it == "") null else it })
    })
}

fun setStorage(key: String, value: Any): UTSPromise<Unit> {
    return UTSPromise(fun(resolve: (Unit) -> Unit, _: (Any?) -> Unit) {
        io.dcloud.uniapp.extapi.setStorageSync(key, value)
        resolve(Unit)
    })
}

fun getStorageWithPrefix(prefix: String, key: String): UTSPromise<String?> {
    // The stored value is cast to String?; null passes through unchanged.
    return getStorage(prefix + key).then(fun(v: Any?): String? { return v as String? })
}

fun setStorageWithPrefix(prefix: String, key: String, value: String): UTSPromise<Unit> {
    return setStorage(prefix + key, value)
}

fun removeWithPrefix(prefix: String, key: String) {
    // Unlike the getters and setters, this removes at once and returns no promise.
    io.dcloud.uniapp.extapi.removeStorageSync(prefix + key)
}

/** Sets the bearer token; [isSubaccount] marks a student's own token. Stored for the next start. */
fun setToken(token: String, isSubaccount: Boolean = false): UTSPromise<Unit> {
    // The token changes in memory at once, before the storage write settles, so any request
    // started afterwards already uses it as its default bearer.
    state.token = token
    // A subaccount token keeps sid, so the current student stays selected.
    if (!isSubaccount) state.sid = "" // the user's own bearer (or none): no student is current
    return setStorage("token", token)
}

/** Loads the home items stored by the last refresh. */
fun initHomeDataFromStorage(): UTSPromise<Unit> {
    return wrapUTSPromise(suspend w@{
        val stored = await(getStorage(HOME_CACHE_KEY)) ?: return@w
        // The stored value may be a JSON string or an already parsed value; the latter is turned
        // back into text so Gson can read it with the list type token.
        val items = JSON.cacheParseGson.fromJson<UTSArray<HomePageItem>>(if (stored is String) stored else JSON.stringify(stored), HomePageItemListToken1().type)
        // A refresh that finished first sets initialized, and the older cached list must not
        // overwrite it.
        if (items != null && !homeState.initialized) {
            homeState.homePageItems = items
        }
    })
}

/** Fetches the home items at [positions] and stores them. */
fun refreshHomePageData(positions: String): UTSPromise<Boolean> {
    return wrapUTSPromise(suspend w@{
        // Set before the fetch and cleared in finally, so loading goes false on success and on
        // failure alike.
        homeState.loading = true
        try {
            val res = await(request<HomePageResponse>("GET", config.BOWU_BASE_URL + "/home/items?positions=" + positions, null, HomePageResponseToken1()))
            // Each banner and tag also from the device, for a start without network.
            for (item in res.data) {
                // Any one failing image download ends the whole refresh in the catch, leaving the
                // old items in place.
                val cover = await(getFilefromUrlAddCache(item.cover_image_url))
                // A result that still starts with http is not kept, so the local field only ever
                // holds another path and stays unset otherwise.
                if (!cover.startsWith("http")) item.cover_image_url_local = cover
                // An empty tag_link means the item has no tag, so nothing is fetched for it.
                if (item.tag_link != "") {
                    val tag = await(getFilefromUrlAddCache(item.tag_link))
                    if (!tag.startsWith("http")) item.tag_link_local = tag
                }
            }
            // State is published before the storage write; if that write fails the call returns
            // false even though the new items already show.
            homeState.homePageItems = res.data
            homeState.initialized = true
            await(setStorage(HOME_CACHE_KEY, JSON.stringify(res.data)))
            return@w true
        } catch (e: Throwable) {
            // Errors are logged and turned into false rather than a rejection, so callers only
            // need to check the Boolean.
            console.log("[home] 刷新失败", e)
            return@w false
        } finally {
            homeState.loading = false
        }
    })
}

/**
 * The API client's one request: sends [data] as JSON with the bearer token, and parses a 2xx
 * answer with [type]; any other answer rejects with a UTSError carrying the server's message.
 */
fun <T> request(method: String, url: String, data: Any?, type: TypeToken<T>, bearer: String = state.token): UTSPromise<T> {
    // The bearer default is read when request is called, so a token set afterwards by setToken
    // does not affect a request already started.
    return UTSPromise(fun(resolve: (T) -> Unit, reject: (Any?) -> Unit) {
        val header = _uO("Content-Type" to "application/json")
        // An empty bearer sends no Authorization header at all, which is how calls go out when
        // nobody is signed in.
        if (bearer != "") {
            header["Authorization"] = "Bearer " + bearer
        }
        // dataType "text" hands back the raw body, so the parse below uses the TypeToken and keeps
        // generic types such as lists of items.
        io.dcloud.uniapp.extapi.request<String>(uts.sdk.modules.DCloudUniNetwork.RequestOptions(url = url, method = method, data = data, header = header, dataType = "text", success = fun(res: uts.sdk.modules.DCloudUniNetwork.RequestSuccess<String>) {
            val text = res.data ?: ""
            // Example: status 400 with body {"message":"最多只能添加5个学员账号"} rejects with that message;
            // status 502 with a non-JSON body rejects with "HTTP 502".
            if (res.statusCode < 200 || res.statusCode >= 300) {
                val err = try { JSON.parse(text) as? UTSJSONObject } catch (e: Throwable) { null }
                reject(UTSError(err?.get("message")?.toString() ?: ("HTTP " + res.statusCode)))
                return
            }
            try {
                @Suppress("UNCHECKED_CAST")
                resolve(JSON.cacheParseGson.fromJson<T>(text, type.type) as T)
            } catch (e: Throwable) {
                // A 2xx body that does not match the type rejects rather than resolving with a
                // half-built object.
                reject(UTSError("数据解析失败: " + e.message))
            }
        }, fail = fun(err: uts.sdk.modules.DCloudUniNetwork.RequestFail) {
            // Transport failures, where no status code arrives, reject with the platform's errMsg.
            reject(UTSError(err.errMsg))
        }))
    })
}
