/*
 * Abstract FrameLayout base for player views. Subclasses decide how resizeMode is applied, and
 * children can be looked up by id through a map that remembers each view it finds.
 */
package com.libs.common.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

abstract class HBPlayerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
        FrameLayout(context, attrs, defStyleAttr) {

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    @HBPlayerResizeMode
    abstract var resizeMode: Int

    open fun clearViewCache() {
        viewCache.clear()
    }

    open fun findCachedViewById(value: Int): View? {
        // A null result is returned without being cached.
        return viewCache.getOrPut(value) {
            findViewById<View>(value) ?: return null
        }
    }
}
