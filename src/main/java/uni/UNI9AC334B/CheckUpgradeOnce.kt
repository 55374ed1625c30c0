/*
 * Opens the upgrade dialog when the awaited upgrade info reports is_upgrade 1 or 2.
 */
package uni.UNI9AC334B

import io.dcloud.uts.await
import io.dcloud.uts.numberEquals

// 检查是否有更新（只在应用生命周期内检查一次）
internal suspend fun checkUpgradeOnce() {
	if (hasCheckedUpgrade) {
		return;
	}
	// Set before awaiting, so overlapping or failed calls do not repeat the check.
	hasCheckedUpgrade = true
	val upgradeInfo = await<UpgradeInfo?>(getUpgradeInfo())
	if (upgradeInfo != null) {
		if (numberEquals(upgradeInfo.is_upgrade, 1) || numberEquals(upgradeInfo.is_upgrade, 2)) {
			openUpgradeDialog()
		}
	}
}
