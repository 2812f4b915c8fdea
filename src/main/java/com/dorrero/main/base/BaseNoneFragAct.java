package com.dorrero.main.base;

/**
 * Base of the full-screen pages that host no fragments (splash, article and video details). Same
 * hooks as BaseActivity; these pages draw their own headers, so no title bar is added.
 */
public abstract class BaseNoneFragAct extends BaseActivity {
}
