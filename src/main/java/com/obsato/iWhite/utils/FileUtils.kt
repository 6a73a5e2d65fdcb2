package com.obsato.iWhite.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import java.io.File

/**
 * Saving pictures, naming downloads after their URL, and sharing a PDF.
 */
object FileUtils {

    fun saveFile(bm: Bitmap, file: File) = ImageUploadManager.saveFile(bm, file)

    /**
     * The last path segment of the URL, without its query, e.g. "a/b/r.pdf?x=1" gives "r.pdf".
     */
    fun getFileName(url: String): String {
        return url.substringBefore("?").substringAfterLast("/")
    }

    fun shareFile(context: Context, file: File) {
        val uri = FileProvider.getUriForFile(context, context.packageName + ".FileProvider", file)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "application/pdf"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, file.name))
    }
}
