/*
 * Wraps the platform's permission checks and requests for arrays of permissions. It keeps the
 * dialog it last showed so that resetPermissionState can close it. A screen checks
 * needsPermissionRequest and asks again while isPermissionRequestAllowed holds. Otherwise it can
 * show the explanation dialog, whose buttons run the caller's callbacks.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.b01t.multigrouptimer.R

/**
 * Runtime permissions: checks, requests, and the dialog that explains a denied one.
 */
object PermissionHelper {
    private var permissionDialog: AlertDialog? = null

    @JvmStatic
    fun isGranted(context: Context, permissions: Array<String>): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun needsPermissionRequest(activity: Activity, permissions: Array<String>): Boolean = !isGranted(activity, permissions)

    @JvmStatic
    fun shouldShowRationale(activity: Activity, permissions: Array<String>): Boolean = permissions.any {
        ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
    }

    /**
     * After a denial the system asks again only while it would show a rationale; otherwise the
     * permission can only be granted from the app's settings.
     */
    @JvmStatic
    fun isPermissionRequestAllowed(activity: Activity, permissions: Array<String>): Boolean =
        shouldShowRationale(activity, permissions)

    @JvmStatic
    fun requestPermissions(activity: Activity, permissions: Array<String>, requestCode: Int) {
        // The result comes back to the activity's onRequestPermissionsResult under the same
        // requestCode.
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
    }

    /**
     * Closes a permission dialog that is still showing.
     */
    @JvmStatic
    fun resetPermissionState() {
        permissionDialog?.dismiss()
        permissionDialog = null
    }

    @JvmStatic
    fun showPermissionDialog(
        activity: Activity,
        title: String,
        message: String,
        onOk: (View) -> Unit,
        onCancel: (View) -> Unit
    ) {
        // Not cancelable, so back presses and outside touches do nothing. The dialog closes only
        // through a button or resetPermissionState.
        val dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(R.string.ok, null)
            .setNegativeButton(R.string.cancel, null)
            .create()
        dialog.setOnShowListener {
            // Listeners set on the buttons themselves bypass the builder's automatic dismiss. Each
            // one therefore dismisses the dialog before calling back with the clicked view.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { dialog.dismiss(); onOk(it) }
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener { dialog.dismiss(); onCancel(it) }
        }
        // A dialog already held is replaced here without being dismissed.
        permissionDialog = dialog
        dialog.show()
    }
}
