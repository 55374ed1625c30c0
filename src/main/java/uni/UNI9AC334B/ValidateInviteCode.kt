/*
 * Validates a six-character invite code for the current course and writes the outcome into the
 * status text, discount amount and expiry refs. Other lengths clear the discount and status
 * without a request. Expiry is written only for valid codes; every other path leaves its previous
 * value.
 */
package uni.UNI9AC334B

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.toString

internal suspend fun validateInviteCode(newVal: String, courseId: Ref<Number>, inviteCodeStatus: Ref<String>, inviteDiscount: Ref<Number>, inviteCodeExpireAt: Ref<String?>): Unit {
    // For example, "ABC12" (five characters) zeroes the discount and clears the status with no
    // request.
    if (newVal.length != 6) {
        inviteDiscount.value = 0;
        inviteCodeStatus.value = "";
        return;
    }
    try {
        val res = postInviteCodeValidate(newVal, courseId.value).await();
        console.log("邀请码验证结果：", res);
        if (res.data != null && (res.data as CodeValidateRes).is_valid) {
            // An amount of 50 gives the status "优惠50" and a discount of 50.
            if ((res.data as CodeValidateRes).discount_info.has_discount && (res.data as CodeValidateRes).discount_info.discount_amount != null) {
                inviteCodeStatus.value = "优惠" + ((res.data as CodeValidateRes).discount_info.discount_amount!!.toString(10));
                inviteDiscount.value = (res.data as CodeValidateRes).discount_info.discount_amount!!;
                inviteCodeExpireAt.value = (res.data as CodeValidateRes).expire_at;
                return;
            }
        
            // Only this exact reason is shown. A valid code with no discount and any other reason
            // returns with every ref left as it was.
            if (!(res.data as CodeValidateRes).discount_info.has_discount && (res.data as CodeValidateRes).discount_info.no_discount_reason == "该邀请码对本课程无优惠") {
                inviteCodeExpireAt.value = (res.data as CodeValidateRes).expire_at;
                inviteDiscount.value = 0;
                inviteCodeStatus.value = (res.data as CodeValidateRes).discount_info.no_discount_reason as String;
                return;
            }
            return;
        }
        inviteDiscount.value = 0;
        // An invalid code shows invalid_reason when data exists and otherwise a generic message.
        inviteCodeStatus.value = if (res.data != null) (res.data as CodeValidateRes).invalid_reason ?: "邀请码验证失败" else "邀请码验证失败";
    }
     catch (err: Throwable) {
        console.error("邀请码验证失败：", err);
        inviteDiscount.value = 0;
        inviteCodeStatus.value = "邀请码验证失败，请稍后重试";
    }
}
