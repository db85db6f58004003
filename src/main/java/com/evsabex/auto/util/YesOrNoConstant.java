/*
 * Yes/no flags in integer (1/0) and one-letter string (y/n) forms.
 */
package com.evsabex.auto.util;

/**
 * 选择是或否的常量
 * 
 */
public class YesOrNoConstant
{
    public static final int YES = 1;

    public static final int NO = 0;

    public static final String YES_S = "y";

    public static final String NO_S = "n";
}
