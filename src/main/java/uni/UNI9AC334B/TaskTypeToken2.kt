/*
 * Gson TypeToken that keeps the TaskType type, so parsing yields TaskType.
 */
package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

class TaskTypeToken2 : TypeToken<TaskType>() {}
