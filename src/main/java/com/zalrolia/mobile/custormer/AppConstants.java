/*
 * Empty final class that declares no members and cannot be subclassed.
 */
package com.zalrolia.mobile.custormer;

public final class AppConstants {
}
