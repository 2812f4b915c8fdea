package wo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/** Coroutine scopes for views that have no lifecycle of their own. */
object Scopes {
    /** A new scope on the main thread; its owner cancels it when done. */
    @JvmStatic
    fun main(): CoroutineScope = MainScope()
}
