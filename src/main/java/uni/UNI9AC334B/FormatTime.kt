package uni.UNI9AC334B

internal fun formatTime(p0: String, p1: String): String {
  // Forwards both strings to the page helper in the same order.
  return GenPagesMpCourseReservation.`setup$lambda$25$gen_formatTime_fn`(p0, p1)
}
