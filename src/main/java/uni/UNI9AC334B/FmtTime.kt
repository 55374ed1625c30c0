package uni.UNI9AC334B

internal fun fmtTime(p0: String) {
  // Any result from the page helper is discarded, so this returns Unit.
  GenPagesMpCourseReservation.`setup$lambda$25$gen_fmtTime_fn`(p0)
}
