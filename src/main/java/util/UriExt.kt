package util

import android.net.Uri

/** The route of an app link: its path without the leading slash ("" for none). */
fun Uri.routePath(): String = path?.trimStart('/') ?: ""
