/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.wellenix.service.item.beans;

public class UseCosumeItemResult {
}
