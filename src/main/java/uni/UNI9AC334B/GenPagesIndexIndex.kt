/*
 * Builds the home page: a user header, one large banner and a group of three banners with optional
 * tag images, all fed from the shared homeState and state stores. The setup function creates refs
 * and computed values, then returns a render closure that reads them, so any store change
 * re-renders the page. Each time the page is shown, the user profile is reloaded. After a
 * zero-delay timer and a nextTick, the home data is loaded from storage and then refreshed, and
 * only after that is the first banner's image measured to size its box. Banner taps all go through
 * one position-based click handler that routes by link prefix.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.AsyncApiSuccessResult
import io.dcloud.uniapp.extapi.getImageInfo as uni_getImageInfo
import io.dcloud.uniapp.extapi.navigateTo as uni_navigateTo
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onPageShow
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.gson.reflect.TypeToken
import uts.sdk.modules.DCloudUniMedia.GetImageInfoOptions
import uts.sdk.modules.DCloudUniMedia.GetImageInfoSuccess
import uts.sdk.modules.DCloudUniMedia.IMediaError

open class GenPagesIndexIndex : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer)
    companion object {
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesIndexIndex) -> Any? = fun(__props): Any? {
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesIndexIndex
            val _cache = __ins.renderCache
            // Wraps uni navigateTo in a UTSPromise so callers can await it or chain it; a failed
            // navigation rejects the promise.
            val navigateTo = fun(url: String): UTSPromise<AsyncApiSuccessResult> {
                return wrapUTSPromise(suspend w@{
                    return@w await(uni_navigateTo(NavigateToOptions(
                        url = url
                    )))
                }
                )
            }
            ;
            // Returns the first item whose display_position equals position and whose is_enabled
            // is true, or null if none match. Disabled items and extra items at the same position
            // are skipped, so with two enabled items at position 2 the one earlier in
            // homePageItems wins.
            val getHomeItem = fun(position: Number): HomePageItem? {
                val items = homeState.homePageItems.filter(fun(item: HomePageItem): Boolean {
                    return numberEquals(item.display_position, position) && item.is_enabled;
                }
                );
                if (items.length > 0) {
                    return items[0];
                }
                return null;
            }
            ;
            // Starts as the 1196:394 design ratio, about 3.04, so the first banner box has a
            // sensible height before the real image size is known.
            val bannerRatio = ref((1196 as Number) / (394 as Number));
            // Reads the actual pixel size of banner 1's image and replaces bannerRatio with
            // width/height. It runs after the home data loads and again from the image's onLoad,
            // and returns early if there is no item at position 1 or no image address.
            val loadBannerImageInfo = fun() {
                val item1 = getHomeItem(1);
                if (item1 == null) {
                    return;
                }
                // The local cached copy wins over the remote address whenever it is non-empty, the
                // same order banner1Cover uses, so the measured image is the one on screen.
                val imageUrl = if ((item1.cover_image_url_local != null) && item1.cover_image_url_local!!.length > 0) {
                    item1.cover_image_url_local!!;
                } else {
                    item1.cover_image_url;
                }
                if (imageUrl.length == 0) {
                    return;
                }
                uni_getImageInfo(GetImageInfoOptions(src = imageUrl, success = fun(res: GetImageInfoSuccess){
                    // A zero width or height is ignored, which keeps a width/height division from
                    // going to infinity or NaN; for a 1200x400 image the ratio becomes 3.
                    if (res.width > 0 && res.height > 0) {
                        nextTick(fun(){
                            bannerRatio.value = (res.width / res.height);
                        }
                        );
                        console.log("[home] banner1 图片比例:", bannerRatio.value, "尺寸:", res.width, "x", res.height);
                    }
                }
                , fail = fun(err: IMediaError){
                    console.log("[home] 获取 banner1 图片信息失败:", err);
                }
                ));
            }
            ;
            // Picks the image for position 1: the non-empty local path first, then the non-empty
            // remote address, otherwise the static 1x1 image, so the image element always gets a
            // source.
            val banner1Cover = computed(fun(): String {
                val item1 = getHomeItem(1);
                if (item1 != null) {
                    if ((item1.cover_image_url_local != null) && item1.cover_image_url_local!!.length > 0) {
                        return item1.cover_image_url_local!!;
                    }
                    if (item1.cover_image_url.length > 0) {
                        return item1.cover_image_url;
                    }
                }
                return "/" + "static/1x1_#00000000.png";
            }
            );
            // Same fallback order as banner1Cover, for the item at position 2.
            val banner2Cover = computed(fun(): String {
                val item2 = getHomeItem(2);
                if (item2 != null) {
                    if ((item2.cover_image_url_local != null) && item2.cover_image_url_local!!.length > 0) {
                        return item2.cover_image_url_local!!;
                    }
                    if (item2.cover_image_url.length > 0) {
                        return item2.cover_image_url;
                    }
                }
                return "/" + "static/1x1_#00000000.png";
            }
            );
            // Same fallback order as banner1Cover, for the item at position 3.
            val banner3Cover = computed(fun(): String {
                val item3 = getHomeItem(3);
                if (item3 != null) {
                    if ((item3.cover_image_url_local != null) && item3.cover_image_url_local!!.length > 0) {
                        return item3.cover_image_url_local!!;
                    }
                    if (item3.cover_image_url.length > 0) {
                        return item3.cover_image_url;
                    }
                }
                return "/" + "static/1x1_#00000000.png";
            }
            );
            // Same fallback order as banner1Cover, for the item at position 4.
            val banner4Cover = computed(fun(): String {
                val item4 = getHomeItem(4);
                if (item4 != null) {
                    if ((item4.cover_image_url_local != null) && item4.cover_image_url_local!!.length > 0) {
                        return item4.cover_image_url_local!!;
                    }
                    if (item4.cover_image_url.length > 0) {
                        return item4.cover_image_url;
                    }
                }
                return "/" + "static/1x1_#00000000.png";
            }
            );
            // Tag image for position 2, local path first, then remote. It yields an empty string
            // when there is no item or no tag, and the template then leaves the tag image out.
            val banner2Tag = computed(fun(): String {
                val item2 = getHomeItem(2) ?: return "";
                if ((item2.tag_link_local != null) && item2.tag_link_local!!.length > 0) {
                    return item2.tag_link_local!!;
                }
                if (item2.tag_link.length > 0) {
                    return item2.tag_link;
                }
                return "";
            }
            );
            // Tag image for position 3, chosen with the same rules as banner2Tag.
            val banner3Tag = computed(fun(): String {
                val item3 = getHomeItem(3) ?: return "";
                if ((item3.tag_link_local != null) && item3.tag_link_local!!.length > 0) {
                    return item3.tag_link_local!!;
                }
                if (item3.tag_link.length > 0) {
                    return item3.tag_link;
                }
                return "";
            }
            );
            val onItemClick = fun(position: Number) {
                val item = getHomeItem(position);
                if (item == null) {
                    return;
                }
                if (item.content_link.length > 0) {
                    if (item.content_link.startsWith("app://")) {
                        val path = item.content_link.replace("app://", "/");
                        navigateTo(path);
                    } else if (item.content_link.startsWith("/")) {
                        navigateTo(item.content_link);
                    } else if (item.content_link.startsWith("http://") || item.content_link.startsWith("https://")) {
                        // The web address is base64-encoded (the webview page decodes it with
                        // atob) and becomes the last query parameter of the webview page.
                        uni_navigateTo(NavigateToOptions(
                            url = "/" + "pages/webview-render?type=htmlURL&confirm=false&url=" + btoa(item.content_link)
                        ));
                    } else {
                        console.log("[home] \u672A\u77E5\u7684\u94FE\u63A5\u7C7B\u578B:", item.content_link);
                    }
                }
            }
            ;
            // Loads cached home data first so the banners can show stored content, then awaits a
            // refresh of positions 1 to 4. The returned promise resolves with the refresh result.
            val loadHomePageData = fun(): UTSPromise<Boolean> {
                return wrapUTSPromise(suspend w@{
                    await(initHomeDataFromStorage());
                    return@w await(refreshHomePageData("1,2,3,4"));
                }
                );
            }
            ;
            // Offset applied as the banner area's top, so the group overlaps the recommend strip
            // above it; -20px is the offset at scale 1.
            val bannerMarginTop = ref("-20px");
            // Converts the resize payload to BannerResizeInfo and shifts the banner area by -20px per unit of scale
            fun gen_bannerResize_fn(event: Any) {
                var resizeInfo: BannerResizeInfo? = null;
                try {
                    // Accepts either a JSON string or an object, which is first serialised back to
                    // JSON so both kinds go through the same Gson parse.
                    val jsonText = if (UTSAndroid.`typeof`(event) == "string") {
                        event as String;
                    } else {
                        JSON.stringify(event);
                    }
                    // Clears this thread's entry in globalError before parsing and stores the
                    // exception there if Gson fails. In that case resizeInfo stays null and the
                    // margin is left as it was.
                    globalError.put(Thread.currentThread().name, null);
                    try {
                        resizeInfo = JSON.cacheParseGson.fromJson<BannerResizeInfo>(jsonText, object : TypeToken<BannerResizeInfo>() {}.type);
                    }
                    catch (e: Exception) {
                        globalError.put(Thread.currentThread().name, e);
                    }
                }
                catch (e: Throwable) {
                    console.log("【Error】数据转换错误: 源数据：", event, "错误信息:", e);
                }
                if (resizeInfo != null) {
                    // Linear in scale: a scale of 2 gives -40px and 0.5 gives -10px.
                    bannerMarginTop.value = -20 * resizeInfo.scale + "px";
                }
            }
            val bannerResize = ::gen_bannerResize_fn;
            // These refs hold the header's shown user data. Their initial values match what
            // setDefaultUserInfo writes, so the header looks the same before and after a
            // logged-out load.
            val nickname = ref("未登录");
            val age = ref<Number>(0);
            val avatarUrl = ref("/" + "static/female-avatar.png");
            // The user counts as logged in whenever state.token differs from the empty string;
            // this gates whether loadUserProfile fetches anything.
            val isLoggedIn = computed(fun(): Boolean {
                return state.token != "";
            }
            );
            // Set while a profile load is in progress, so that repeated page shows don't start
            // overlapping loads.
            val userLoading = ref(false);
            val gender = ref("其他");
            // Puts the header back to the logged-out nickname, age 0, female avatar and the
            // default gender value.
            fun gen_setDefaultUserInfo_fn() {
                nickname.value = "\u672A\u767B\u5F55";
                age.value = 0;
                avatarUrl.value = "/" + "static/female-avatar.png";
                gender.value = "\u5176\u4ED6";
            }
            val setDefaultUserInfo = ::gen_setDefaultUserInfo_fn;
            // When logged out, resets the header and returns. Otherwise it refreshes the
            // subaccount list and looks up the entry whose sid matches state.sid, then copies its
            // nickname, gender and age into the header refs. If no entry matches, the defaults are
            // shown.
            fun gen_loadUserProfile_fn(): UTSPromise<Unit> {
                return wrapUTSPromise(suspend w@{
                    console.log(isLoggedIn.value, userLoading.value);
                    if (!isLoggedIn.value) {
                        console.log("\u672A\u767B\u5F55\uFF1A\u8BBE\u7F6E\u9ED8\u8BA4\u7528\u6237\u4FE1\u606F");
                        setDefaultUserInfo();
                        return@w;
                    }
                    if (userLoading.value) {
                        console.log("\u7528\u6237\u767B\u9646\u4E2D\uFF0C\u8BF7\u6C42\u88AB\u5FFD\u7565");
                        return@w;
                    }
                    userLoading.value = true;
                    try {
                    // Awaited before the lookup so that find searches the freshly fetched list and
                    // not the previous one.
                    await(refreshSubaccountList());
                    val subaccount = state.subaccountList.find(fun(s: SubaccountInfo): Boolean {
                        return state.sid == s.sid;
                    }
                    );
                        if (subaccount != null) {
                            nickname.value = subaccount.nickname;
                            gender.value = subaccount.gender;
                            // Gender 女 selects the female avatar. 男 and any other value select the
                            // male avatar, even though the default header uses the female one.
                            if (subaccount.gender == "男") {
                                avatarUrl.value = "/" + "static/male-avatar.png";
                            } else if (subaccount.gender == "女") {
                                avatarUrl.value = "/" + "static/female-avatar.png";
                            } else {
                                avatarUrl.value = "/" + "static/male-avatar.png";
                            }
                            // A null age is shown as 0 coins.
                            age.value = subaccount.age ?: 0;
                        } else {
                            setDefaultUserInfo();
                        }
                    }
                    catch (e: Throwable) {
                        console.error("获取用户信息失败", e);
                    }
                    // Clears the guard after the try/catch so that a failed load or a failure while
                    // copying fields still lets the next page show load again.
                    userLoading.value = false;
                }
                );
            }
            val loadUserProfile = ::gen_loadUserProfile_fn;
            // Fires on every page show, including returns from pages opened by onItemClick, so the
            // header and banners pick up changes made elsewhere.
            onPageShow(fun(){
                wrapUTSPromise(suspend { checkUpgradeOnce() });
                loadUserProfile().`catch`(fun(e: Any?){
                    console.log(e);
                }
                );
                console.log("loadUserProfile");
                // The zero-delay timer plus nextTick push the home data load until after the
                // current render pass. Chaining loadBannerImageInfo after the load makes it
                // measure the refreshed item instead of stale data.
                setTimeout(fun(){
                    nextTick(fun(){
                        loadHomePageData().then(fun(){
                            loadBannerImageInfo();
                        }
                        ).`catch`(fun(e: Any?){
                            console.log(e);
                        }
                        );
                    }
                    );
                }
                , 0);
            }
            );
            // Render closure. The profile header, banner 1 inside an aspect box sized by
            // bannerRatio, the recommend image and the banner-area group all sit inside a scroll
            // view padded by the status-bar height, with the privacy consent overlay after the
            // background component.
            return fun(): Any? {
                return _cV(unref(GenComponentsPageMintGradientBackgroundClass), null, _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                    return _uA(_cE("scroll-view", _uM("class" to "page-scroll", "style" to _nS(_uM("flex" to "1", "padding-top" to "var(--status-bar-height)"))), _uA(_cE("view", _uM("class" to "content"), _uA(_cE("view", _uM("class" to "user-content user-content-compact"), _uA(_cE("view", _uM("class" to "user-content-row"), _uA(_cE("image", _uM("class" to "user-avatar", "src" to avatarUrl.value, "mode" to "aspectFit"), null, 8, _uA(
                        "src"
                    )), _cE("view", _uM("class" to "user-info-col"), _uA(_cE("text", _uM("class" to "username"), _tD(nickname.value), 1), _cE("view", _uM("class" to "user-coin-row"), _uA(if (gender.value == "女") {
                        // The coin badge shows age.value as its coin count and switches to the
                        // female variant only for gender 女. The key values 0 and 1 make the
                        // runtime replace the component rather than patch it when gender flips.
                        _cV(unref(GenComponentsGoldCoinFemaleClass), _uM("key" to 0, "coinCount" to age.value, "compact" to true), null, 8, _uA(
                            "coinCount"
                        ))
                    } else {
                        _cV(unref(GenComponentsGoldCoinMaleClass), _uM("key" to 1, "coinCount" to age.value, "compact" to true), null, 8, _uA(
                            "coinCount"
                        ))
                    }
                    )))))))), _cE("view", _uM("class" to "banner-1", "style" to _nS(_uM("padding" to "0 20px 20px")), "onClick" to fun(){
                        onItemClick(1);
                    }), _uA(_cV(unref(GenComponentsAspectRatioBoxClass), _uM("ratio" to bannerRatio.value), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                        // onLoad reruns loadBannerImageInfo whenever the cover source finishes
                        // loading, so a local copy replacing the remote one is measured again.
                        return _uA(_cE("view", _uM("style" to _nS(_uM("flex" to "1"))), _uA(_cE("image", _uM("style" to _nS(_uM("width" to "100%", "height" to "100%", "flex" to "1")), "src" to banner1Cover.value, "mode" to "aspectFit", "onLoad" to loadBannerImageInfo), null, 44, _uA(
                            "src"
                        ))), 4));
                    }
                    ), "_" to 1), 8, _uA(
                        "ratio"
                    ))), 12, _uA(
                        "onClick"
                    )), _cE("view", _uM("class" to "recommend"), _uA(_cE("image", _uM("style" to _nS(_uM("width" to "80px", "height" to "40px")), "src" to "/static/recommend.png", "mode" to "aspectFit"), null, 4))), _cE("view", _uM("class" to "banner-area", "style" to _nS(_uM("top" to bannerMarginTop.value))), _uA(_cV(unref(GenComponentsAspectRatioBoxClass), _uM("ratio" to 1.875, "sourceWidth" to 600, "onResize" to bannerResize), _uM("default" to withSlotCtx(fun(): UTSArray<Any> {
                        // Banners 2 to 4 are absolutely placed in a 320px-high padded view: 2 on
                        // the left, 3 at top right and 4 below 3 at 220px, each with its own click
                        // position.
                        return _uA(_cE("view", _uM("style" to _nS(_uM("padding" to "20px", "width" to "100%", "height" to "320px"))), _uA(_cE("image", _uM("style" to _nS(_uM("width" to "310px", "height" to "300px", "position" to "absolute", "left" to "0")), "src" to banner2Cover.value, "mode" to "aspectFit", "onClick" to fun(){
                            onItemClick(2);
                        }), null, 12, _uA(
                            "src",
                            "onClick"
                        )), _cE("image", _uM("style" to _nS(_uM("width" to "326px", "height" to "220px", "position" to "absolute", "right" to "0")), "src" to banner3Cover.value, "mode" to "aspectFit", "onClick" to fun(){
                            onItemClick(3);
                        }), null, 12, _uA(
                            "src",
                            "onClick"
                        )), _cE("image", _uM("style" to _nS(_uM("width" to "326px", "height" to "110px", "position" to "absolute", "right" to "10px", "top" to "220px")), "src" to banner4Cover.value, "mode" to "aspectFit", "onClick" to fun(){
                            onItemClick(4);
                        }), null, 12, _uA(
                            "src",
                            "onClick"
                        )), if (isTrue(banner2Tag.value)) {
                            _cE("image", _uM("key" to 0, "style" to _nS(_uM("width" to "106px", "height" to "60px", "position" to "absolute", "top" to "0px", "left" to "200px")), "src" to banner2Tag.value, "mode" to "aspectFit"), null, 12, _uA(
                                "src"
                            ))
                        } else {
                            _cC("v-if", true)
                        }
                        , if (isTrue(banner3Tag.value)) {
                            _cE("image", _uM("key" to 1, "style" to _nS(_uM("width" to "106px", "height" to "60px", "position" to "absolute", "top" to "0px", "right" to "0")), "src" to banner3Tag.value, "mode" to "aspectFit"), null, 12, _uA(
                                "src"
                            ))
                        } else {
                            _cC("v-if", true)
                        }
                        ), 4));
                    }
                    ), "_" to 1))), 4)))), 4), _cV(unref(GenComponentsPrivacyConsentOverlayClass)));
                }
                ), "_" to 1));
            }
        }
        // Normalised once, on first access, from styles0; styles0 builds a new map each time its
        // getter runs.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(
                styles0
            ));
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // The @FONT-FACE entry registers GenSenRounded from the bundled font file, which
                // the username class uses.
                return _uM("page-scroll" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "backgroundColor" to "rgba(0,0,0,0)")), "content" to _pS(_uM("display" to "flex", "flexDirection" to "column")), "user-content" to _pS(_uM("position" to "relative")), "user-content-compact" to _pS(_uM("height" to 175)), "user-content-row" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "row", "alignItems" to "flex-end", "paddingTop" to 0, "paddingRight" to 16, "paddingBottom" to 16, "paddingLeft" to 28)), "user-avatar" to _pS(_uM("width" to 96, "height" to 132, "flexShrink" to 0)), "user-info-col" to _pS(_uM("flexGrow" to 1, "flexShrink" to 1, "flexBasis" to "0%", "display" to "flex", "flexDirection" to "column", "paddingLeft" to 14, "marginBottom" to 14)), "user-coin-row" to _pS(_uM("display" to "flex", "flexDirection" to "row", "position" to "relative", "left" to -14)), "banner-1" to _pS(_uM("display" to "flex", "justifyContent" to "center", "alignItems" to "center", "position" to "relative", "height" to "auto")), "banner-area" to _pS(_uM("paddingTop" to 0, "paddingRight" to 10, "paddingBottom" to 0, "paddingLeft" to 10)), "recommend" to _pS(_uM("marginTop" to 10, "marginRight" to 0, "marginBottom" to 10, "marginLeft" to 0, "display" to "flex", "paddingLeft" to 20)), "courses_item" to _pS(_uM("paddingTop" to 16, "paddingRight" to 16, "paddingBottom" to 16, "paddingLeft" to 16)), "username" to _pS(_uM("color" to "#ffffff", "fontSize" to 24, "fontWeight" to "700", "fontFamily" to "GenSenRounded", "lineHeight" to 1.2, "marginBottom" to 8)), "@FONT-FACE" to _uM("0" to _uM("fontFamily" to "GenSenRounded", "src" to "url(\"/static/fonts/JCYT.ttf\")")));
            }
        var inheritAttrs = true;
        var inject: Map<String, Map<String, Any?>> = _uM();
        var emits: Map<String, Any?> = _uM();
        // The page declares no props, emits, injections or local components; everything it needs
        // comes from the imported stores and globally named components.
        var props = _nP(_uM());
        var propsNeedCastKeys: UTSArray<String> = UTSArray();
        var components: Map<String, CreateVueComponent> = _uM();
    }
}
