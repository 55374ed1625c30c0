/*
 * Shows an effect's image for the current role and waits for it, then completes the task; with no
 * url it completes at once.
 */
package uni.UNI9AC334B

import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import kotlin.jvm.internal.Ref

suspend fun initChatSyncImageEffect(effect: EffectType, showImage: (url: String, roleId: String?) -> UTSPromise<Unit>, currentRoleId: Ref.ObjectRef<String>, runner: SerialTaskRunner, taskId: Number): Unit {
    if (effect.url != null) {
        await(showImage(effect.url!!, currentRoleId.element));
    };
    runner.completeTask(taskId = taskId);
}
