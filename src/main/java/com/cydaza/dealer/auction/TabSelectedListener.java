/*
 * Callback that reports which tab the user picked, by integer id.
 */
package com.cydaza.dealer.auction;

public interface TabSelectedListener {
    public void tabItemSelectedWithId(int id);
}
