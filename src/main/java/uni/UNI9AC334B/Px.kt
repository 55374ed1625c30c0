package uni.UNI9AC334B

internal fun px(p0: Number): String {
  // Passes p0 to the reservation page's setup helper and returns its string.
  return GenPagesMpCourseReservation.`setup$lambda$25$gen__px_fn`(p0)
}
