// Stand-in for Google Play services' tasks Task: one that has already succeeded.
package com.google.android.gms.tasks;

public final class Task<TResult> {

    public final TResult result;

    public Task(final TResult result) {
        this.result = result;
    }

    /**
     * Hands the result to the listener.
     */
    public Task<TResult> addOnSuccessListener(final OnSuccessListener<? super TResult> listener) {
        // Calls the listener inline; real tasks post it to the main thread.
        listener.onSuccess(result);
        return this;
    }
}
