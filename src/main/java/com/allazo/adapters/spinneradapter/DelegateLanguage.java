/*
 * Callback the language spinner calls with true after saving a newly picked language.
 */
package com.allazo.adapters.spinneradapter;

public interface DelegateLanguage {
    public void delegateLangugage(boolean flag);
}
