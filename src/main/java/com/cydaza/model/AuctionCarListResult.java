/*
 * Declares an empty serializable type with no fields or methods of its own.
 */
package com.cydaza.model;

import java.io.Serializable;

public class AuctionCarListResult implements Serializable {
}
