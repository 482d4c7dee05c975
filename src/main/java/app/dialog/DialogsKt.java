/*
 * Builds and shows a set of modal dialogs, each inflated from its own view-binding layout. Every
 * public method follows the same path: create a new Dialog, set the inflated root as content,
 * widen the window to nine tenths of the screen width on a transparent background, wire the
 * buttons, then show it. Confirm-style dialogs take a caller click listener that runs after the
 * dialog is cancelled. The group-name dialog checks the typed text before it hands the trimmed
 * name to a GroupNameListener. No state is kept between calls, and each call creates a fresh
 * Dialog.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.databinding.AppUpdateCheckBinding;
import app.databinding.BuyAdfreePendingBinding;
import app.databinding.DialogDeleteAllTimerHistoryBinding;
import app.databinding.DialogDeleteGroupBinding;
import app.databinding.DialogInternetConnectionBinding;
import app.databinding.DialogRemoveFromGroupBinding;
import app.databinding.DialogSetGroupNameBinding;
import app.databinding.DialogTimerDeleteBinding;

import com.common.module.utils.CommonUtilsKt;
import com.module.R;

import listener.GroupNameListener;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class DialogsKt {

    /**
     * Shows the info dialog.
     */
    public static final void showInfoDialog(@NotNull Context context) {
        final Dialog dialog = new Dialog(context);
        DialogInternetConnectionBinding binding =
                DialogInternetConnectionBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(binding.getRoot());

        // The window can be null, and then every sizing step is skipped and the dialog keeps its
        // default size.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // Starting from a copy of the current attributes means only the width and height set
            // below change when they are applied.
            layoutParams.copyFrom(window.getAttributes());
            // Replaces the default window background with a transparent one, so the area around
            // the inflated layout is not filled.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The final width is the screen width minus a tenth of it, using integer division: for
            // 1080 pixels that is 1080 - 108 = 972, and for 1081 it is 1081 - 108 = 973.
            layoutParams.width = CommonUtilsKt.getSCREEN_WIDTH() -
                    (CommonUtilsKt.getSCREEN_WIDTH() / 10);
            window.setAttributes(layoutParams);
        }

        // The close icon only dismisses the dialog, and no caller code is notified.
        binding.ivClose.setOnClickListener(view -> onInfoOkClick(dialog, view));
        dialog.show();
    }

    private static final void onInfoOkClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Shows the update dialog.
     */
    public static final void showUpdateDialog(@NotNull Context context) {
        final Dialog dialog = new Dialog(context);
        AppUpdateCheckBinding binding =
                AppUpdateCheckBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(binding.getRoot());

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = CommonUtilsKt.getSCREEN_WIDTH() - CommonUtilsKt.getSCREEN_WIDTH() / 10;
            window.setAttributes(layoutParams);
        }

        // The update button opens the store page first and then closes the dialog; the close icon
        // only closes it.
        binding.updateNowButton.setOnClickListener(view -> onUpdateClick(context, dialog, view));
        binding.closeIcon.setOnClickListener(view -> onUpdateCancelClick(dialog, view));
        // Touches outside the window are ignored, but the dialog stays cancelable by the back key
        // because setCancelable is left at its default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private static final void onUpdateClick(Context context, Dialog dialog, View view) {
        // The store page is opened before the dialog is cancelled, so the dialog is still open
        // when the store request starts.
        AppUtilsKt.openStorePage(context);
        dialog.cancel();
    }

    private static final void onUpdateCancelClick(Dialog dialog, View view) {
        dialog.cancel();
    }

    /**
     * Shows the dismiss dialog.
     */
    public static final void showDismissDialog(@NotNull Context context) {
        final Dialog dialog = new Dialog(context);
        BuyAdfreePendingBinding binding =
                BuyAdfreePendingBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(binding.getRoot());

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = CommonUtilsKt.getSCREEN_WIDTH() -
                    (CommonUtilsKt.getSCREEN_WIDTH() / 10);
            window.setAttributes(layoutParams);
        }

        // With cancel disabled, neither the back key nor an outside touch closes this dialog, so
        // the buy button is the only way out.
        dialog.setCancelable(false);
        binding.buyButton.setOnClickListener(view -> onDismissClick(dialog, view));
        dialog.show();
    }

    private static final void onDismissClick(Dialog dialog, View view) {
        dialog.dismiss();
    }


    /**
     * Shows the timer history delete dialog.
     */
    public static final void showTimerHistoryDeleteDialog(
            @NotNull Context context,
            @NotNull View.OnClickListener onClickListener) {
        final Dialog dialog = new Dialog(context);
        DialogDeleteAllTimerHistoryBinding binding =
                DialogDeleteAllTimerHistoryBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(binding.getRoot());

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = CommonUtilsKt.getSCREEN_WIDTH() -
                    (CommonUtilsKt.getSCREEN_WIDTH() / 10);
            window.setAttributes(layoutParams);
        }
        // Confirm closes the dialog and then passes the clicked view on to the caller's listener;
        // cancel only closes it.
        binding.tvDeleteAllTimerHistory.setOnClickListener(
                view -> onTimerHistoryConfirmClick(dialog, onClickListener, view));
        binding.tvDeleteTimerHistoryCancel.setOnClickListener(
                view -> onTimerHistoryCancelClick(dialog, view));

        dialog.setCancelable(false);
        // The context must be an Activity or this cast throws ClassCastException. The dialog is
        // not shown while that activity is finishing, because showing over a closing activity can
        // fail for lack of a valid window.
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

    private static final void onTimerHistoryConfirmClick(Dialog dialog,
            View.OnClickListener onClickListener, View view) {
        // The dialog is cancelled before the caller's listener runs, so the caller's code runs
        // with the dialog already closing and receives the confirm view as its argument.
        dialog.cancel();
        onClickListener.onClick(view);
    }

    private static final void onTimerHistoryCancelClick(Dialog dialog, View view) {
        dialog.cancel();
    }

    /**
     * Shows the delete group confirmation dialog.
     */
    public static final void showRemoveTimerDialog(@NotNull Context context,@NotNull View.OnClickListener onClickListener)
    {
        final Dialog dialog = new Dialog(context);
        DialogDeleteGroupBinding binding =
                DialogDeleteGroupBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(binding.getRoot());

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = CommonUtilsKt.getSCREEN_WIDTH() -
                    (CommonUtilsKt.getSCREEN_WIDTH() / 10);
            window.setAttributes(layoutParams);
        }
        // The delete view hands control to the caller after closing, while the cancel view only
        // closes.
        binding.tvDeleteGroup.setOnClickListener(
                view -> confirmDeleteClick(dialog, onClickListener, view));
        binding.tvDeleteGroupCancel.setOnClickListener(view -> cancelDeleteClick(dialog, view));

        dialog.setCancelable(false);
        // Same Activity cast and finishing check as the timer-history dialog: the context must be
        // an Activity.
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

    private static final void confirmDeleteClick(
            Dialog dialog,View.OnClickListener onClickListener, View view) {
        // Cancel first, then notify, matching the other confirm handlers.
        dialog.cancel();
        onClickListener.onClick(view);
    }

    private static final void cancelDeleteClick(Dialog dialog, View view) {
        dialog.cancel();
    }

    /**
     * Shows a dialog to confirm delete.
     */
    public static final void showConfirmDeleteDialog(@NotNull Context context,@NotNull View.OnClickListener onClickListener)
    {
        final Dialog dialog = new Dialog(context);
        DialogRemoveFromGroupBinding binding =
                DialogRemoveFromGroupBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(binding.getRoot());

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = CommonUtilsKt.getSCREEN_WIDTH() -
                    (CommonUtilsKt.getSCREEN_WIDTH() / 10);
            window.setAttributes(layoutParams);
        }

        // The remove view closes and then calls the caller's listener; the cancel view only
        // closes.
        binding.tvRemoveTimerFromGroup.setOnClickListener(
                view -> onConfirmClick(dialog, onClickListener, view));
        binding.tvRemoveTimerDialogCancel.setOnClickListener(
                view -> onConfirmCancelClick(dialog, view));

        // Not cancelable, so only the two views in the layout can close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    private static final void onConfirmClick(Dialog dialog,
            View.OnClickListener onClickListener, View view) {
        dialog.cancel();
        onClickListener.onClick(view);
    }

    private static final void onConfirmCancelClick(Dialog dialog, View view) {
        dialog.cancel();
    }

    /**
     * Shows the timer delete dialog.
     */
    public static final void showDeleteTimerDialog(@NotNull Context context,@NotNull View.OnClickListener onClickListener)
    {
        final Dialog dialog = new Dialog(context);
        DialogTimerDeleteBinding binding =
                DialogTimerDeleteBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(binding.getRoot());

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = CommonUtilsKt.getSCREEN_WIDTH() -
                    (CommonUtilsKt.getSCREEN_WIDTH() / 10);
            window.setAttributes(layoutParams);
        }

        // The delete view closes the dialog and then forwards the click; the cancel view only
        // closes it.
        binding.tvTimerDelete.setOnClickListener(
                view -> onTimerDeleteConfirmClick(dialog, onClickListener, view));
        binding.tvTimerDeleteDialogCancel.setOnClickListener(
                view -> onTimerDeleteCancelClick(dialog, view));
        dialog.setCancelable(false);
        dialog.show();
    }

    private static final void onTimerDeleteConfirmClick(
            Dialog dialog,View.OnClickListener onClickListener, View view) {
        // The view passed to the caller is the delete view that was tapped.
        dialog.cancel();
        onClickListener.onClick(view);
    }

    private static final void onTimerDeleteCancelClick(Dialog dialog, View view) {
        dialog.cancel();
    }


    /**
     * Shows a dialog to set the group name.
     */
    public static final void showGroupNameDialog(@NotNull Context context,
            GroupNameListener onGroupNameSend,@NotNull View.OnClickListener onClickListener) {
        final Dialog dialog = new Dialog(context);
        DialogSetGroupNameBinding binding =
                DialogSetGroupNameBinding.inflate(LayoutInflater.from(context));
        dialog.setContentView(binding.getRoot());

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(window.getAttributes());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = CommonUtilsKt.getSCREEN_WIDTH() -
                    (CommonUtilsKt.getSCREEN_WIDTH() / 10);
            window.setAttributes(layoutParams);
        }

        // The save handler receives the binding so it can both read the text field and show an
        // error on it.
        binding.tvGroupNameSetOkay.setOnClickListener(view -> {
            onGroupNameSaveClick(
                    binding, onGroupNameSend, dialog, context, onClickListener, view);
        });

        binding.tvGroupNameCancel.setOnClickListener(view -> onGroupNameCancelClick(dialog, view));

        dialog.setCancelable(false);
        // The context must be an Activity, and showing is skipped while that activity is
        // finishing.
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Accepts the name only when the field holds a non-blank value. In that case it passes the
     * trimmed text to the listener and closes the dialog. Otherwise it marks the field with an
     * error and leaves the dialog open.
     */
    private static final void onGroupNameSaveClick(
            @NotNull DialogSetGroupNameBinding binding,
            GroupNameListener onGroupNameSend,
            Dialog dialog, Context context,
            View.OnClickListener onClickListener,
            View view) {
        Editable name = binding.edtGroupName.getText();
        // Blank means null, empty, or only whitespace, so input such as "   " goes to the error
        // branch.
        if (!(name == null || StringsKt.isBlank(name))) {
            // Leading and trailing whitespace is removed before the name is sent, so "  Work "
            // arrives as "Work".
            onGroupNameSend.onNameSet(
                    String.valueOf(binding.edtGroupName.getText() != null ?
                            StringsKt.trim(binding.edtGroupName.getText()) : null));
            dialog.cancel();
        } else {
            // The error is attached to the text field itself, and the dialog is not closed so the
            // user can correct the entry.
            binding.edtGroupName.setError(context.getString(R.string.enter_name));
        }
        // The caller's click listener runs in both branches, whether or not the name was accepted.
        onClickListener.onClick(view);
    }

    private static final void onGroupNameCancelClick(Dialog dialog, View view) {
        dialog.cancel();
    }
}
