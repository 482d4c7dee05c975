package com.b01t.multigrouptimer.activities;

import android.view.LayoutInflater;

import app.databinding.ActivityDemoBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

// Binding inflater handed to BaseActivity
final class DemoInflater extends FunctionReferenceImpl implements Function1<LayoutInflater, ActivityDemoBinding> {
    /**
     * The class is stateless, so one shared instance serves every DemoActivity.
     */
    public static final DemoInflater INSTANCE = new DemoInflater();

    DemoInflater() {
        // Arity and signature only describe the reference. invoke does the inflating.
        super(1, ActivityDemoBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/b01t/multigrouptimer/databinding/ActivityDemoBinding;", 0);
    }

    @Override
    public final ActivityDemoBinding invoke(LayoutInflater inflater) {
        return ActivityDemoBinding.inflate(inflater);
    }
}
