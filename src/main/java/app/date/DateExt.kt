package app.date

/** A duration in milliseconds as mm:ss. */
fun Int.formatDuration(): String = DateUtils.formatDuration(this)
