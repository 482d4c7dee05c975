/*
 * Stateless singleton Function1 that inflates an ActivityAddTimerBinding from a given
 * LayoutInflater; AddTimerActivity passes INSTANCE to its BaseActivity constructor.
 */
package com.b01t.multigrouptimer.activities;

import android.view.LayoutInflater;

import app.databinding.ActivityAddTimerBinding;

import kotlin.jvm.functions.Function1;

// Binding inflater handed to BaseActivity
final class AddTimerInflater implements Function1<LayoutInflater, ActivityAddTimerBinding> {
    public static final AddTimerInflater INSTANCE = new AddTimerInflater();

    AddTimerInflater() {
    }

    @Override
    public final ActivityAddTimerBinding invoke(LayoutInflater inflater) {
        return ActivityAddTimerBinding.inflate(inflater);
    }
}
