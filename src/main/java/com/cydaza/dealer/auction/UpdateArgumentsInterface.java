/*
 * Callback that hands an implementer a fresh Bundle of arguments.
 */
package com.cydaza.dealer.auction;

import android.os.Bundle;

public interface UpdateArgumentsInterface {
    public void setUpdateArguments(Bundle bundle);
}
