/*
 * Reacts to action events: "trip" sets actionTrip, and "map" clears mapCanReturn and then opens
 * the map. The task always completes.
 */
package uni.UNI9AC334B

import kotlin.jvm.internal.Ref

fun handleEventAction (eventData: String, actionTrip: Ref.BooleanRef, openMap: () -> Unit, runner: SerialTaskRunner, taskId: Number) {
  if (eventData == "trip") {
  actionTrip.element = true
} else if (eventData == "map") {
  state.mapCanReturn = false
  openMap()
}  
runner.completeTask(taskId)  
}
