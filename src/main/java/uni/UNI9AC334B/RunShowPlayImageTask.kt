/*
 * Shows the play image for the current role as one queued task, and waits for the display to
 * finish before reporting the task complete.
 */
package uni.UNI9AC334B

import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import kotlin.jvm.internal.Ref
import kotlin.reflect.KFunction2

internal suspend fun runShowPlayImageTask(showImage: KFunction2<String, String, UTSPromise<Unit>>, playImage: ImageInfo, currentRoleId: Ref.ObjectRef<String>, runner: SerialTaskRunner, taskId: Number) {
    await(showImage(playImage.src, currentRoleId.element))
    runner.completeTask(taskId)
}
