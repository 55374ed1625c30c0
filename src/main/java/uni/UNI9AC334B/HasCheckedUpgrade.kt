package uni.UNI9AC334B

// 本次应用生命周期内是否已检查过更新（见 checkUpgradeOnce）
var hasCheckedUpgrade: Boolean = false
