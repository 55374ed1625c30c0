/*
 * Resets a choice question's selection state and restores a previous answer by matching the first
 * user answer against the choice texts. It then resolves each choice's image through the cache
 * into one of four slot refs and awaits all of these image tasks together.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals
import io.dcloud.uts.wrapUTSPromise

internal suspend fun updateQuestionState(
	question: QuestionType,
	selectedOption: Ref<Number>,
	isAnswered: Ref<Boolean>,
	getChoices: () -> UTSArray<ChoiceType>,
	image_0: Ref<String?>,
	image_1: Ref<String?>,
	image_2: Ref<String?>,
	image_3: Ref<String?>
): UTSArray<Unit> {
	console.log("选择题数据发生了变化", JSON.stringify(question))
	// 当题目变化时，初始化选中状态并清理选择状态
	selectedOption.value = -1
	// Both refs are reset first, so if no user answer matches, the question shows nothing
	// selected.
	isAnswered.value = false

	// 如果有用户答案，则尝试找到对应的选项索引
	if (question.user_answer != null && question.user_answer!!.length > 0) {
		// Only the first stored answer is compared, by exact text equality.
		val userAnswerText = question.user_answer!![0]
		val choices = getChoices()
		var selectedIndex: Number = -1

		// 在选项中查找用户答案
		var i: Number = 0
		// The scan stops at the first match, so with choices [A, B, B] and answer "B" the index is
		// 1.
		while (i < choices.length) {
			val choice = choices[i]
			if (choice?.text == userAnswerText) {
				selectedIndex = i
				break
			}
			i++
		}
		// 如果找到匹配的选项，设置 selectedOption 和 isAnswered
		if (selectedIndex >= 0) {
			selectedOption.value = selectedIndex
			isAnswered.value = true
			console.log("设置选中项:", selectedIndex, "用户答案:", userAnswerText)
		}
	}
	// 下载选项图片（可能是一个URL需要处理）
	val choices = getChoices()
	val imagePromises = choices.map(fun(choice, idx): UTSPromise<Unit> {
		return wrapUTSPromise(suspend w@{
			// A choice without an image leaves its slot ref unchanged.
			if (choice.image == null) {
				return@w
			}
			try {
				val cachedImage = await(getFilefromUrlAddCache(choice.image!!))

				// 根据 idx 更新对应的图像
				if (numberEquals(idx, 0)) {
					image_0.value = cachedImage
				} else if (numberEquals(idx, 1)) {
					image_1.value = cachedImage
				} else if (numberEquals(idx, 2)) {
					image_2.value = cachedImage
				} else if (numberEquals(idx, 3)) {
					image_3.value = cachedImage
				}
			} catch (e: Throwable) {
				// 处理失败时回退为原始图片地址
				if (numberEquals(idx, 0)) {
					image_0.value = choice.image
				} else if (numberEquals(idx, 1)) {
					image_1.value = choice.image
				} else if (numberEquals(idx, 2)) {
					image_2.value = choice.image
				} else if (numberEquals(idx, 3)) {
					image_3.value = choice.image
				}
				console.error(e)
			}
		})
	})

	// 等待所有图片处理完成
	return await(UTSPromise.all(imagePromises))
}
