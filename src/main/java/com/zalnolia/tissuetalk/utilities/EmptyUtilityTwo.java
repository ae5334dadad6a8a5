/*
 * Declares a final class with no fields, constructors or methods.
 */
package com.zalnolia.tissuetalk.utilities;

public final class EmptyUtilityTwo {
}
