/*
 * Adds nothing to FileProvider; it only gives that provider its own class name.
 */
package com.tj.zgnews.utils;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider {
}
