// Helper of the Play services and payment gateway stand-ins (stands in for nothing itself): tells them when a new Robolectric test began, so state kept for one test is dropped.
package com.selrivik.stubs.shadows;

import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric calls the @Resetter of its own shadows only, not of shadows named in
 * robolectric.properties. It does make a new Application for every test, so state kept under an
 * older Application belongs to a finished test.
 */
final class CurrentRun {

    private Object application;

    /** True the first time it is asked in a new test (and at the very first use). */
    synchronized boolean isNew() {
        Object current = RuntimeEnvironment.getApplication();
        if (current == application) {
            return false;
        }
        application = current;
        return true;
    }
}
