/*
 * Receives IMM start, end and error callbacks forwarded by Synonymizer.
 */
package com.soltania.synonymizer.core;

public interface ImmListener {
    void onImmStart();

    void onImmEnd();

    void onImmError();
}
