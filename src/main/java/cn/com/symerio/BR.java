/*
 * Declares one public integer constant, all, fixed at zero.
 */
package cn.com.symerio;

public class BR {
    public static final int all = 0;
}
