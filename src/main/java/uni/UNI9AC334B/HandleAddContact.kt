package uni.UNI9AC334B

// 添加联系人
internal fun handleAddContact() {
  // Delegates to the reservation page's setup helper. It takes no arguments.
  GenPagesMpCourseReservation.`setup$lambda$25$gen_handleAddContact_fn`()
}
