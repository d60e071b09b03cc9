/*
 * Empty FileProvider subclass; all its behaviour comes from the androidx base class.
 */
package com.briroria.app.base;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
