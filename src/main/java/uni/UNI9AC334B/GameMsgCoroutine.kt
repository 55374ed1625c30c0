/*
 * Handles a game message task. The event string is parsed into a GameMsgType, shown as the game
 * component, and stored as a message tagged with the current role. A message whose deed is "block"
 * keeps the SerialTaskRunner waiting: its id goes onto inlineTaskIdList, and an inline callback
 * later hides the component and clears the inline video. Any other deed completes the task at
 * once.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.globalError

/**
 * 游戏消息任务：解析游戏数据、显示游戏组件并记录消息
 */
class GameMsgCoroutine (
    private val eventData: String?,
    private val currentGame: Ref<GameMsgType?>,
    private val activeComponent: Ref<String>,
    private val currentRoleId: kotlin.jvm.internal.Ref.ObjectRef<String>,
    private val runner: SerialTaskRunner,
    private val taskId: Number,
    private val inlineTaskIdList: UTSArray<Number>,
    private val currentInlineVideo: Ref<String>
) {
    suspend fun invoke() {
        try {
            val gameData = convertEventData()
            console.log("game执行了", gameData);
            // A message that fails to parse completes its task and shows nothing.
            if (gameData == null) {
                runner.completeTask(taskId);
                return;
            }
            currentGame.value = gameData
            activeComponent.value = "game";
            val msgId = v6() as String
            // eventData is non-null here, because a null event gives no gameData above.
            val gameMsg = DBMsg(msgId, "game", currentRoleId.element, eventData as String);
            insertMsg(gameMsg);
            await(Unit)
            if (gameData.deed == "block") {
                runner.addInlineCallback(taskId, fun(){
                    activeComponent.value = "none";
                    currentInlineVideo.value = "";
                });
                inlineTaskIdList.push(taskId);
                // 不调用 completeTask，等待内联回调
                return;
            }
            runner.completeTask(taskId);
        }
        catch (error: Throwable) {
            console.log(error)
        }
    }
    private fun convertEventData(): GameMsgType? {
        val data: Any? = eventData
        if (data == null) {
            return null
        }
        try {
            // Strings are parsed directly. This thread's globalError entry is cleared first and
            // set to the parse exception on failure, which then returns null.
            if (UTSAndroid.`typeof`(data) == "string") {
                globalError.put(Thread.currentThread().name, null)
                try {
                    return JSON.getCacheParseGson().fromJson(eventData, GameMsgTypeToken1().type)
                } catch (err: Exception) {
                    globalError.put(Thread.currentThread().name, err)
                    return null
                }
            }
            // 非字符串数据先序列化再解析
            val json = JSON.stringify(data)
            globalError.put(Thread.currentThread().name, null)
            try {
                return JSON.getCacheParseGson().fromJson(json, GameMsgTypeToken2().type)
            } catch (err: Exception) {
                globalError.put(Thread.currentThread().name, err)
                return null
            }
        }
        catch (error: Throwable) {
            // Anything thrown outside the inner parse, such as by stringify, is logged and gives
            // null.
            console.log("【Error】数据转换错误: 源数据：", data, "错误信息:", error)
        }
        return null
    }
}
