/*
 * Empty class with no fields or methods and no superclass but Object.
 */
package com.allazo.adapters.homeadapter;

public class ChildItem {
}
