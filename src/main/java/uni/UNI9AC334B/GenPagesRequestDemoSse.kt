/*
 * Runs one trip chat page. On mount it starts the trip and opens a sync connection, and each
 * streamed event becomes a named task on a serial runner that plays tasks one at a time: speech
 * bubbles with synthesized audio, asides, images, videos, Lottie animations, questions, popups,
 * map and canvas actions. User input is posted back through checkRequestTask as SSE requests,
 * which are watched only for debug messages and errors: typed text, choice answers, preset picks,
 * popup confirms, canvas and H5 deeds, and artifact picks. Playback tasks wait in toResolveIds and
 * interactive ones in toClearIds until skipCurrentTask finishes the newest and cancels the rest. A
 * load overlay follows the start sequence, and back presses need confirmation while the chat is
 * live.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.framework.OnBackPressOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.NodeInfo
import io.dcloud.uniapp.framework.onBackPress
import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uniapp.extapi.createSelectorQuery as uni_createSelectorQuery
import io.dcloud.uniapp.extapi.getFileSystemManager as uni_getFileSystemManager
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import uts.sdk.modules.DCloudUniModal.ShowModalOptions
import uts.sdk.modules.DCloudUniModal.UniShowModalResult
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.DCloudUniSse.UniMessageEvent
import uts.sdk.modules.uniAnimationView.AnimationViewComponent

/**
 * A page component whose behaviour is built entirely in the companion's setup closure; the
 * constructor only hands the instance and renderer to Page.
 */
open class GenPagesRequestDemoSse : Page {
    constructor(__ins: ComponentInternalInstance, __renderer: String?) : super(__ins, __renderer) {}

    companion object {
        /**
         * setup runs once per page instance. Every ref, timer, id list and handler below is local
         * to that run and shared through closures by the handlers, the task bodies and the
         * returned render function.
         */
        @Suppress("UNUSED_PARAMETER", "UNUSED_VARIABLE")
        var setup: (__props: GenPagesRequestDemoSse) -> Any? = fun(__props): Any? {
            // The `!!` requires setup to run while a component instance is current, which is the
            // case during normal component setup.
            val __ins = getCurrentInstance()!!;
            val _ctx = __ins.proxy as GenPagesRequestDemoSse;
            val _cache = __ins.renderCache;
            // In this file the file system manager is used only to create the TTS cache directory
            // when it is missing.
            val fs = uni_getFileSystemManager();
            fun gen__px_fn(num: Number): String {
                return px(num);
            }
            val _px = ::gen__px_fn;
            fun gen__pxNumber_fn(num: Number): Number {
                return pxNumber(num);
            }
            val _pxNumber = ::gen__pxNumber_fn;
            // Wraps setTimeout in a promise that always resolves and never rejects. It serves the
            // 100 ms polling loops in the play tasks and the 3000 ms wait before a TTS retry.
            fun gen_delay_fn(ms: Number): UTSPromise<Unit> {
                return UTSPromise(fun(resolve, _reject){
                    setTimeout(fun(){
                        resolve(Unit);
                    }, ms);
                });
            }
            val delay = ::gen_delay_fn;
            // 安全区宽度（竖屏时取宽度），提供给子组件
            val shareWidthPX = ref<Number>(0);
            // Measures only after nextTick, so .safe-area has been laid out. The value changes
            // only in portrait: a 390 by 844 rect stores 390, while an 844 by 390 rect leaves the
            // previous value, which starts at 0. setupTripStart also receives this function, so it
            // can measure again during startup.
            val updateShareWidth = fun(){
                nextTick(fun(){
                    uni_createSelectorQuery().select(".safe-area").boundingClientRect().exec(fun(ret){
                        // The cast takes the first query result as a NodeInfo, so the .safe-area
                        // element has to be rendered when the query runs.
                        val rect = ret[0] as NodeInfo;
                        if (rect.width != null && rect.height != null) {
                            if (rect.width!! < rect.height!!) {
                                shareWidthPX.value = rect.width!!;
                            }
                        }
                    });
                });
            };
            // The first call happens during setup, before mount; it works only because the
            // measurement itself waits for nextTick.
            updateShareWidth();
            provide("shareWidthPX", shareWidthPX);
            // Bound to the map overlay's show prop. The header's map button sets it through
            // openMap, and the overlay's close event clears it through closeMap.
            val isOpenMap = ref(false);
            fun gen_openMap_fn() {
                isOpenMap.value = true;
            }
            val openMap = ::gen_openMap_fn;
            fun gen_closeMap_fn() {
                isOpenMap.value = false;
            }
            val closeMap = ::gen_closeMap_fn;
            // 对话结束后不再处理消息与请求
            val isChatEnd = kotlin.jvm.internal.Ref.BooleanRef();
            // Set only after the leave dialog is confirmed. It lives only while the navigateBack
            // call in the modal's complete callback runs, and is then cleared again.
            val isOnBack = kotlin.jvm.internal.Ref.BooleanRef();
            // Returning true keeps the page, and returning false lets the default back navigation
            // go ahead. While the map is open or the chat has ended, a back press does nothing
            // here.
            onBackPress(fun(_options: OnBackPressOptions): Boolean? {
                // 地图
                if (isOpenMap.value) {
                    return true;
                }
                if (isChatEnd.element) {
                    return true;
                }
                // A confirmed leave re-enters from navigateBack: let it through without a second modal.
                if (isOnBack.element) {
                    return false;
                }
                // The modal is asynchronous, so the handler has already returned before the user
                // answers. The answer is acted on later in success and complete.
                uni_showModal(ShowModalOptions(title = "提示", content = "确定要离开吗？", showCancel = true, success = fun(res: UniShowModalResult) {
                    if (res.confirm) {
                        isOnBack.element = true;
                    }
                }, complete = fun(_res: Any?) {
                    // navigateBack is called before isOnBack is reset: it re-enters this handler
                    // synchronously, which returns false, and the navigation goes through.
                    if (isOnBack.element) {
                        uni_navigateBack(null);
                    }
                    isOnBack.element = false;
                }));
                // On the first press isOnBack is still false, so this returns true and blocks the
                // back navigation while the dialog is open.
                return !isOnBack.element;
            });
            // ===============================组件切换===============================\
            val activeComponent = ref("none");
            fun gen_switchComponent_fn(value: String) {
                activeComponent.value = value;
            }
            // Not called anywhere in this setup. The task bodies and handlers here assign
            // activeComponent directly.
            val switchComponent = ::gen_switchComponent_fn;
            // ===============================组件切换===============================/
            // ===============================键盘===============================\
            val keyboardHeight = useKeyboardHeight();
            // ===============================键盘===============================/
            // ===============================折叠===============================\
            val foldCount = ref<Number>(0);
            val isFold = ref(true);
            val hideBubble = ref(false);
            // Opening (false) raises foldCount and wraps it into 1..10: 9 becomes 10, and 10
            // becomes 11 and is then reset to 1. The value still changes on every expand. Folding
            // (true) changes only isFold.
            fun gen_clickFold_fn(value: Boolean) {
                isFold.value = value;
                if (!value) {
                    foldCount.value = foldCount.value + 1;
                    if (foldCount.value > 10) {
                        foldCount.value = 1;
                    }
                }
            }
            val clickFold = ::gen_clickFold_fn;
            // ===============================折叠===============================/
            val currentScenario = ref<ScenarioProfile?>(null);
            val selectedArtifact = ref<Relic?>(null);
            // Set only when a "role" task runs, so bubbles, images and saved messages use the role
            // that is current at play time. TTS voice selection uses speakerRole, which changes as
            // soon as the event arrives.
            var currentRole = "";
            val roleInfo = ref<Speaker?>(null);
            // Hidden whenever checkRequestTask starts a request. It is shown again by "close" and
            // "option" tasks or by the helpers that receive it.
            val showInputBox = ref(false);
            val showChatArea = ref(true);
            val backgroundImage = ref<String?>(null);
            val currentInlineImage = ref<String?>("https://static.app.example/image/mofatuya.png");
            val backgroundVideo = ref<String?>(null);
            val currentInlineVideo = ref("");
            // 待分句做 TTS 的文本
            val ttsBuffer = ref("");
            // Text in the single chat bubble. A streamed message clears it on its first chunk and
            // then appends sentence by sentence as each play task runs. A "play" event replaces it
            // with the whole text.
            val bubbleText = ref("");
            // 完整消息，结束时写入本地消息库
            val fullMessage = ref("");
            // true from the first chunk of a streamed message until its "over". An "over" that
            // arrives while this is false does nothing at all.
            var isStreaming = false;
            // The user's own last sent text, shown in a separate bubble for 4 seconds after the
            // last send.
            val myMessage = ref("");
            val currentQuestion = ref<QuestionType?>(null);
            val currentGameMsg = ref<GameMsgType?>(null);
            val currentPopup = ref<PopupType?>(null);
            val currentPreset = ref<PresetType?>(null);
            val presetInput = ref("");
            val inlineDeed = ref<String?>(null);
            // These 0/1 numbers are turned into booleans in the render with numberEquals.
            // videoRepeat 1 loops the background video, bgVideoSound 0 mutes it, inlineVideoSound
            // 0 mutes the inline video, and inlineVideoAutoplay 1 autoplays it.
            val videoRepeat = ref<Number>(1);
            val bgVideoSound = ref<Number>(1);
            val inlineVideoSound = ref<Number>(1);
            val inlineVideoAutoplay = ref<Number>(0);
            val inlineVideoDirection = ref<Number>(0);
            // Mounts the full-screen Lottie view. lottieAction is toggled between "stop" and
            // "play" to restart a run.
            val isAnimating = ref(false);
            val lottiePath = ref("");
            val lottieLoop = ref(false);
            val lottieAutoplay = ref(false);
            val lottieAction = ref("stop");
            // The Lottie task whose animation is on screen. onLottieEnded uses it to look up how
            // many replays are left.
            val currentLottieTaskId = ref<Number?>(null);
            // 任务ID -> 剩余循环次数
            val lottieRepeatMap = Map<Number, Number>();
            val lottieLoopMap = Map<Number, Number>();
            val asideText = ref("");
            // The queue behind all event handling. In this file, submit queues a named body that
            // receives a task id, and each body ends its task with completeTask or cancelTask.
            // getTask(id) returning null is read as the task being gone. player plays speech and
            // bgplayer background audio.
            val runner = SerialTaskRunner();
            // Bound to the load overlay's show prop, so true keeps the overlay visible. Only the
            // timer in onTripLoadReachedFull sets it to false, which hides the overlay for the
            // rest of the page's life.
            val tripLoadOverlayDone = ref(true);
            // At most one hide timer is pending. Each call to onTripLoadReachedFull clears and
            // replaces it.
            var loadingTipTimer: Number? = null;
            // 分段加载进度 0～100
            val tripLoadProgress = ref<Number>(0);
            // Clamps into 0..100 and may lower the value: -5 stores 0, 130 stores 100 and 40
            // stores 40. The connection error handler uses this to drop the bar back to 8.
            fun gen_setTripLoadProgress_fn(value: Number) {
                if (value < 0) {
                    tripLoadProgress.value = 0;
                    return;
                }
                // 封顶100%
                if (value > 100) {
                    tripLoadProgress.value = 100;
                    return;
                }
                tripLoadProgress.value = value;
            }
            val setTripLoadProgress = ::gen_setTripLoadProgress_fn;
            // 只增不减
            fun gen_bumpTripLoadProgress_fn(value: Number) {
                var newValue = value;
                // 最小值
                if (newValue < 0) {
                    newValue = 0;
                }
                // 封顶100%
                if (newValue > 100) {
                    newValue = 100;
                }
                if (newValue > tripLoadProgress.value) {
                    tripLoadProgress.value = newValue;
                }
            }
            val bumpTripLoadProgress = ::gen_bumpTripLoadProgress_fn;
            // The first task the runner starts fills the bar, whatever stage the bar had reached
            // by then.
            runner.onFirstTaskBegin = fun(){
                setTripLoadProgress(100);
            };
            // Runs when the overlay reports that it has reached full. The overlay hides 2000 ms
            // after the last such report, because a repeat report restarts the wait.
            fun gen_onTripLoadReachedFull_fn() {
                // 清除定时器，避免多次调用
                val tripLoadTimer = loadingTipTimer;
                if (tripLoadTimer != null) {
                    clearTimeout(tripLoadTimer);
                    loadingTipTimer = null;
                }
                // 延迟后关闭遮罩层
                loadingTipTimer = setTimeout(fun(){
                    tripLoadOverlayDone.value = false;
                    loadingTipTimer = null;
                }, 2000);
            }
            val onTripLoadReachedFull = ::gen_onTripLoadReachedFull_fn;
            // Cancels a pending hide timer, so it cannot write to tripLoadOverlayDone after the
            // page is gone.
            onUnmounted(fun(){
                val tripLoadTimer = loadingTipTimer;
                if (tripLoadTimer != null) {
                    clearTimeout(tripLoadTimer);
                    loadingTipTimer = null;
                }
            });
            var mapOpenedByAction = false;
            // Set by an "action" of "trip"; the next "close" then sends "guide".
            val actionTrip = kotlin.jvm.internal.Ref.BooleanRef();
            // One long-lived connection per page. initChatSync attaches its handlers and connects
            // it, and onBeforeUnmount destroys it.
            val connection = ChatSyncConnection();
            // 播放类任务ID
            val toResolveIds = UTSArray<Number>();
            // 交互类任务ID
            val toClearIds = UTSArray<Number>();
            val showCanvas = ref(false);
            val canvasUrl = ref("");
            val canvasMsg = ref<String?>(null);
            // Picks the nearest allowed playback rate. On a tie it keeps the earlier, slower value
            // because only a strictly closer value replaces it. 1 gives 1.0, 1.1 gives 1.0 (0.1
            // against 0.15), and 1.4 gives 1.5.
            fun gen_closestSpeed_fn(target: Number): Number {
                return _uA<Number>(0.5, 0.8, 1.0, 1.25, 1.5, 2.0).reduce { prev, curr ->
                    if (Math.abs(curr - target) < Math.abs(prev - target)) curr else prev
                };
            }
            val closestSpeed = ::gen_closestSpeed_fn;
            fun gen_finishPlayTask_fn(taskId: Number) {
                runner.completeTask(taskId);
            }
            val finishPlayTask = ::gen_finishPlayTask_fn;
            // A short lock so that repeated skip taps do not drain the lists again while a skip is
            // under way. skipCurrentTask sets it and clears it 100 ms after it finishes.
            var isSkipping = false;
            fun gen_startPlayerPlayTimer_fn() {
                runner.player.play();
            }
            val startPlayerPlayTimer = ::gen_startPlayerPlayTimer_fn;
            fun gen_stopPlayerPlayTimer_fn() {
                runner.player.stop();
            }
            val stopPlayerPlayTimer = ::gen_stopPlayerPlayTimer_fn;
            // 结束队列中最后一个任务，取消其余任务
            fun skipCurrentTask(clear: Boolean? = false, resolve: Boolean? = true) {
                currentInlineVideo.value = "";
                isSkipping = true;
                stopPlayerPlayTimer();
                try {
                    // true drains the interactive list, while false or null drains the playback
                    // list.
                    if (clear != null && clear != false) {
                        // The length is read once before the loop, so the loop takes exactly that
                        // many ids from the front, and only the last of them is completed.
                        val len = toClearIds.length;
                        var i: Number = 0;
                        while (i < len) {
                            val id = toClearIds.shift();
                            if (id != null) {
                                if (numberEquals(i, len - 1)) {
                                    finishPlayTask(id);
                                } else {
                                    runner.cancelTask(id);
                                }
                            }
                            i++;
                        }
                    } else {
                        val len = toResolveIds.length;
                        var i: Number = 0;
                        while (i < len) {
                            val id = toResolveIds.shift();
                            if (id != null) {
                                if (numberEquals(i, len - 1)) {
                                    finishPlayTask(id);
                                } else {
                                    runner.cancelTask(id);
                                }
                            }
                            i++;
                        }
                    }
                } catch (err: Throwable) {
                    console.log("[任务跳过] 任务跳过报错:", err);
                } finally {
                    // The lock is released 100 ms later even when a cancel or complete call
                    // throws.
                    setTimeout(fun(){
                        isSkipping = false;
                    }, 100);
                }
            }
            // An inline video that plays to its end drains the interactive list, which is where a
            // block-deed video task waits.
            fun gen_videoEnded_fn() {
                skipCurrentTask(true);
            }
            val videoEnded = ::gen_videoEnded_fn;
            // Used by the skip buttons of the chat bubble and the aside view. Only the playback
            // list is drained.
            fun gen_manualSkip_fn() {
                if (isSkipping) {
                    console.log("[跳过任务] 锁占用中");
                    return;
                }
                skipCurrentTask();
            }
            val manualSkip = ::gen_manualSkip_fn;
            // When the speech clip ends, the open play task is the newest id in toResolveIds, so
            // skipCurrentTask completes it and the queue moves on. An error ends the task the same
            // way, so a broken clip cannot stall the queue.
            runner.player.onEnded(fun(_res: Any?){
                console.log("音频播放结束");
                stopPlayerPlayTimer();
                skipCurrentTask();
            });
            runner.player.onError(fun(err: Any?){
                console.log("音频播放错误：", err);
                stopPlayerPlayTimer();
                skipCurrentTask();
            });
            // Called each time the animation view reports the end of a run. A stored count n gives
            // n more runs: with 2 stored, the first end stores 1 and replays, the second stores 0
            // and replays, and the third finds 0, stops, and deletes the entry.
            fun gen_onLottieEnded_fn() {
                console.log("[Lottie] 动画播放结束, currentLottieTaskId:", currentLottieTaskId.value);
                val taskId = currentLottieTaskId.value;
                if (taskId == null) {
                    console.log("[Lottie] 无任务ID，忽略");
                    return;
                }
                val remaining = lottieRepeatMap.get(taskId);
                if (remaining == null) {
                    console.log("[Lottie] 任务已被覆盖，停止动画");
                    // A missing entry stops the animation and forgets the task id, but leaves the
                    // map untouched because there is nothing to delete.
                    lottieAction.value = "stop";
                    isAnimating.value = false;
                    currentLottieTaskId.value = null;
                    return;
                }
                if (remaining <= 0) {
                    console.log("[Lottie] 任务已完成，停止动画");
                    lottieAction.value = "stop";
                    isAnimating.value = false;
                    lottieRepeatMap.delete(taskId);
                    currentLottieTaskId.value = null;
                    return;
                }
                console.log("[Lottie] 剩余循环次数:", remaining);
                lottieRepeatMap.set(taskId, remaining - 1);
                // Switching to "stop" and back to "play" on the next tick, with the view unmounted
                // and mounted again through isAnimating, gives the animation view a real change,
                // so it starts a new run.
                lottieAction.value = "stop";
                isAnimating.value = false;
                // 下一帧重新播放
                nextTick(fun(){
                    isAnimating.value = true;
                    lottieAction.value = "play";
                });
            }
            val onLottieEnded = ::gen_onLottieEnded_fn;
            // Shows the image in the square area at once and then stores it as an "img" message
            // under the given role. A null url is shown as null, which hides the view, and is
            // stored as an empty string.
            fun gen_showImage_fn(url: String?, role: String): UTSPromise<Unit> {
                return wrapUTSPromise(suspend {
                    currentInlineImage.value = url;
                    activeComponent.value = "image";
                    val id = v6() as String;
                    val msg = DBMsg(id, "img", role, url ?: "");
                    await(insertMsg(msg));
                });
            }
            val showImage = ::gen_showImage_fn;
            // 先查本地缓存，再尝试下载，最后调用 TTS 接口合成
            fun speak(TEXT: String, SPEAKER_ID: String, model: String = "doubao1.0"): UTSPromise<String> {
                return wrapUTSPromise(suspend w@{
                    val code = state.bind?.scenarios?.get(0)?.code;
                    if (code == null) {
                        return@w UTSPromise<String>(fun(resolve, _reject){
                            resolve("fail");
                        });
                    }
                    // Any model value other than the 2.0 name falls back to the 1.0 name, so the
                    // cache path and the synthesis call use only those two values.
                    val ttsModel = if (model == "doubao2.0") "doubao2.0" else "doubao1.0";
                    val localPath = genTTSFilePath(TEXT, SPEAKER_ID, code, ttsModel);
                    val downloadUrl = getTTSFileUrl(TEXT, SPEAKER_ID, code, ttsModel);
                    try {
                        // A rejected access check is treated as a cache miss, and the code moves
                        // on to download.
                        await(access(localPath));
                        console.log("[TTS] 命中本地缓存:", localPath);
                        return@w localPath;
                    } catch (e: Throwable) {
                        console.log("[TTS] 未命中本地缓存:", localPath);
                    }
                    try {
                        console.log("[TTS] 尝试从URL下载:", downloadUrl);
                        val downloadRes = await(downloadFile(downloadUrl));
                        // A status other than 200 is only logged, and control falls through to
                        // synthesis.
                        if (!numberEquals(downloadRes.statusCode, 200)) {
                            console.log("[TTS] URL下载失败，状态码:", downloadRes.statusCode);
                        } else {
                            // The cache folder is created recursively on first use, so the rename
                            // below has a target folder.
                            val ttsDir = assetsCachePath + "/" + code + "/file/tts";
                            try {
                                await(access(ttsDir));
                            } catch (e: Throwable) {
                                fs.mkdirSync(ttsDir, true);
                                console.log("[TTS] 创建TTS目录:", ttsDir);
                            }
                            // Moving the download into the cache path means the next request for
                            // the same sentence, speaker, code and model is served from the local
                            // cache.
                            await(rename(downloadRes.tempFilePath, localPath));
                            console.log("[TTS] URL下载成功:", localPath);
                            return@w localPath;
                        }
                    } catch (err: Throwable) {
                        console.log("[TTS] URL下载异常:", err);
                    }
                    console.log("[TTS] 调用TTS API合成...");
                    // A sentence that is only one terminator, such as "。" or "！", gets the silent
                    // clip without any network call. Longer texts are synthesized on a later tick
                    // with the chosen model.
                    return@w UTSPromise<String>(fun(resolve, _reject){
                        when (TEXT) {
                            "!", "…", "。", "！", "？" -> resolve("/static/silence.mp3");
                            else -> setTimeout(fun(){
                                if (ttsModel == "doubao1.0") {
                                    doubaoTTS(TEXT, SPEAKER_ID, localPath).then(fun(res: String){
                                        resolve(res);
                                    }).`catch`(fun(err){
                                        // Errors are compared by their JSON text. Only that exact
                                        // concurrence error gives "concurrence-error"; every other
                                        // error gives "fail", so this promise does not reject from
                                        // a synthesis error.
                                        if (JSON.stringify(err) == "{\"errMsg\":\"concurrence-error\"}") {
                                            // 并发限制错误
                                            resolve("concurrence-error");
                                        } else {
                                            resolve("fail");
                                        }
                                    });
                                } else {
                                    doubaoTTS2HTTP(TEXT, SPEAKER_ID, localPath).then(fun(res: String){
                                        resolve(res);
                                    }).`catch`(fun(err){
                                        console.log("speak error", err);
                                        if (JSON.stringify(err) == "{\"errMsg\":\"concurrence-error\"}") {
                                            // 并发限制错误
                                            resolve("concurrence-error");
                                        } else {
                                            resolve("fail");
                                        }
                                    });
                                }
                            }, 0);
                        }
                    });
                }) as UTSPromise<String>;
            }
            // 从缓冲区取出第一句完整的话，剩余部分留在缓冲区
            fun gen_messageTTS_fn(): String {
                // Takes everything up to and including the first terminator, lazily, with the s
                // flag so newlines count. "你好。今天" returns "你好。" and leaves "今天". Text with no
                // terminator returns "" and stays buffered. Only one sentence is taken per call.
                val match = ttsBuffer.value.match(UTSRegExp("^(.*?[。！？…!?])(.*)$", "s"));
                if (match == null) {
                    return "";
                }
                val sentence = match[1];
                val rest = match[2];
                ttsBuffer.value = rest ?: "";
                return sentence ?: "";
            }
            val messageTTS = ::gen_messageTTS_fn;
            val defaultSpeakerId = "saturn_zh_female_cancan_tob";
            // 优先 doubao2.0，其次 doubao1.0，都没有则用默认音色
            fun gen_findToneId_fn(role: String): Tone {
                val speaker = getRoleInfo(role);
                if (speaker != null) {
                    val doubao1Tone = speaker.tone.find(fun(tone: Tone): Boolean {
                        return tone.type == "doubao1.0";
                    });
                    val doubao2Tone = speaker.tone.find(fun(tone: Tone): Boolean {
                        return tone.type == "doubao2.0";
                    });
                    if (doubao2Tone != null) {
                        return doubao2Tone;
                    }
                    if (doubao1Tone != null) {
                        return doubao1Tone;
                    }
                }
                return Tone("zh-CN", defaultSpeakerId, 1, "volcano_tts", "doubao2.0");
            }
            val findToneId = ::gen_findToneId_fn;
            // Posts one action to the trip's SSE endpoint and hides the input box first. After the
            // chat has ended it does nothing, and with an empty trip id it shows a toast and the
            // input box stays hidden. Errors are only logged. With coordchange true, a stream
            // error sets state.coord back to true.
            fun checkRequestTask(type: String = "chat", data: Any = _uO(), coordchange: Boolean = false) {
                if (isChatEnd.element) {
                    return;
                }
                showInputBox.value = false;
                try {
                    if (state.currentTripId == "") {
                        uni_showToast(ShowToastOptions(title = "旅程id不能为空"));
                        return;
                    }
                    val tripId = state.currentTripId;
                    // The action type becomes the last path segment, so type "chat" for trip t1
                    // posts to the base url plus "/tutor/trips/t1/chat".
                    val SSE_url = config.BOWU_BASE_URL + "/tutor/trips/{trip_id}/{action_type}".replace("{trip_id}", tripId).replace("{action_type}", type);
                    val sse = SSERequest();
                    // A "guide" request always sends the fixed greenhand body and ignores data.
                    // Other types send data as given, which is an empty object by default.
                    val requestBody: Any = if (type == "guide") _uO("greenhand" to 1) else data;
                    console.log("SSE-Request", SSE_url, requestBody);
                    sse.request("POST", SSE_url, requestBody, _uO("Authorization" to ("Bearer " + state.token)));
                    // Only "debug" messages on this request are handled here, by showing their
                    // text in a modal.
                    sse.on("message", fun(event: SSEMessage){
                        if (event.type == "debug" && event.data != "") {
                            uni_showModal(ShowModalOptions(title = "出错了", content = if (UTSAndroid.`typeof`(event.data) == "string") event.data else JSON.stringify(event.data), showCancel = false, confirmText = "知道了"));
                        }
                    });
                    sse.on("error", fun(error: Any?){
                        if (coordchange) {
                            state.coord = true;
                        }
                        console.log("error1", error);
                    });
                } catch (error: Throwable) {
                    console.log("error2", error);
                }
            }
            // The split-off bodies (setupTripStart, runActionTripCloseTask) post their action through
            // this, with the page's own end flag and input box.
            val requestAction = fun(_ended: kotlin.jvm.internal.Ref.BooleanRef, _chat: Ref<Boolean>, type: String){
                checkRequestTask(type);
            };
            // The current role in a holder, for the split-off task bodies that read it when they run.
            fun roleRef(): kotlin.jvm.internal.Ref.ObjectRef<String> {
                val holder = kotlin.jvm.internal.Ref.ObjectRef<String>();
                holder.element = currentRole;
                return holder;
            }
            // A deed from the canvas view is sent as a user chat input, just like popup and H5
            // deeds.
            fun gen_onCanvasDeed_fn(deed: String) {
                console.log("Canvas deed:", deed);
                checkRequestTask("chat", _uO("input" to _uO("role" to "user", "deed" to deed)));
            }
            val onCanvasDeed = ::gen_onCanvasDeed_fn;
            // Sets up per-connection state and handlers, then connects. isFirstChunk marks the
            // start of a streamed message, and speakerRole is the latest role from "role" events,
            // used to pick the voice. Progress goes to 40 here, 54 on open and 72 on the first
            // text chunk. The runner's first task takes it to 100, and an error drops it to 8.
            fun gen_initChatSync_fn() {
                if (state.currentTripId == "") {
                    console.log("[ChatSync] 旅程ID为空，无法连接");
                    return;
                }
                var isFirstChunk = true;
                // 句子 -> TTS 音频地址（或 "fail"）
                var ttsResults = Map<String, String>();
                // Cleared on every first chunk. The TTS callbacks and the wait loops stop early
                // only while it is true.
                var ttsAborted = false;
                var speakerRole = "";
                console.log("[ChatSync] 初始化连接，tripId:", state.currentTripId);
                connection.on("open", fun(event: Any?){
                    console.log("[ChatSync] 连接成功:", event);
                    bumpTripLoadProgress(54);
                });
                // Every event is looked at once, on arrival. Some set state right away, such as
                // speakerRole or isChatEnd, while most queue a task that runs in order behind
                // earlier ones.
                connection.on("message", fun(event: UniMessageEvent){
                    // Once "end" has been received, every later event is ignored.
                    if (isChatEnd.element) {
                        return;
                    }
                    val type = event.type ?: "";
                    // The payload is treated as text, so JSON payloads are parsed by the task that
                    // uses them.
                    val data = (event.data ?: "") as String;
                    when (type) {
                        "" -> {
                            if (speakerRole == "user") {
                                return;
                            }
                            // The first chunk only seeds the buffers and clears the bubble,
                            // without taking out a sentence. A sentence that arrives whole in the
                            // first chunk is therefore spoken when the next chunk or the "over"
                            // event arrives.
                            if (isFirstChunk) {
                                isFirstChunk = false;
                                bumpTripLoadProgress(72);
                                bubbleText.value = "";
                                ttsBuffer.value = data;
                                fullMessage.value = data;
                                ttsAborted = false;
                                isStreaming = true;
                                return;
                            }
                            ttsBuffer.value = ttsBuffer.value + data;
                            fullMessage.value = fullMessage.value + data;
                            // Each later chunk takes out at most one sentence. Synthesis starts at
                            // once, and the play task is queued right away, so audio is prepared
                            // while earlier tasks are still playing.
                            val sentence = messageTTS();
                            if (sentence != "") {
                                var tone = findToneId(speakerRole);
                                // A concurrence error retries the same sentence after 3 s, with no
                                // limit on retries. "fail" is stored so the waiting task can end,
                                // and a success stores the path and calls runner.consume().
                                fun retry() {
                                    console.log("[音频播放] message - TTS retry 调用");
                                    speak(sentence, tone.id, tone.type).then(fun(src: String){
                                        if (ttsAborted) {
                                            return;
                                        }
                                        if (src == "concurrence-error") {
                                            console.log("[音频播放] message - TTS 并发限制，3秒后重试");
                                            delay(3000).`finally`(fun(){
                                                retry();
                                            });
                                        } else if (src == "fail") {
                                            console.log("[音频播放] message - TTS 失败");
                                            ttsResults.set(sentence, "fail");
                                        } else {
                                            console.log("[音频播放] message - TTS 成功，src:", src.substring(0, 50) + "...");
                                            ttsResults.set(sentence, src);
                                            runner.consume();
                                        }
                                    });
                                }
                                retry();
                                // The id goes into toResolveIds before anything is shown. The
                                // player's end handler, or a skip, can then complete it as the
                                // newest playback id.
                                runner.submit("msg-play", fun(taskId: Number): UTSPromise<Unit> {
                                    return wrapUTSPromise(suspend w@{
                                        toResolveIds.push(taskId);
                                        roleInfo.value = getRoleInfo(currentRole);
                                        hideBubble.value = false;
                                        bubbleText.value = bubbleText.value + sentence;
                                        // Polls every 100 ms until a result is stored or the task
                                        // is skipped, and a skipped task plays nothing. The task
                                        // ends through finishPlayTask when there is no audio;
                                        // otherwise it ends when the player ends or errors, or on
                                        // a skip.
                                        while (ttsResults.get(sentence) == null && !ttsAborted && runner.getTask(taskId) != null) {
                                            await(delay(100));
                                        }
                                        val src = ttsResults.get(sentence);
                                        if (ttsAborted || src == null || src == "fail" || runner.getTask(taskId) == null) {
                                            finishPlayTask(taskId);
                                            return@w;
                                        }
                                        // The task stays open after playback starts. It ends
                                        // through the player's ended or error handler, or through
                                        // a skip.
                                        runner.player.src = src;
                                        runner.player.playbackRate = closestSpeed(1);
                                        startPlayerPlayTimer();
                                    });
                                });
                            }
                        }
                        "over" -> {
                            // Flushes the message. Whatever is left in the buffer is spoken as one
                            // last piece even without a terminator, and the full text is saved as
                            // a "txt" message under speakerRole. A final play task is queued as
                            // well.
                            if (isStreaming) {
                                isStreaming = false;
                                val rest = ttsBuffer.value;
                                if (rest != "") {
                                    var tone = findToneId(speakerRole);
                                    fun retry() {
                                        console.log("[音频播放] message - TTS retry 调用");
                                        speak(rest, tone.id, tone.type).then(fun(src: String){
                                            if (ttsAborted) {
                                                return;
                                            }
                                            if (src == "concurrence-error") {
                                                console.log("[音频播放] message - TTS 并发限制，3秒后重试");
                                                delay(3000).`finally`(fun(){
                                                    retry();
                                                });
                                            } else if (src == "fail") {
                                                console.log("[音频播放] message - TTS 失败");
                                                ttsResults.set(rest, "fail");
                                            } else {
                                                console.log("[音频播放] message - TTS 成功，src:", src.substring(0, 50) + "...");
                                                ttsResults.set(rest, src);
                                                runner.consume();
                                            }
                                        });
                                    }
                                    retry();
                                }
                                if (fullMessage.value != "") {
                                    val id = v6() as String;
                                    val role = speakerRole;
                                    val content = fullMessage.value;
                                    // The insert is not awaited, and the buffer is cleared
                                    // straight away.
                                    insertMsg(DBMsg(id, "txt", role, content));
                                    fullMessage.value = "";
                                }
                                runner.submit("msg-play", fun(taskId: Number): UTSPromise<Unit> {
                                    return wrapUTSPromise(suspend w@{
                                        toResolveIds.push(taskId);
                                        // isFirstChunk is reset only when this task runs, not when
                                        // "over" arrives. The next message's first chunk is
                                        // recognised only after the queue has reached this task.
                                        isFirstChunk = true;
                                        showChatArea.value = true;
                                        // With nothing left to speak, the task shows the chat area
                                        // and then completes right away.
                                        if (rest == "") {
                                            finishPlayTask(taskId);
                                            return@w;
                                        }
                                        roleInfo.value = getRoleInfo(currentRole);
                                        hideBubble.value = false;
                                        bubbleText.value = bubbleText.value + rest;
                                        while (ttsResults.get(rest) == null && !ttsAborted && runner.getTask(taskId) != null) {
                                            await(delay(100));
                                        }
                                        val src = ttsResults.get(rest);
                                        if (ttsAborted || src == null || src == "fail" || runner.getTask(taskId) == null) {
                                            finishPlayTask(taskId);
                                            return@w;
                                        }
                                        runner.player.src = src;
                                        runner.player.playbackRate = closestSpeed(1);
                                        startPlayerPlayTimer();
                                    });
                                });
                            }
                        }
                        "action" -> {
                            runner.submit("action", fun(taskId: Number): UTSPromise<Unit> {
                                return wrapUTSPromise(suspend {
                                    // Records that the map was opened by the server rather than by
                                    // the header button. The "close" task clears this flag.
                                    if (data == "map") {
                                        mapOpenedByAction = true;
                                    }
                                    // "map" opens the map (clearing mapCanReturn); "trip" marks the
                                    // next close to send "guide". The body completes the task.
                                    handleEventAction(data, actionTrip, openMap, runner, taskId);
                                });
                            });
                        }
                        "close" -> {
                            runner.submit("close", fun(taskId: Number): UTSPromise<Unit> {
                                return wrapUTSPromise(suspend {
                                    mapOpenedByAction = false;
                                    if (!isChatEnd.element) {
                                        // The input box reappears only while the chat has not
                                        // ended, because an "end" may already have been received
                                        // by the time this task runs.
                                        showInputBox.value = true;
                                    }
                                    // After an "action" of "trip" this sends "guide"; it completes the task.
                                    runActionTripCloseTask(actionTrip, runner, taskId, isChatEnd, showInputBox, requestAction);
                                });
                            });
                        }
                        "option" -> {
                            runner.submit("option", fun(taskId: Number): UTSPromise<Unit> {
                                return wrapUTSPromise(suspend {
                                    showInputBox.value = true;
                                    showChatArea.value = true;
                                    // "+coord"/"-coord" set state.coord (the map's start button),
                                    // "-chat"/"-chatBox" hide again; then it completes.
                                    runOptionSyncTask(data, showInputBox, showChatArea, runner, taskId);
                                });
                            });
                        }
                        "play", "aside" -> {
                            var hasAudio = false;
                            var audioSrc = "";
                            var playStopped: Ref<Boolean>? = null;
                            if (type == "play") {
                                // A clip address found in the payload is played as it is. Without
                                // one, the whole payload is synthesized.
                                val src = extractAudioSrc(data);
                                if (src != null) {
                                    hasAudio = true;
                                    audioSrc = src;
                                }
                                val image = parseMdImage(data);
                                if (image != null) {
                                    runner.submit("inline-image", fun(taskId: Number): UTSPromise<Unit> {
                                        return wrapUTSPromise(suspend {
                                            // parseMdImage gives an ImageInfo, which holds the address in src.
                                            await(showImage(image.src, currentRole));
                                            runner.completeTask(taskId);
                                        });
                                    });
                                    return;
                                }
                            }
                            if (!hasAudio) {
                                var tone = findToneId(speakerRole);
                                fun retry() {
                                    // The callback writes the result into audioSrc, which the play
                                    // task below is polling. A concurrence error retries after 3
                                    // s, the same as for streamed sentences.
                                    speak(data, tone.id, tone.type).then(fun(src: String){
                                        if (playStopped != null) {
                                            if (playStopped.value) {
                                                return;
                                            }
                                        }
                                        if (src == "concurrence-error") {
                                            delay(3000).`finally`(fun(){
                                                retry();
                                            });
                                        } else if (src == "fail") {
                                            console.log("[音频播放] aside/play - TTS 失败");
                                            audioSrc = "fail";
                                        } else {
                                            console.log("[音频播放] aside/play - TTS 成功，src:", src);
                                            audioSrc = src;
                                        }
                                    });
                                }
                                retry();
                            }
                            runner.submit("play", fun(taskId: Number): UTSPromise<Unit> {
                                return wrapUTSPromise(suspend w@{
                                    toResolveIds.push(taskId);
                                    if (type == "aside") {
                                        activeComponent.value = "aside";
                                        asideText.value = data;
                                    } else {
                                        roleInfo.value = getRoleInfo(currentRole);
                                        hideBubble.value = false;
                                        bubbleText.value = data;
                                    }
                                    if (!hasAudio) {
                                        // Polls every 100 ms while no result has arrived and the
                                        // task still exists. Audio that was given in the payload
                                        // skips the wait.
                                        while (audioSrc == "" && runner.getTask(taskId) != null) {
                                            await(delay(100));
                                        }
                                    }
                                    // A failed synthesis, or a task that was skipped while
                                    // waiting, ends here without playing anything.
                                    if (audioSrc == "" || audioSrc == "fail" || runner.getTask(taskId) == null) {
                                        finishPlayTask(taskId);
                                        return@w;
                                    }
                                    runner.player.src = audioSrc;
                                    runner.player.playbackRate = closestSpeed(1);
                                    startPlayerPlayTimer();
                                });
                            });
                        }
                        "rewards" -> {
                            runner.submit("rewards", fun(taskId: Number): UTSPromise<Unit> {
                                return wrapUTSPromise(suspend {
                                    // Adds the coins to the trip's count, then completes the task.
                                    genPagesRequestDemoSseRewards(data, runner, taskId);
                                });
                            });
                        }
                        "effect" -> {
                            // A payload that does not parse is logged, and the event is dropped.
                            // Unknown actions and mime types also queue nothing.
                            var effect: EffectType? = null;
                            try {
                                if (UTSAndroid.`typeof`(data) == "string") {
                                    effect = JSON.parse<EffectType>(data);
                                } else {
                                    effect = JSON.parse<EffectType>(JSON.stringify(data));
                                }
                            } catch (e: Throwable) {
                                console.log("【Error】数据转换错误: 源数据：", data, "错误信息:", e);
                            }
                            if (effect != null) {
                                if (effect.action == "background") {
                                    if (effect.mime == "image") {
                                        runner.submit("background-image", fun(taskId: Number): UTSPromise<Unit> {
                                            return wrapUTSPromise(suspend {
                                                // Setting a background image (cached, else the remote
                                                // url) clears any background video; then completes.
                                                applyBackgroundEffect(effect, backgroundVideo as Ref<String>, backgroundImage, runner, taskId);
                                            });
                                        });
                                    } else if (effect.mime == "audio") {
                                        runner.submit("background-audio", fun(taskId: Number): UTSPromise<Unit> {
                                            return wrapUTSPromise(suspend {
                                                // Plays the cached clip (looping unless repeat is 0),
                                                // or stops on an empty url, then completes.
                                                GenInitChatSyncBgAudio(effect, runner, taskId);
                                            });
                                        });
                                    } else if (effect.mime == "video") {
                                        runner.submit("background-video", fun(taskId: Number): UTSPromise<Unit> {
                                            return wrapUTSPromise(suspend {
                                                // The cached video, its loop (repeat 1) and volume; then completes.
                                                initChatSyncBgVideoEffect(effect, backgroundVideo as Ref<String>, videoRepeat, bgVideoSound, runner, taskId);
                                            });
                                        });
                                    }
                                } else if (effect.action == "inline") {
                                    // These values are set when the event arrives, not when its
                                    // task runs, so a later effect event can overwrite them before
                                    // an earlier video task plays. A "block" deed is not stored in
                                    // inlineDeed.
                                    if (effect.deed != "block") {
                                        inlineDeed.value = effect.deed;
                                    }
                                    if (effect.repeat != null) {
                                        // A missing repeat means 1, which loops the background
                                        // video in the render.
                                        videoRepeat.value = effect.repeat!!;
                                    } else {
                                        videoRepeat.value = 1;
                                    }
                                    if (effect.mime == "image") {
                                        runner.submit("inline-image", fun(taskId: Number): UTSPromise<Unit> {
                                            return wrapUTSPromise(suspend {
                                                await(showImage(effect.url, currentRole));
                                                runner.completeTask(taskId);
                                            });
                                        });
                                    } else if (effect.mime == "audio") {
                                        // 内联音频不处理
                                    } else if (effect.mime == "video") {
                                        runner.submit("inline-video", fun(taskId: Number): UTSPromise<Unit> {
                                            return wrapUTSPromise<Unit> {
                                                // A "block" deed pushes it to toClearIds and keeps it
                                                // open until the video ends or an interactive skip
                                                // completes it; otherwise it completes at once.
                                                initChatSyncVideoEffect(currentInlineVideo, effect, activeComponent, inlineVideoSound, inlineVideoAutoplay, inlineVideoDirection, roleRef(), data, runner, taskId, toClearIds);
                                            };
                                        });
                                    }
                                } else if (effect.action == "gesture") {
                                    // A gesture reuses the background-video helper, so it replaces
                                    // the background video just as a background video effect does.
                                    runner.submit("background-video", fun(taskId: Number): UTSPromise<Unit> {
                                        return wrapUTSPromise(suspend {
                                            initChatSyncBgVideoEffect(effect, backgroundVideo as Ref<String>, videoRepeat, bgVideoSound, runner, taskId);
                                        });
                                    });
                                } else if (effect.action == "lottie") {
                                    console.log("[Lottie] 收到lottie effect:", data);
                                    runner.submit("lottie-animation", fun(taskId: Number): UTSPromise<Unit> {
                                        return wrapUTSPromise(suspend {
                                            // The stored value is the replays after the first run:
                                            // no repeat gives 0, and repeat 3 gives 2. The task
                                            // completes once started, so later queue tasks run while
                                            // the animation (and its url2nd audio) keeps playing.
                                            LottieTaskCoroutine(taskId, effect, currentLottieTaskId, lottieRepeatMap, lottieLoopMap, lottieAction, isAnimating, lottiePath, lottieAutoplay, lottieLoop, runner).invoke();
                                        });
                                    });
                                }
                            }
                        }
                        "role" -> {
                            // Set when the event arrives, so the voice of chunks that follow
                            // matches this role even before the queued "role" task has run.
                            speakerRole = data;
                            runner.submit("role", fun(taskId: Number): UTSPromise<Unit> {
                                return wrapUTSPromise(suspend {
                                    // The displayed role changes only when the queue reaches this
                                    // task, so bubbles already queued keep the earlier role.
                                    currentRole = data;
                                    runner.completeTask(taskId);
                                });
                            });
                        }
                        "game" -> {
                            runner.submit("game", fun(taskId: Number): UTSPromise<Unit> {
                                return wrapUTSPromise(suspend {
                                    // A "block" deed waits in toClearIds; any other completes at once.
                                    GameMsgCoroutine(data, currentGameMsg, activeComponent, roleRef(), runner, taskId, toClearIds, currentInlineVideo).invoke();
                                });
                            });
                        }
                        "task" -> {
                            runner.submit("task", fun(taskId: Number): UTSPromise<Unit> {
                                return wrapUTSPromise(suspend {
                                    // Adds the task to state.taskList (TaskList), then completes.
                                    await(receiveTask(data, runner, taskId));
                                });
                            });
                        }
                        "stage" -> {
                            runner.submit("stage", fun(taskId: Number): UTSPromise<Unit> {
                                return wrapUTSPromise(suspend {
                                    cacheStage(data, runner, taskId);
                                });
                            });
                        }
                        "save" -> {
                            runner.submit("save", fun(taskId: Number): UTSPromise<Unit> {
                                return wrapUTSPromise(suspend {
                                    // Stored under the role that is current when the task runs.
                                    // The insert is not awaited before the task completes.
                                    insertMsg(DBMsg(v6() as String, "txt", currentRole, data));
                                    runner.completeTask(taskId);
                                });
                            });
                        }
                        "choice" -> {
                            console.log("[队列] 提交 choice 任务，队列当前:", runner.size());
                            runner.submit("choice", fun(taskId: Number): UTSPromise<Unit> {
                                return wrapUTSPromise(suspend {
                                    // Plain-text choices become ChoiceType; shows the question, completes.
                                    applyQuestionChoice(data, runner, taskId, currentQuestion, activeComponent);
                                });
                            });
                        }
                        "graph" -> {
                            runner.submit("graph", fun(taskId: Number): UTSPromise<Unit> {
                                return wrapUTSPromise(suspend {
                                    // A payload that does not parse throws before completeTask, so
                                    // this task does not complete normally. Setting graphMsg
                                    // mounts the graph view in the square area.
                                    state.graphMsg = JSON.parse<GraphMsgType>(data);
                                    runner.completeTask(taskId);
                                });
                            });
                        }
                        "canvas" -> {
                            runner.submit("canvas", fun(taskId: Number): UTSPromise<Unit> {
                                return wrapUTSPromise(suspend {
                                    // "open" shows params.url, "close" hides, other actions go to the canvas.
                                    applyCanvasMsg(data, canvasUrl, showCanvas, canvasMsg, runner, taskId);
                                });
                            });
                        }
                        "end" -> {
                            // Set before the task is queued, so from now on new events are
                            // dropped, requests are refused and back presses are blocked, while
                            // tasks already queued still play.
                            isChatEnd.element = true;
                            runner.submit("end", fun(taskId: Number): UTSPromise<Unit> {
                                // Unlike the other tasks, this one never calls completeTask and is
                                // pushed to neither id list. It opens the end dialog, the way out.
                                return wrapUTSPromise<Unit> {
                                    openEndDialog();
                                };
                            });
                        }
                        "preset" -> {
                            runner.submit("preset", fun(taskId: Number): UTSPromise<Unit> {
                                return wrapUTSPromise(suspend {
                                    // The preset stays open until presetQuestionSelect drains the
                                    // interactive list, which completes the newest id there.
                                    toClearIds.push(taskId);
                                    currentPreset.value = JSON.parse<PresetType>(data);
                                    activeComponent.value = "preset";
                                });
                            });
                        }
                        "chapter" -> {
                            runner.submit("chapter", fun(taskId: Number): UTSPromise<Unit> {
                                return wrapUTSPromise(suspend {
                                    // A "begin" sign moves state.context.chapter, then completes.
                                    applyChapterResult(data, runner, taskId);
                                });
                            });
                        }
                        "popup" -> {
                            console.log("[popup] 收到popup消息:", data);
                            runner.submit("popup", fun(taskId: Number): UTSPromise<Unit> {
                                return wrapUTSPromise(suspend {
                                    // The popup stays open until onConfirmClick drains the
                                    // interactive list.
                                    toClearIds.push(taskId);
                                    currentPopup.value = JSON.parse<PopupType>(data);
                                    activeComponent.value = "confirm";
                                });
                            });
                        }
                        "debug" -> {
                            // The payload is already text here, so it is shown as given. Nothing
                            // is queued, and the modal appears at once, ahead of any queued tasks.
                            if (data != "") {
                                uni_showModal(ShowModalOptions(title = "出错了", content = if (UTSAndroid.`typeof`(data) != "string") JSON.stringify(data) else data, showCancel = false, confirmText = "知道了"));
                            }
                        }
                        // 以下事件不处理
                        "timeout", "upgrade", "deed", "hint", "ping", "tips", "click" -> {}
                        else -> {}
                    }
                });
                // setTripLoadProgress can lower the value, so an error drops the bar back to 8
                // even after higher stages.
                connection.on("error", fun(e: Any?){
                    console.error("[ChatSync] 连接错误:", e);
                    setTripLoadProgress(8);
                });
                // The handlers are attached before connect, so the open event and the first
                // messages cannot arrive while no handler is listening.
                setTripLoadProgress(40);
                connection.connect(state.currentTripId);
            }
            val initChatSync = ::gen_initChatSync_fn;
            // Sends the popup's deed if it has one, then closes the popup and completes its
            // waiting task. A popup without a deed is simply closed.
            fun gen_onConfirmClick_fn() {
                if (currentPopup.value != null) {
                    if (currentPopup.value!!.deed != null) {
                        val deed = currentPopup.value!!.deed as String;
                        checkRequestTask("chat", _uO("input" to _uO("role" to "user", "deed" to deed)));
                    }
                }
                activeComponent.value = "none";
                skipCurrentTask(true);
            }
            val onConfirmClick = ::gen_onConfirmClick_fn;
            // Saves the picked question as the user's message, sends it as chat input, and closes
            // the preset. Draining the interactive list completes the preset task.
            fun gen_presetQuestionSelect_fn(index: Number, question: String) {
                presetInput.value = question;
                val id = v6() as String;
                insertMsg(DBMsg(id, "txt", "user", question));
                checkRequestTask("chat", _uO("input" to _uO("role" to "user", "text" to presetInput.value)));
                presetInput.value = "";
                activeComponent.value = "none";
                skipCurrentTask(true);
            }
            val presetQuestionSelect = ::gen_presetQuestionSelect_fn;
            // 防止重复提交
            val choiceSubmitting = ref(false);
            // Sends the picked choice's score and guards against double taps. On success the
            // question is saved with the user's answers, and 500 ms later the view closes and the
            // deed "choice:<id>:<score>" is sent, for example "choice:q7:3". The choice task is
            // then completed. On failure a toast appears and the question stays open for another
            // try.
            fun gen_onChoiceClick_fn(index: Number, score: Number) {
                if (choiceSubmitting.value) {
                    return;
                }
                choiceSubmitting.value = true;
                if (currentQuestion.value == null) {
                    uni_showModal(ShowModalOptions(content = "获取当前选择题信息失败~"));
                    // No report is sent, so the lock is released here.
                    choiceSubmitting.value = false;
                    return;
                }
                // index selects one choice of the current question, and only its text is sent as
                // the answer list.
                val answers = _uA(currentQuestion.value!!.choices[index].text);
                val questionId = currentQuestion.value!!.id;
                val choiceData = ChoiceData(answers);
                val request = ReportGameScoreRequest(questionId, "choice", score, choiceData);
                reportGameScore(state.currentTripId, request).then(fun(){
                    currentQuestion.value!!.user_answer = answers;
                    // When the question has no or an empty answer list, the user's answer is stored
                    // as the answer.
                    if (currentQuestion.value!!.answer == null || numberEquals(currentQuestion.value!!.answer!!.length, 0)) {
                        currentQuestion.value!!.answer = currentQuestion.value!!.user_answer;
                    }
                    val id = v6() as String;
                    val content = JSON.stringify(currentQuestion.value);
                    insertMsg(DBMsg(id, "choice", "user", content));
                    setTimeout(fun(){
                        activeComponent.value = "none";
                        // The question is read again when the timer fires, 500 ms later, so the
                        // deed uses the question current at that moment.
                        val qid = currentQuestion.value!!.id;
                        currentQuestion.value = null;
                        checkRequestTask("chat", _uO("input" to _uO("role" to "user", "deed" to ("choice:" + qid + ":" + score.toString(10)))));
                        skipCurrentTask(true);
                    }, 500);
                }).`catch`(fun(err){
                    console.log(err);
                    uni_showToast(ShowToastOptions(title = "网络不好，请重试", icon = "error"));
                }).`finally`(fun(){
                    // The lock is released when the report settles, which is before the 500 ms
                    // timer closes the view.
                    choiceSubmitting.value = false;
                });
            }
            val onChoiceClick = ::gen_onChoiceClick_fn;
            var myMessageTimer: Number? = null;
            // Shows the user's own bubble, clears any inline image and video, saves the text and
            // sends it as chat input. A send within 4 s of the last one restarts the 4 s hide
            // timer.
            fun gen_onSend_fn(text: String) {
                myMessage.value = text;
                if (myMessageTimer != null) {
                    clearTimeout(myMessageTimer!!);
                }
                // 4秒后隐藏自己的气泡
                myMessageTimer = setTimeout(fun(){
                    if (myMessageTimer != null) {
                        clearTimeout(myMessageTimer!!);
                    }
                    myMessage.value = "";
                    myMessageTimer = null;
                }, 4000);
                currentInlineImage.value = null;
                currentInlineVideo.value = "";
                val id = v6() as String;
                insertMsg(DBMsg(id, "txt", "user", text));
                checkRequestTask("chat", _uO("input" to _uO("role" to "user", "text" to text)));
                activeComponent.value = "none";
            }
            val onSend = ::gen_onSend_fn;
            // 地图操作（选择文物）
            // MapDialogOverlay emits (artifact id, artifact name, mod); the scene is the chapter.
            fun gen_onArtifactSelected_fn(artifactId: String, _artifactName: String, entryId: String) {
                console.log("tripArtifacts 进度发生变化", artifactId);
                if (artifactId != "") {
                    selectedArtifact.value = state.artifacts.find(fun(relic: Relic): Boolean {
                        return relic.id == artifactId;
                    });
                    currentScenario.value = state.scenarios[state.currentScenarioIndex];
                    if (currentScenario.value != null && currentScenario.value!!.chapters != null) {
                        if (state.context == null) {
                            uni_showModal(ShowModalOptions(content = "缺少context上下文"));
                            return;
                        }
                        if (state.context!!.chapter == null) {
                            uni_showModal(ShowModalOptions(content = "缺少context chapter 章节信息"));
                            return;
                        }
                        val chapter = currentScenario.value!!.chapters!!.find(fun(item: Chapter): Boolean {
                            if (state.context != null && state.context!!.chapter != null) {
                                return item.id == state.context!!.chapter;
                            }
                            return false;
                        });
                        if (chapter == null) {
                            uni_showModal(ShowModalOptions(content = "章节不存在"));
                            return;
                        }
                        if (chapter.artifacts.find(fun(item: ArtifactInChapter): Boolean {
                                return item.id == artifactId;
                            }) == null) {
                            uni_showModal(ShowModalOptions(content = "数据异常：文物不存在"));
                            return;
                        }
                        // state.coord is cleared and mapCanReturn is set before the request is
                        // sent.
                        state.coord = false;
                        state.mapCanReturn = true;
                        activeComponent.value = "none";
                        // The deed has the form "enter:<scene>:<artifact>:<entry>" with the chapter
                        // as the scene, for example "enter:c1:a2:e3". coordchange is true, so a
                        // failed request sets state.coord back to true.
                        checkRequestTask("chat", _uO("input" to _uO("role" to "user", "deed" to ("enter:" + chapter.id + ":" + artifactId + ":" + entryId))), true);
                        return;
                    }
                    uni_showModal(ShowModalOptions(content = "数据异常：场景章节不存在"));
                }
            }
            val onArtifactSelected = ::gen_onArtifactSelected_fn;
            // The trip start (setupTripStart): launch or resume the trip, load its context, connect
            // and send "guide". The load bar goes 0, 12, 30, then 40 in initChatSync and up from there.
            onMounted(fun(){
                wrapUTSPromise(suspend {
                    setTripLoadProgress(0);
                    isOnBack.element = false;
                    setupTripStart(updateShareWidth, setTripLoadProgress, initChatSync, bumpTripLoadProgress, isOnBack, isChatEnd, showInputBox, requestAction);
                });
            });
            // H5 端回传的动作
            watch(fun(): String? {
                return state.h5Deed;
            }, fun(newVal: String?, oldVal: String?){
                if (newVal != oldVal && newVal != null && newVal != "") {
                    if (newVal == "block") {
                        skipCurrentTask(true);
                    } else {
                        checkRequestTask("chat", _uO("input" to _uO("role" to "user", "deed" to state.h5Deed)));
                        state.h5Deed = null;
                        activeComponent.value = "none";
                    }
                }
            });
            // Clears the queue and stops and frees both players before the connection is closed,
            // so no queued task keeps playing audio once the page is gone.
            onBeforeUnmount(fun(){
                activeComponent.value = "none";
                runner.clean();
                runner.bgplayer.stop();
                runner.player.stop();
                runner.bgplayer.destroy();
                runner.player.destroy();
                connection.destroy(false);
                console.log("[ChatSync] 连接已关闭，保留 lastEventId 用于恢复");
            });
            // Builds the tree on each render. A background image wraps the background video, which
            // wraps the safe area. The map overlay and the load overlay sit beside the video, so
            // they cover the whole page.
            return fun(): Any? {
                val _component_ChatBubble = resolveEasyComponent("ChatBubble", GenComponentsChatBubbleChatBubbleClass);
                val _component_ChatBubbleList = resolveEasyComponent("ChatBubbleList", GenComponentsChatBubbleListChatBubbleListClass);
                val _component_PresetQuestion = resolveEasyComponent("PresetQuestion", GenComponentsPresetQuestionPresetQuestionClass);
                val _component_ChoiceQuestion = resolveEasyComponent("ChoiceQuestion", GenComponentsChoiceQuestionChoiceQuestionClass);
                val _component_background_video = resolveEasyComponent("background-video", GenUniModulesBackgroundImageComponentsBackgroundVideoBackgroundVideoClass);
                val _component_background_image = resolveEasyComponent("background-image", GenUniModulesBackgroundImageComponentsBackgroundImageBackgroundImageClass);
                return _cV(unref(GenComponentsPageMintGradientBackgroundClass), null, _uM(
                    "default" to withSlotCtx(fun(): UTSArray<Any> {
                        return _uA(
                            _cV(_component_background_image, _uM(
                                "src" to backgroundImage.value
                            ), _uM(
                                "default" to withSlotCtx(fun(): UTSArray<Any> {
                                    return _uA(
                                        _cV(_component_background_video, _uM(
                                            "src" to backgroundVideo.value,
                                            "muted" to numberEquals(bgVideoSound.value, 0),
                                            "loop" to numberEquals(videoRepeat.value, 1)
                                        ), _uM(
                                            "default" to withSlotCtx(fun(): UTSArray<Any> {
                                                return _uA(
                                                    _cE("view", _uM("class" to "safe-area"), _uA(
                                                        _cE("view", _uM("class" to "bowu-header"), _uA(
                                                            _cV(unref(GenComponentsTripHeaderBarClass), _uM(
                                                                "onMapClick" to fun(){
                                                                    openMap();
                                                                }
                                                            ), null, 8, _uA("onMapClick"))
                                                        )),
                                                        withDirectives(_cE("view", _uM("class" to "bowu-chat-bubble"), _uA(
                                                            withDirectives(_cV(_component_ChatBubble, _uM(
                                                                "role-info" to roleInfo.value,
                                                                "onExpand" to fun(){
                                                                    clickFold(false);
                                                                },
                                                                "onSkip" to fun(){
                                                                    manualSkip();
                                                                }
                                                            ), _uM(
                                                                "default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                    return _uA(_tD(bubbleText.value));
                                                                }),
                                                                "_" to 1
                                                            ), 8, _uA("role-info", "onExpand", "onSkip")), _uA(
                                                                _uA(vShow, isFold.value && !hideBubble.value)
                                                            )),
                                                            _cV(_component_ChatBubbleList, _uM(
                                                                "style" to _nS(if (!isFold.value) "" else "height:0px"),
                                                                "scrollTrigger" to foldCount.value,
                                                                "onFold" to fun(){
                                                                    clickFold(true);
                                                                }
                                                            ), null, 8, _uA("style", "scrollTrigger", "onFold"))
                                                        ), 512), _uA(
                                                            _uA(vShow, activeComponent.value != "aside" && showChatArea.value)
                                                        )),
                                                        withDirectives(_cE("view", _uM("class" to "square-area", "style" to _nS(_uM("height" to shareWidthPX.value))), _uA(
                                                            _cV(unref(GenComponentsTaskListClass)),
                                                            if (unref(state).graphMsg != null) {
                                                                _cV(unref(GenComponentsGraphViewClass), _uM("key" to 0))
                                                            } else {
                                                                _cC("v-if", true)
                                                            },
                                                            withDirectives(_cV(unref(GenComponentsCanvasViewClass), _uM(
                                                                "url" to canvasUrl.value,
                                                                "msg" to canvasMsg.value,
                                                                "onDeed" to onCanvasDeed
                                                            ), null, 8, _uA("url", "msg")), _uA(
                                                                _uA(vShow, showCanvas.value)
                                                            )),
                                                            if (activeComponent.value == "preset") {
                                                                _cV(unref(GenComponentsAspectRatioBoxClass), _uM(
                                                                    "key" to 1,
                                                                    "style" to _nS(_uM("width" to "100%", "height" to "100%")),
                                                                    "sourceWidth" to 600
                                                                ), _uM(
                                                                    "default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                        return _uA(
                                                                            _cV(_component_PresetQuestion, _uM(
                                                                                "title" to currentPreset.value?.guide,
                                                                                "questions" to currentPreset.value?.questions,
                                                                                "onSelect" to presetQuestionSelect
                                                                            ), null, 8, _uA("title", "questions"))
                                                                        );
                                                                    }),
                                                                    "_" to 1
                                                                ), 8, _uA("style"))
                                                            } else {
                                                                _cC("v-if", true)
                                                            },
                                                            if (activeComponent.value == "choice") {
                                                                _cV(unref(GenComponentsAspectRatioBoxClass), _uM(
                                                                    "key" to 2,
                                                                    "style" to _nS(_uM("width" to "100%", "height" to "100%")),
                                                                    "sourceWidth" to 600
                                                                ), _uM(
                                                                    "default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                        return _uA(
                                                                            _cV(_component_ChoiceQuestion, _uM(
                                                                                "question" to currentQuestion.value,
                                                                                "onChoice" to onChoiceClick
                                                                            ), null, 8, _uA("question"))
                                                                        );
                                                                    }),
                                                                    "_" to 1
                                                                ), 8, _uA("style"))
                                                            } else {
                                                                _cC("v-if", true)
                                                            },
                                                            if (activeComponent.value == "confirm") {
                                                                _cV(unref(GenComponentsAspectRatioBoxClass), _uM(
                                                                    "key" to 3,
                                                                    "style" to _nS(_uM("width" to "100%", "height" to "100%")),
                                                                    "sourceWidth" to 600
                                                                ), _uM(
                                                                    "default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                        return _uA(
                                                                            _cV(unref(GenComponentsChoiceQuestionConfirmQuestionClass), _uM(
                                                                                "image" to currentPopup.value?.url,
                                                                                "btnText" to currentPopup.value?.button,
                                                                                "onConfirm" to onConfirmClick
                                                                            ), _uM(
                                                                                "default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                                    return _uA(_tD(currentPopup.value?.text));
                                                                                }),
                                                                                "_" to 1
                                                                            ), 8, _uA("image", "btnText"))
                                                                        );
                                                                    }),
                                                                    "_" to 1
                                                                ), 8, _uA("style"))
                                                            } else {
                                                                _cC("v-if", true)
                                                            },
                                                            if (isTrue(activeComponent.value == "image" && currentInlineImage.value != null && currentInlineImage.value != "")) {
                                                                _cV(unref(GenComponentsShowImageClass), _uM(
                                                                    "key" to 4,
                                                                    "src" to currentInlineImage.value
                                                                ), null, 8, _uA("src"))
                                                            } else {
                                                                _cC("v-if", true)
                                                            },
                                                            if (isTrue(activeComponent.value == "video" && currentInlineVideo.value != null && currentInlineVideo.value != "")) {
                                                                _cV(unref(GenComponentsShowVideoClass), _uM(
                                                                    "key" to 5,
                                                                    "onEnded" to videoEnded,
                                                                    "src" to currentInlineVideo.value,
                                                                    "muted" to numberEquals(inlineVideoSound.value, 0),
                                                                    "autoplay" to numberEquals(inlineVideoAutoplay.value, 1),
                                                                    "fullScreenDirection" to inlineVideoDirection.value
                                                                ), null, 8, _uA("src", "muted", "autoplay", "fullScreenDirection"))
                                                            } else {
                                                                _cC("v-if", true)
                                                            },
                                                            if (isTrue(activeComponent.value == "game" && currentGameMsg.value != null)) {
                                                                _cV(unref(GenComponentsGameMsgClass), _uM(
                                                                    "key" to 6,
                                                                    "src" to currentGameMsg.value?.cover,
                                                                    "url" to currentGameMsg.value?.content,
                                                                    "title" to currentGameMsg.value?.title,
                                                                    "deed" to currentGameMsg.value?.deed,
                                                                    "autoplay" to numberEquals(currentGameMsg.value?.auto, 1)
                                                                ), null, 8, _uA("src", "url", "title", "deed", "autoplay"))
                                                            } else {
                                                                _cC("v-if", true)
                                                            },
                                                            if (isTrue(isAnimating.value)) {
                                                                _cE("view", _uM("key" to 7, "class" to "lottie-animation"), _uA(
                                                                    _cE(AnimationViewComponent.name, _uM(
                                                                        "path" to lottiePath.value,
                                                                        "class" to "animation",
                                                                        "loop" to lottieLoop.value,
                                                                        "autoplay" to lottieAutoplay.value,
                                                                        "action" to lottieAction.value,
                                                                        "hidden" to false,
                                                                        "onBindended" to onLottieEnded
                                                                    ), null, 40, _uA("path", "loop", "autoplay", "action"))
                                                                ))
                                                            } else {
                                                                _cC("v-if", true)
                                                            }
                                                        ), 4), _uA(
                                                            _uA(vShow, activeComponent.value != "aside")
                                                        )),
                                                        if (myMessage.value != "") {
                                                            _cE("view", _uM(
                                                                "key" to 0,
                                                                "class" to "keyboard",
                                                                "style" to _nS(_uM(
                                                                    "height" to _px(120),
                                                                    "bottom" to if (numberEquals(unref(keyboardHeight), 0)) _px(200) else unref(keyboardHeight) + "px"
                                                                ))
                                                            ), _uA(
                                                                if (myMessage.value != "") {
                                                                    _cV(unref(GenComponentsChatBubbleMyChatBubbleClass), _uM(
                                                                        "key" to 0,
                                                                        "class" to "my-chat-bubble",
                                                                        "content" to myMessage.value
                                                                    ), null, 8, _uA("content"))
                                                                } else {
                                                                    _cC("v-if", true)
                                                                }
                                                            ), 4)
                                                        } else {
                                                            _cC("v-if", true)
                                                        },
                                                        withDirectives(_cE("view", _uM(
                                                            "class" to "keyboard",
                                                            "style" to _nS(_uM(
                                                                "padding-left" to _px(10),
                                                                "padding-right" to _px(10),
                                                                "bottom" to if (numberEquals(unref(keyboardHeight), 0)) _px(200) else unref(keyboardHeight) + "px"
                                                            ))
                                                        ), _uA(
                                                            if (isTrue(showInputBox.value)) {
                                                                _cV(unref(GenComponentsChatBubbleInputBoxClass), _uM(
                                                                    "key" to 0,
                                                                    "onSend" to onSend
                                                                ))
                                                            } else {
                                                                _cC("v-if", true)
                                                            }
                                                        ), 4), _uA(
                                                            _uA(vShow, activeComponent.value != "aside")
                                                        )),
                                                        if (activeComponent.value == "aside") {
                                                            _cV(unref(GenComponentsAsideClass), _uM(
                                                                "key" to 1,
                                                                "onSkip" to fun(){
                                                                    manualSkip();
                                                                }
                                                            ), _uM(
                                                                "default" to withSlotCtx(fun(): UTSArray<Any> {
                                                                    return _uA(_tD(asideText.value));
                                                                }),
                                                                "_" to 1
                                                            ), 8, _uA("onSkip"))
                                                        } else {
                                                            _cC("v-if", true)
                                                        }
                                                    ))
                                                );
                                            }),
                                            "_" to 1
                                        ), 8, _uA("src", "muted", "loop")),
                                        _cV(unref(GenComponentsMapDialogOverlayClass), _uM(
                                            "show" to isOpenMap.value,
                                            "onClose" to closeMap,
                                            "onArtifactSelect" to onArtifactSelected
                                        ), null, 8, _uA("show")),
                                        _cV(unref(GenComponentsTripLoadOverlayClass), _uM(
                                            "show" to tripLoadOverlayDone.value,
                                            "progress" to tripLoadProgress.value,
                                            "onReachedFull" to onTripLoadReachedFull
                                        ), null, 8, _uA("show", "progress"))
                                    );
                                }),
                                "_" to 1
                            ), 8, _uA("src"))
                        );
                    }),
                    "_" to 1
                ));
            };
        };

        /**
         * Built once on first access from styles0 and shared by every instance of the page.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            _nCS(_uA(styles0))
        }

        /**
         * Class styles for this page. The env() values keep the safe area and the input row inside
         * the device insets. The Lottie layer uses a high z-index with pointer events turned off.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return _uM(
                    "bowu-header" to _pS(_uM(
                        "top" to 0,
                        "zIndex" to 20,
                        "width" to "100%"
                    )),
                    "safe-area" to _pS(_uM(
                        "paddingBottom" to "env(safe-area-inset-bottom)",
                        "paddingTop" to "env(safe-area-inset-top)",
                        "paddingLeft" to "env(safe-area-inset-left)",
                        "paddingRight" to "env(safe-area-inset-right)",
                        "position" to "relative",
                        "width" to "100%",
                        "height" to "100%"
                    )),
                    "keyboard" to _pS(_uM(
                        "width" to "100%",
                        "position" to "absolute",
                        "zIndex" to 5,
                        "paddingBottom" to "env(safe-area-inset-bottom)"
                    )),
                    "bowu-chat-bubble" to _pS(_uM(
                        "position" to "absolute",
                        "bottom" to 0,
                        "width" to "100%",
                        "paddingLeft" to 15,
                        "paddingRight" to 15,
                        "paddingBottom" to 25,
                        "zIndex" to 10
                    )),
                    "square-area" to _pS(_uM(
                        "display" to "flex",
                        "flexDirection" to "column",
                        "justifyContent" to "center",
                        "alignContent" to "center",
                        "width" to "100%",
                        "position" to "relative"
                    )),
                    "my-chat-bubble" to _pS(_uM(
                        "width" to "70%",
                        "position" to "absolute",
                        "right" to 20,
                        "bottom" to 0
                    )),
                    "map-container" to _pS(_uM(
                        "width" to "100%",
                        "height" to "100%",
                        "backgroundColor" to "#78DDC9"
                    )),
                    "lottie-animation" to _pS(_uM(
                        "position" to "fixed",
                        "left" to 0,
                        "right" to 0,
                        "top" to 0,
                        "bottom" to 0,
                        "width" to "100%",
                        "height" to "100%",
                        "display" to "flex",
                        "justifyContent" to "center",
                        "alignItems" to "center",
                        "zIndex" to 100,
                        "pointerEvents" to "none"
                    )),
                    "animation" to _pS(_uM(
                        "width" to "750rpx",
                        "height" to "750rpx"
                    ))
                )
            }

        /**
         * The page declares no props, emits, injects or local components; it resolves every
         * component it uses in the render function.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = _uM()
        var emits: Map<String, Any?> = _uM()
        var props = _nP(_uM())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = _uM()
    }
}
