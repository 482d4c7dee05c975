/*
 * Inflates the TimerStartFromWidget layout through view binding and shows it, doing nothing more;
 * it extends AppCompatActivity directly instead of BaseActivity.
 */
package com.b01t.multigrouptimer.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.databinding.TimerStartFromWidgetBinding;

public final class TimerStartFromWidgetActivity extends AppCompatActivity {

    private TimerStartFromWidgetBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = TimerStartFromWidgetBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
    }
}
