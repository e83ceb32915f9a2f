/*
 * Declares an empty class with no fields or methods.
 */
package com.talvotec.module.main;

public class UserInfoChangeEvent {
}
