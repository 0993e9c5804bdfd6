/*
 * Declares an empty public class with no fields or methods.
 */
package com.allazo;

public class WearUtil {
}
