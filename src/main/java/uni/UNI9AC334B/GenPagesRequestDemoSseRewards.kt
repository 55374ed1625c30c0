/*
 * Parses a rewards event payload into a GoldCoin, credits its gold_coin through goldCoinAdd, and
 * always completes the runner task so the queue moves on.
 */
package uni.UNI9AC334B

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.console
import io.dcloud.uts.globalError

internal suspend fun genPagesRequestDemoSseRewards(eventData: String, runner: SerialTaskRunner, taskId: Number): Unit {
    console.log("执行 rewards");
    val source: Any? = eventData;
    var rewards: GoldCoin? = null;
    if (source != null) {
        try {
            if (UTSAndroid.`typeof`(source) == "string") {
                // The thread's globalError slot is cleared before parsing and set to the exception
                // on failure, so a parse error is recorded rather than thrown and rewards stays
                // null.
                globalError.put(Thread.currentThread().name, null);
                try {
                    rewards = JSON.cacheParseGson.fromJson<GoldCoin>(eventData, GoldCoinTypeToken1().type);
                } catch (e: Exception) {
                    globalError.put(Thread.currentThread().name, e);
                }
            } else {
                val json = JSON.stringify(source);
                globalError.put(Thread.currentThread().name, null);
                try {
                    rewards = JSON.cacheParseGson.fromJson<GoldCoin>(json, GoldCoinTypeToken2().type);
                } catch (e: Exception) {
                    globalError.put(Thread.currentThread().name, e);
                }
            }
        } catch (e: Throwable) {
            console.log("【Error】数据转换错误: 源数据：", source, "错误信息:", e);
        }
    }
    // A null rewards, from a parse failure or a payload that parses to null, skips the credit but
    // not completeTask.
    if (rewards != null) {
        console.log("rewards", rewards);
        goldCoinAdd(rewards.gold_coin);
    }
    runner.completeTask(taskId);
}
