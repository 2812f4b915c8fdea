/*
 * Adds nothing to FileProvider; as a distinct subclass it can be declared as a provider of its
 * own.
 */
package com.dorrero.main.app;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {

}
