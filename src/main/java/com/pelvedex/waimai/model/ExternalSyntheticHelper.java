/*
 * Declares an empty public class with no fields or methods.
 */
package com.pelvedex.waimai.model;

public class ExternalSyntheticHelper {
}
