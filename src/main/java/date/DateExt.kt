package date

import app.date.DateUtils

/** The time (epoch milliseconds) in the date pattern. */
fun Long.formatMillisWithPattern(pattern: String): String = DateUtils.formatMillisWithPattern(this, pattern)

/** How long ago the time (epoch milliseconds) was, for display. */
fun Long.formatTimeAgo(): String = DateUtils.formatTimeAgo(this)
