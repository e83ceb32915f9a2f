/*
 * Declares an empty public class with no members.
 */
package com.talvotec.module.detail.amap.util;

public class ALiTTS {
}
