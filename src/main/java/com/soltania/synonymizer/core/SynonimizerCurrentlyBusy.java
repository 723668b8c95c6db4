/*
 * Checked exception that Synonymizer.startSearching throws when a search is already running; the
 * no-argument form uses a fixed message.
 */
package com.soltania.synonymizer.core;

public class SynonimizerCurrentlyBusy extends Exception {
    public SynonimizerCurrentlyBusy() {
        super("Sorry, currently busy...");
    }

    public SynonimizerCurrentlyBusy(String message) {
        super(message);
    }

    public SynonimizerCurrentlyBusy(Throwable cause) {
        super(cause);
    }

    public SynonimizerCurrentlyBusy(String message, Throwable cause) {
        super(message, cause);
    }
}
