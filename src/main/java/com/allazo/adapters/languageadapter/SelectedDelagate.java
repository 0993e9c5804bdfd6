/*
 * Single-method callback, and LanguageAdapter calls it with true.
 */
package com.allazo.adapters.languageadapter;

public interface SelectedDelagate {

    void selectedDelagate(boolean value);
}
