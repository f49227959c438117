/*
 * Contract for reporting a single true or false outcome back to a caller.
 */
package com.tj.zgnews.api;

public interface I_Result {
    public void setResult(Boolean result);
}
