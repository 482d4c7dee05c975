package com.b01t.multigrouptimer.activities;

import android.view.LayoutInflater;

import app.databinding.ActivityAddTimerBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Binding inflater handed to BaseActivity
final class AddTimerInflater extends FunctionReferenceImpl implements Function1<LayoutInflater, ActivityAddTimerBinding> {
    /**
     * The class holds no state, so one shared instance serves every AddTimerActivity.
     */
    public static final AddTimerInflater INSTANCE = new AddTimerInflater();

    AddTimerInflater() {
        // Arity and signature only describe the reference. invoke performs the actual inflation.
        super(1, ActivityAddTimerBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/b01t/multigrouptimer/databinding/ActivityAddTimerBinding;", 0);
    }

    @Override
    public final ActivityAddTimerBinding invoke(LayoutInflater inflater) {
        return ActivityAddTimerBinding.inflate(inflater);
    }
}
