package uni.UNI9AC334B

import io.dcloud.uts.gson.reflect.TypeToken

/**
 * 泛型辅助类：用于类型安全的 JSON 解析
 * 
 * 在 Kotlin 中，由于泛型擦除，无法直接使用 new Gson().fromJson(jsonString, T::class.java)
 * 需要通过 TypeToken 来保留泛型信息
 */
class TaskTypeToken1 : TypeToken<TaskType>() {}
