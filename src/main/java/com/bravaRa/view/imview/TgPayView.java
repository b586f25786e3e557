/*
 * Declares a view interface with no methods, so implementers need define nothing.
 */
package com.bravaRa.view.imview;

public interface TgPayView {
}
