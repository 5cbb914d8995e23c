/*
 * Declares a public final class with no members, so it holds no state and has no behaviour.
 */
package com.obbevel.common;

public final class EmptyResources {}
