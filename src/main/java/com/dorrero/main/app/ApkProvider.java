/*
 * Subclasses FileProvider with no changes, giving a distinct class name that can be declared as a
 * provider of its own.
 */
package com.dorrero.main.app;

import androidx.core.content.FileProvider;

public class ApkProvider extends FileProvider {

}
