package com.fenlazo.finder.cni.debug;

/**
 * Advances the tester's queue. It needs startTests to have created nextTestHandler first.
 */
class NextTestRunnable implements Runnable {
    HistoryDataTester tester;
    @Override
    public void run() {
        // advance to the next test
        tester.nextTestHandler.runNext();
    }
}
