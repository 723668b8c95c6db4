/*
 * Receives autocomplete results that Synonymizer forwards from its native callback.
 */
package com.soltania.synonymizer.core;

public interface AutocompleteListener {
    void onAutocomplete(String result);
}
