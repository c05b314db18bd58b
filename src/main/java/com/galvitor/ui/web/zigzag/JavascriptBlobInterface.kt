/*
 * Saves the content of a blob: URL from a WebView as a file in the public Downloads folder, then
 * opens it in a viewer app. generateBase64StringFromBlobUrl returns a script that fetches the blob
 * and reads it as a base64 data URL. The script then calls getBase64FromBlobData on the page-side
 * object named by javascriptObjectName, or onError if the status is not 200. The mime type passed
 * to the generator is kept in fileMimeType until the callback arrives, so the script must be
 * generated first, and a second call made before the callback replaces that type.
 */
package com.galvitor.ui.web.zigzag

import android.content.Context
import android.content.Intent
import android.os.Environment
import android.util.Base64
import android.webkit.JavascriptInterface
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.galvitor.android.R
import com.galvitor.data.utilities.logging.MLog
import java.io.File
import java.io.FileOutputStream
import java.util.regex.Pattern

class JavascriptBlobInterface (private val context: Context) {

    private var fileMimeType: String? = null
    /**
     * The generated script calls methods on a global with this name, so the WebView must expose
     * this instance under the same string.
     */
    val javascriptObjectName = "blobInterface"

    private fun convertBase64StringToFileAndStoreIt(
        blobUrl:String,
        base64Data:String) {
        MLog.v { "getBase64FromBlobData(base64Data:$base64Data), mimeType:$fileMimeType" }

        // An unknown mime type gives a null extension, which createFileName turns into pdf.
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(fileMimeType)
        val downloadsPath = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            deriveDownloadFileName(blobUrl, extension)
        )

        MLog.v { "Created download file:$downloadsPath" }

        // Strip the data URL prefix, matching the mime type literally
        val regex = "^data:" + Pattern.quote(fileMimeType.toString()) + ";base64,"

        val pattern = Pattern.compile(regex)
        // For data:application/pdf;base64,JVBE with fileMimeType application/pdf, the result is
        // JVBE. A prefix carrying any other mime type is left in place.
        val base64EncodedString = pattern.matcher(base64Data).replaceFirst("");

        val pdfAsBytes = Base64.decode(base64EncodedString, Base64.DEFAULT)

        try {
            FileOutputStream(downloadsPath).use { os ->
                os.write(pdfAsBytes)
                os.flush()
            }
        } catch (e: Exception) {
            MLog.w(e) { "Failed to download the file" }
            // Deleting the partial file makes the exists check below skip opening it.
            downloadsPath.delete()
            onError("Failed download", 0);
        }

        if (downloadsPath.exists()) {
            MLog.d { "Path exists, opening file..." }
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val applicationId: String = context.applicationContext.packageName

            // This must match the authority of a FileProvider declared by the app, otherwise
            // getUriForFile throws.
            val authority = applicationId + ".provider"

            val contentUri = FileProvider.getUriForFile(context, authority, downloadsPath)

            intent.setDataAndType(contentUri, MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension))
            // The flag lets the receiving app read the content URI without its own storage
            // permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(intent)

        } else {
            MLog.w{ "Path does not exist!" }
        }
    }

    private fun createFileName(orderId:String?, extension:String?):String {
        val fileName = context.getString(R.string.return_label_file_name)


        // A null or blank id adds no suffix, and a null extension falls back to pdf. For example,
        // id abc with a null extension gives the label name followed by " abc.pdf".
        return fileName + (orderId?.let{
            if(orderId.isBlank()) ""
            else " ${orderId}"
        } ?: "") + "." + (extension ?: "pdf")
    }

    private fun deriveDownloadFileName(blobUrl:String, extension:String?):String {
        var id:String? = null
        try {
            val startIndex = blobUrl.lastIndexOf('/')
            id = blobUrl.substring(startIndex+1)
        } catch(ex:Exception) {
            MLog.d(ex){"Error creating label download file name"}
            // Proceed with id as null
        }

        return createFileName(id, extension)
    }
    /***
     * This function has to return javascript code such that it converts blob to base64 String
     * @param blobUrl    URI of the Blob
     * @param mimeType   MimeType of file located at Blob URI
     * @return Javascript code that converts blob to base64 and sends it back to app via @JavascriptInterface
     */
    fun generateBase64StringFromBlobUrl(blobUrl: String, mimeType: String): String {
        // The prefix check is case-sensitive, and any other URL gets a script that only logs to
        // the console.
        if (blobUrl.startsWith("blob", false)) {

            fileMimeType = mimeType

            // Values are placed inside single-quoted JavaScript string literals, so escape them
            val jsBlobUrl = blobUrl.replace("\\", "\\\\").replace("'", "\\'")
            val jsMimeType = mimeType.replace("\\", "\\\\").replace("'", "\\'")

            // Javascript to execute in WebView
            return buildString {
                append("javascript: var xhr = new XMLHttpRequest();")
                append("xhr.open('GET', '")
                append(jsBlobUrl)
                append("', true);")
                append("xhr.setRequestHeader('Content-type','")
                append(jsMimeType)
                append(";charset=UTF-8');")
                append("xhr.responseType = 'blob';")
                append("xhr.onload = function(e) {")
                append("    if (this.status == 200) {")
                append("        var blobFile = this.response;")
                append("        var reader = new FileReader();")
                append("        reader.readAsDataURL(blobFile);")
                append("        reader.onloadend = function() {")
                // The data URL keeps its data:<type>;base64, prefix, which
                // convertBase64StringToFileAndStoreIt strips before decoding.
                append("            base64data = reader.result;")
                append("            ")
                append(javascriptObjectName)
                append(".getBase64FromBlobData('")
                append(jsBlobUrl)
                append("', base64data);")
                append("        }")
                append("    } else {")
                append("            ")
                append(javascriptObjectName)
                append(".onError('Bad status', this.status);")
                append("    }")
                append("};")
                append("xhr.send();")
            }
        }
        return "javascript: console.log('It is not a Blob URL');"
    }

    /***
     * Receives the blob's base64 data URL from the page and stores it as a file
     * @param base64Data
     */
    @JavascriptInterface
    fun getBase64FromBlobData(blobUrl:String, base64Data: String) {
        // WebView invokes JavascriptInterface methods on a background thread, not the main thread,
        // so the file write and activity launch run there.
        convertBase64StringToFileAndStoreIt(blobUrl, base64Data)
    }

    /**
     * This is called both by the script on a bad HTTP status and by Kotlin when writing the file
     * fails, and it only logs.
     */
    @JavascriptInterface
    fun onError(message:String, status:Int) {
        MLog.e { "An error occurred getting the blob:$message, status:${status}"}
    }
}
