/*
 * A type with no fields or behavior of its own.
 */
package com.belrito.base.model;

public class CartState {
}
