/*
 * Shows the network log text held by DebugLogger, and its button shares that log. The log is
 * written to log.txt in the app's external files directory, then sent through an ACTION_SEND
 * intent as a FileProvider URI.
 */
package com.galvitor.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.galvitor.android.R;
import com.galvitor.android.networking.DebugLogger;

import java.io.File;
import java.io.FileOutputStream;

import timber.log.Timber;

public class LogViewerActivity extends Activity {

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log);

        TextView testText = findViewById(R.id.log_viewer);
        testText.setText(DebugLogger.getInstance().getLog());

        findViewById(R.id.send_logs_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendLogs();
            }
        });
    }

    private void sendLogs() {
        File filesDirectory = getExternalFilesDir(null);
        // Every send reuses the same file name, and a FileOutputStream opened without append
        // overwrites the previous contents.
        File logFile = new File(filesDirectory, "log.txt");

        // Save to file
        try (FileOutputStream fileOutputStream = new FileOutputStream(logFile)) {
            // The log is read again here, so the file also holds entries added since the screen
            // opened; getBytes uses the platform default charset.
            fileOutputStream.write(DebugLogger.getInstance().getLog().getBytes());
            fileOutputStream.close();
        } catch (Exception e) {
            // A failed write is logged and reported; the share intent is not sent.
            Timber.e(e);
            Toast.makeText(this, "Could not save logs.", Toast.LENGTH_LONG).show();
            return;
        }

        // Send
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "MF Android Network Logs");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Logs attached.");

        // The authority is the package name plus ".provider"; FileProvider throws
        // IllegalArgumentException if no configured provider path covers this file.
        Uri logUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", logFile);

        sendIntent.putExtra(Intent.EXTRA_STREAM, logUri);
        // The read grant lets the receiving app open the attached URI.
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(sendIntent);
    }
}
