/*
 * Runs as a short-lived proxy that lets the user take a photo or pick images, and it returns
 * copied file paths. onCreate either shows a camera-or-gallery chooser or goes straight to the
 * picker. Permission, capture and picking each use their own request code, and onActivityResult
 * routes on that code. Picked URIs are copied into cacheDir/picked on a worker thread, and the
 * result is then set on the UI thread under EXTRA_PATHS. Every path ends in finish(), with
 * RESULT_CANCELED unless a file is delivered.
 */
package com.peltavan.android.full.user.publics.ui.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ext.SdkExtensions
import android.provider.MediaStore
import android.util.Log
import androidx.core.content.FileProvider
import java.io.File
import unnamed.MultiImagePickContract
import unnamed.PickRequest
import unnamed.SingleImagePickContract

class SystemPickerProxyActivity : Activity() {

    /**
     * Only one of the two pickers is set per launch, and onActivityResult parses with whichever
     * one is non-null.
     */
    private var multiPicker: MultiImagePickContract? = null
    private var singlePicker: SingleImagePickContract? = null

    /**
     * Target file of the camera capture; it is read back when request 20738 returns.
     */
    private var cameraFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A restored instance finishes at once without setting a result, so the caller sees a
        // cancel.
        if (savedInstanceState != null) {
            finish()
            return
        }

        // When these extras are absent, the defaults allow up to 9 images and no camera option.
        val maxCount = intent.getIntExtra("max_count", 9)
        val showCamera = intent.getBooleanExtra("camera_option", false)

        if (showCamera) {
            val options = arrayOf("拍照", "从相册选择")
            AlertDialog.Builder(this)
                .setItems(options) { _, which ->
                    if (which == 0) {
                        // Permission is requested first when it is missing, and the camera is then
                        // started from onRequestPermissionsResult.
                        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(arrayOf(Manifest.permission.CAMERA), 20739)
                        } else launchCamera()
                    } else {
                        launchPicker(maxCount)
                    }
                }
                .setNegativeButton("取消") { _, _ -> finish() }
                .setOnCancelListener { finish() }
                .show()
        } else {
            launchPicker(maxCount)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 20739) {
            // An empty or denied grant finishes without a result.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchCamera()
            } else {
                finish()
            }
        }
    }

    private fun launchCamera() {
        // The photo goes to a timestamped file in cacheDir/picked. The authority must match a
        // FileProvider declared for this package, or else getUriForFile throws and the catch below
        // finishes.
        val cameraDir = File(cacheDir, "picked").apply { mkdirs() }
        val file = File(cameraDir, "camera_${System.currentTimeMillis()}.jpg")
        cameraFile = file
        try {
            val uri = FileProvider.getUriForFile(this, "$packageName.FileProvider", file)
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                putExtra(MediaStore.EXTRA_OUTPUT, uri)
                // Lets the camera app write into the file through the content URI.
                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
            startActivityForResult(intent, 20738)
        } catch (e: Exception) {
            Log.e("SystemPickerProxy", "launch camera failed", e)
            cameraFile = null
            finish()
        }
    }

    private fun launchPicker(maxCount: Int) {
        // On Android 13, or on Android 11+ with SDK extension 2, the system reports its own picker
        // limit. Older devices get no cap here.
        val maxItems = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || 
                           (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) >= 2)) {
            MediaStore.getPickImagesMaxLimit()
        } else {
            Int.MAX_VALUE
        }

        val mediaType: SingleImagePickContract.MediaType = SingleImagePickContract.MediaType.Images.INSTANCE

        val config = PickRequest().apply {
            selectionLimit = maxItems
            visualMediaType = mediaType
            defaultTab = SingleImagePickContract.InitialTab.INSTANCE
        }

        // A maxCount above 1 uses the multi picker sized by maxCount. A value of 1, 0 or a
        // negative number falls back to single selection.
        if (maxCount > 1) {
            multiPicker = MultiImagePickContract(maxCount)
            val intent = multiPicker!!.createIntent(this, config)
            startActivityForResult(intent, 20737)
        } else {
            singlePicker = SingleImagePickContract()
            val intent = singlePicker!!.createIntent(this, config)
            startActivityForResult(intent, 20737)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 20738) {
            val file = cameraFile
            // Success needs RESULT_OK and a non-empty file. Otherwise any file is deleted and the
            // activity finishes without a result.
            if (resultCode == RESULT_OK && file != null && file.exists() && file.length() > 0) {
                val path = listOf(file.absolutePath)
                setResult(RESULT_OK, Intent().putStringArrayListExtra(EXTRA_PATHS, ArrayList(path)))
            } else {
                file?.delete()
            }
            finish()
            return
        }

        // Any other request code simply closes the activity.
        if (requestCode != 20737) {
            finish()
            return
        }

        // For example, a single pick that returns a URI yields a one-item list, while a cancelled
        // single pick yields null and so an empty list.
        val paths: List<Uri> = when {
            multiPicker != null -> {
                val uris = multiPicker!!.parseResult(resultCode, data)
                uris
            }
            singlePicker != null -> {
                val uri = singlePicker!!.parseResult(resultCode, data)
                if (uri != null) {
                    listOf(uri)
                } else {
                    emptyList()
                }
            }
            else -> emptyList()
        }

        if (paths.isEmpty()) {
            finish()
            return
        }

        // Copying runs off the main thread, and deliverPicked posts the result back to the UI
        // thread itself.
        Thread { deliverPicked(paths) }.start()
    }

    /**
     * Copies each picked image into cacheDir/picked, then hands the files' paths back to the
     * caller under EXTRA_PATHS and closes; images that cannot be read are left out.
     */
    fun deliverPicked(uris: List<Uri>) {
        val dir = File(cacheDir, "picked").apply { mkdirs() }
        val paths = ArrayList<String>()
        uris.forEachIndexed { i, uri ->
            try {
                // The index i keeps names distinct even when two copies start in the same
                // millisecond, e.g. picked_<ms>_0.png and picked_<ms>_1.jpg.
                val file = File(dir, "picked_${System.currentTimeMillis()}_$i${extensionForMime(uri)}")
                // A null stream skips the URI without adding a path. A read or write error is
                // caught below, logged and skipped in the same way.
                contentResolver.openInputStream(uri)?.use { input ->
                    file.outputStream().use { output -> input.copyTo(output) }
                    paths.add(file.absolutePath)
                }
            } catch (e: Exception) {
                Log.e("SystemPickerProxy", "copy picked image failed", e)
            }
        }
        runOnUiThread {
            // The extra is attached even when it is empty; RESULT_CANCELED then signals that
            // nothing could be copied.
            setResult(if (paths.isEmpty()) RESULT_CANCELED else RESULT_OK, Intent().putStringArrayListExtra(EXTRA_PATHS, paths))
            finish()
        }
    }

    companion object {
        /** The result's extra: the paths of the picked or taken images, copied into the app's cache. */
        const val EXTRA_PATHS = "paths"
    }

    /**
     * Picks a file suffix from the resolver's MIME type. For example, image/heif gives .heic,
     * while an unknown type or an unlisted one such as image/bmp gives .jpg.
     */
    fun extensionForMime(uri: Uri): String {
        val type = contentResolver.getType(uri) ?: return ".jpg"
        return when (type) {
            "image/heic", "image/heif" -> ".heic"
            "image/webp" -> ".webp"
            "image/gif" -> ".gif"
            "image/png" -> ".png"
            else -> ".jpg"
        }
    }
}
