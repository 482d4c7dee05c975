package com.b01t.multigrouptimer.activities;

import android.view.LayoutInflater;

import app.databinding.ActivityMultipleTimerBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Binding inflater handed to BaseActivity
final class MultipleTimerInflater extends FunctionReferenceImpl implements Function1<LayoutInflater, ActivityMultipleTimerBinding> {
    /**
     * The class is stateless, so one shared instance serves every MultipleTimerActivity.
     */
    public static final MultipleTimerInflater INSTANCE = new MultipleTimerInflater();

    MultipleTimerInflater() {
        // Arity and signature only describe the reference. invoke performs the actual inflation.
        super(1, ActivityMultipleTimerBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/b01t/multigrouptimer/databinding/ActivityMultipleTimerBinding;", 0);
    }

    @Override
    public final ActivityMultipleTimerBinding invoke(LayoutInflater inflater) {
        return ActivityMultipleTimerBinding.inflate(inflater);
    }
}
