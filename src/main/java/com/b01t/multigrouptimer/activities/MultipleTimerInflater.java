/*
 * Stateless singleton Function1 that turns a LayoutInflater into an ActivityMultipleTimerBinding;
 * MultipleTimerActivity hands INSTANCE to its BaseActivity constructor as the binding factory.
 */
package com.b01t.multigrouptimer.activities;

import android.view.LayoutInflater;

import app.databinding.ActivityMultipleTimerBinding;

import kotlin.jvm.functions.Function1;

// Binding inflater handed to BaseActivity
final class MultipleTimerInflater implements Function1<LayoutInflater, ActivityMultipleTimerBinding> {
    public static final MultipleTimerInflater INSTANCE = new MultipleTimerInflater();

    MultipleTimerInflater() {
    }

    @Override
    public final ActivityMultipleTimerBinding invoke(LayoutInflater inflater) {
        return ActivityMultipleTimerBinding.inflate(inflater);
    }
}
