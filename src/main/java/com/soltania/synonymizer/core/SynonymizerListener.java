/*
 * Search lifecycle callbacks; Synonymizer calls onStart itself and forwards the rest.
 */
package com.soltania.synonymizer.core;

public interface SynonymizerListener {
    void onStart();

    void onProgress(long max, long progress);

    void onResult(String result);

    void onCancel();

    void onError();
}
