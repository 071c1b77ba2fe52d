/*
 * Holds one process-wide static counter that any code in the app can read or change.
 */
package com.evsavia.lottery.Utils;

public class GlobalVariable {
    public static int count;
}
