package uni.UNI9AC334B

import io.dcloud.uts.UTSPromise

/** Keeps a message of the conversation in state.msgHistory, the history ChatBubbleList shows. */
fun insertMsg(msg: DBMsg): UTSPromise<Unit> {
    return UTSPromise(fun(resolve: (Unit) -> Unit, _: (Any?) -> Unit) {
        state.msgHistory.push(msg)
        resolve(Unit)
    })
}

/** Adds a task to state.taskList (TaskList), or replaces the one with the same name. */
fun insertTaskList(item: TaskType) {
    val index = state.taskList.findIndex(fun(task: TaskType): Boolean { return task.name == item.name })
    if (index.toInt() >= 0) {
        state.taskList[index] = item
    } else {
        state.taskList.push(item)
    }
}
