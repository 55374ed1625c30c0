package uni.UNI9AC334B

import io.dcloud.uniapp.extapi.navigateBack
import io.dcloud.uniapp.extapi.showModal
import io.dcloud.uniapp.framework.onResize
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.console
import kotlin.jvm.internal.Ref.BooleanRef
import uts.sdk.modules.DCloudUniModal.ShowModalOptions

suspend fun setupTripStart(
	shareWidth: () -> Unit,
	setTripLoadProgress: (Number) -> Unit,
	initChatSync: () -> Unit,
	bumpTripLoadProgress: (Number) -> Unit,
	allowBack: BooleanRef,
	isJourneyEnded: BooleanRef,
	chat: Ref<Boolean>,
	checkRequestTask: (BooleanRef, Ref<Boolean>, String) -> Unit
) {
	// Cleared before launching so no earlier graph message carries into this trip.
	state.graphMsg = null

	// Width is shared once now and again after every resize.
	shareWidth()
	onResize(fun(_){
		shareWidth()
	});
	
	try {
		val res = await(launchTrip())
		if (!res) {
			showModal(ShowModalOptions(title = "提示", content = "旅程启动失败，请重试", showCancel = false, success = fun(_) {
				// lets the page be left, as in the catch branch below
				allowBack.element = true
				navigateBack(null)
			}))
			return
		}
	} catch(e: Throwable) {
		console.log("旅程启动失败:",e)
		showModal(ShowModalOptions(title = "提示", content = "旅程启动失败，请重试", showCancel = false, success = fun(_) {
			// lets the page be left once the failed start has been acknowledged
			allowBack.element = true
			navigateBack(null)
		}))
		return
	}

	setTripLoadProgress(12)
	console.log(state.currentTripId)

	// An empty id ends setup silently, leaving progress at 12.
	if (state.currentTripId != "") {
		state.taskList = UTSArray()
		await(fetchTripContext())
	} else {
		console.log("当前没有tripId,初始化失败")
		return;
	}
	setTripLoadProgress(30)
	// Runs only after the context (fetchTripContext) has been awaited.
	initChatSync()
	
	checkRequestTask(isJourneyEnded, chat, "guide")
	bumpTripLoadProgress(62)
}
