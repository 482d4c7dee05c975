/*
 * Builds a promotional screen from ad data stored in AdDataPrefs: Gson parses the JSON into
 * AdDataResponse, and its ChangeStatus supplies the logo loaded by Glide, the description and the
 * button label. The label may hold two parts joined by "##", shown as a name and a button text.
 * The navigate button opens ChangeStatus's Play Store URL with ACTION_VIEW. Skip opens
 * MainActivity flagged as coming from this screen, and back closes the task.
 */
package com.b01t.multigrouptimer.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.databinding.ActivityDemoBinding;
import listeners.CompletionListener;
import app.dialog.AdDataPrefs;

import com.b01t.multigrouptimer.R;
import com.bumptech.glide.Glide;
import com.common.module.model.AdDataResponse;
import com.common.module.model.ChangeStatus;
import com.google.gson.Gson;

import java.util.List;
import java.util.ListIterator;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

public final class DemoActivity
        extends BaseActivity<ActivityDemoBinding>
        implements View.OnClickListener {

    private AdDataResponse adDataResponse;

    public DemoActivity() {
        super(DemoInflater.INSTANCE);
    }

    private void init() {
        String adData = AdDataPrefs.getAdData(this);
        AdDataResponse response = new Gson().fromJson(adData, AdDataResponse.class);
        // Kept for onClick, which reads the Play Store URL from it later.
        adDataResponse = response;
        ChangeStatus changeStatus = response.getChangeStatus();
        try {
            Glide.with(this).load(changeStatus != null ? changeStatus.getAppLogo() : null).into(getBinding().ivLogo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getBinding().tvDescription.setText(changeStatus != null ? changeStatus.getDescription() : null);
        // True only when splitting the label on "##" leaves exactly two parts after trailing empty
        // ones are dropped.
        boolean hasTwoParts = false;
        if (changeStatus != null) {
            String buttonText = changeStatus.getButtonText();
            if (buttonText != null) {
                List<String> extractedTitle = new Regex("##").split(buttonText, 0);
                // Drop trailing empty parts
                List<String> parts = CollectionsKt.emptyList();
                ListIterator<String> iterator = extractedTitle.listIterator(extractedTitle.size());
                while (iterator.hasPrevious()) {
                    // Walking back from the end, the first non-empty part sets how many leading
                    // parts to keep; if every part is empty, parts stays the empty list.
                    if (iterator.previous().length() != 0) {
                        parts = CollectionsKt.take(extractedTitle, iterator.nextIndex() + 1);
                        break;
                    }
                }
                // For example, "Open##Install" keeps two parts. "Install##" splits to ["Install",
                // ""] and keeps one, so the else branch shows the raw "Install##". "A##B##C" keeps
                // three and also falls to the else branch.
                if (parts.toArray(new String[0]).length == 2) {
                    hasTwoParts = true;
                }
            }
        }
        if (hasTwoParts) {
            String[] buttonTextParts = null;
            String buttonText = changeStatus.getButtonText();
            if (buttonText != null) {
                // Repeats the same split on the same label to get the parts for display;
                // hasTwoParts guarantees that indexes 0 and 1 exist.
                List<String> extractedTitle = new Regex("##").split(buttonText, 0);
                // Drop trailing empty parts
                List<String> parts = CollectionsKt.emptyList();
                ListIterator<String> iterator = extractedTitle.listIterator(extractedTitle.size());
                while (iterator.hasPrevious()) {
                    if (iterator.previous().length() != 0) {
                        parts = CollectionsKt.take(extractedTitle, iterator.nextIndex() + 1);
                        break;
                    }
                }
                buttonTextParts = parts.toArray(new String[0]);
            }
            getBinding().tvName.setText(buttonTextParts != null ? buttonTextParts[0] : null);
            getBinding().tvNavigate.setText(buttonTextParts != null ? buttonTextParts[1] : null);
        } else {
            getBinding().tvNavigate.setText(changeStatus != null ? changeStatus.getButtonText() : null);
        }
        setUpClickListeners();
    }

    private void openPlayStore(String url) {
        if (url != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }

    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("comeFromDemo", true);
        startActivity(intent);
        finish();
    }

    private void setUpClickListeners() {
        getBinding().tvNavigate.setOnClickListener(this);
        getBinding().tvSkip.setOnClickListener(this);
    }

    @Override
    protected CompletionListener getCompletionListener() {
        // Returns null rather than a listener; this class does not implement CompletionListener.
        return null;
    }

    @Override
    public void onBackPressed() {
        // finishAffinity finishes this activity and every activity below it in the task with the
        // same affinity, so back leaves rather than returning to an earlier screen.
        finishAffinity();
    }

    @Override
    public void onClick(View view) {
        // A null view yields no id and so no action. The tvNavigate branch returns early, so at
        // most one branch runs.
        Integer id = view != null ? Integer.valueOf(view.getId()) : null;
        if (id != null && id.intValue() == R.id.tvNavigate) {
            ChangeStatus changeStatusModel = adDataResponse.getChangeStatus();
            openPlayStore(changeStatusModel != null ? changeStatusModel.getPlayStoreUrl() : null);
            return;
        }
        if (id != null && id.intValue() == R.id.tvSkip) {
            openMainActivity();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        init();
    }
}
