/*
 * Stateless singleton Function1 that inflates an ActivityDemoBinding from a given LayoutInflater;
 * DemoActivity passes INSTANCE to its BaseActivity constructor.
 */
package com.b01t.multigrouptimer.activities;

import android.view.LayoutInflater;

import app.databinding.ActivityDemoBinding;

import kotlin.jvm.functions.Function1;

// Binding inflater handed to BaseActivity
final class DemoInflater implements Function1<LayoutInflater, ActivityDemoBinding> {
    public static final DemoInflater INSTANCE = new DemoInflater();

    DemoInflater() {
    }

    @Override
    public final ActivityDemoBinding invoke(LayoutInflater inflater) {
        return ActivityDemoBinding.inflate(inflater);
    }
}
