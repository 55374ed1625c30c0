/*
 * Parses a question payload in its older shape and turns each choice into a ChoiceType object. It
 * then converts the whole object to QuestionType through a JSON round-trip and stores it in
 * currentChoice. On success it switches activeComponent to "choice". An unusable payload returns
 * early after completing the task.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.console

/**
 * 应用问答选择 - 直接赋值
 */
suspend fun applyQuestionChoice(
    eventData: String?,
    runner: SerialTaskRunner,
    taskId: Number,
    currentChoice: Ref<QuestionType?>,
    activeComponent: Ref<String>
) {
    // 字符串直接解析，其他值先序列化再解析；失败时记录并返回 null
    val old: QuestionTypeOld? = if (eventData != null) {
        try {
            if (UTSAndroid.`typeof`(eventData) == "string") {
                JSON.parse<QuestionTypeOld>(eventData);
            } else {
                JSON.parse<QuestionTypeOld>(JSON.stringify(eventData));
            }
        } catch (e: Throwable) {
            console.log("【Error】数据转换错误: 源数据：", eventData, "错误信息:", e);
            null
        }
    } else {
        null
    };
    // Early exit still completes the task, and currentChoice and activeComponent keep their
    // previous values.
    if (old == null) {
        runner.completeTask(taskId);
        return;
    }
    
    // 转换 choices: Array<string | ChoiceType> => Array<ChoiceType>
    val processedChoices = old.choices.map<Any?>(fun(item: Any?): ChoiceType? {
        // Plain strings become ChoiceType built from the text, so "Yes" gives ChoiceType("Yes").
        // Other items go through JSON into ChoiceType.
        if (UTSAndroid.`typeof`(item) == "string") {
            val content = item as String;
            return ChoiceType(content);                                                                    
        } else {
            var parsed: ChoiceType? = null;
            if (item != null) {
                try {
                    if (UTSAndroid.`typeof`(item) == "string") {
                        parsed = JSON.parse<ChoiceType>(item as String);
                    } else {
                        parsed = JSON.parse<ChoiceType>(JSON.stringify(item));
                    }
                } catch (e: Throwable) {
                    // A failure affects only this item, which yields null, and the other choices
                    // are still converted.
                    console.log("【Error】数据转换错误: 源数据：", item, "错误信息:", e);
                }
            }
            return parsed;
        }}
    ).filter(fun(item: Any?): Boolean { return item != null });
    // Choices are replaced first so the re-parse below sees only ChoiceType objects; items that
    // give no choice are dropped.
    @Suppress("UNCHECKED_CAST")
    old.choices = processedChoices as UTSArray<Any>;
    
    // 转换为完整的 QuestionType 对象
    currentChoice.value = try {
        if (UTSAndroid.`typeof`(old) == "string") {
            JSON.parse<QuestionType>((old as Any) as String);
        } else {
            // Serializing old and parsing it as QuestionType turns the older shape into the full
            // type. Any throw sets currentChoice to null.
            JSON.parse<QuestionType>(JSON.stringify(old));
        }
    } catch (e: Throwable) {
        console.log("【Error】数据转换错误: 源数据：", old, "错误信息:", e);
        null
    };
    
    // Only a successful conversion switches the visible component. A null result keeps whatever
    // was active.
    if (currentChoice.value != null) {
        activeComponent.value = "choice";
    }
    
    runner.completeTask(taskId);
    return;
}
