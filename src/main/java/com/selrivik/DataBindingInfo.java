/*
 * Declares an empty public class with no fields or methods.
 */
package com.selrivik;

public class DataBindingInfo {
}
