/*
 * Subclasses the support-library FileProvider unchanged, giving a separate provider class to
 * declare.
 */
package com.talvotec.utils;

import android.support.v4.content.FileProvider;

public class BuglyFileProvider extends FileProvider{
}
