package uni.UNI9AC334B

// 移除联系人
internal fun handleRemoveContact(contactId: String) {
  // Passes contactId unchanged to the reservation page's setup helper.
  GenPagesMpCourseReservation.`setup$lambda$25$gen_handleRemoveContact_fn`(contactId)
}
