/*
 * Runs a short-lived screen that lets the user pick a PDF or any document, copies the chosen
 * content into a timestamped file in a folder on external storage, and returns both the picked uri
 * and the copy's path as its result. onCreate reads the requested kind from the launching intent,
 * defaulting to PDF, then checks storage permissions, and only once they are in place does
 * startPickingFiles launch the system picker. onActivityResult checks the display name's
 * extension, reserves a local path through savePDFFile or saveDocFile, and giveResultsBack copies
 * the bytes and finishes with RESULT_OK. The uri and path fields carry state between these steps,
 * since the copy reads the stored uri rather than its argument.
 */
package com.taltevan.utils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.taltevan.activity.DmcRegistrationActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class TakeFiles extends AppCompatActivity {

    private final String TAG = "TakeFiles";
    /**
     * Extra key and its two accepted values, compared case-insensitively in startPickingFiles; any
     * other value starts no picker.
     */
    public static String WANT = "want";
    public static String WANT_PDF = "want_pdf";
    public static String WANT_DOCUMENT = "want_docs";

    /**
     * Request codes that let onActivityResult tell the two picker results apart; any other code
     * goes to the superclass.
     */
    private final int PDF_REQ_CODE = 14;
    private final int DOC_REQ_CODE = 16;

    /**
     * Matched in onRequestPermissionsResult to recognise the storage permission request made by
     * doAllPermissionChecking.
     */
    private final int REQ_CODE_ASK_ALL_PERMISSIONS = 20;
    /**
     * Fixed from the external storage root when the activity object is built; savePDFFile and
     * saveDocFile create the folder on demand.
     */
    private String mediaDirectory = Environment.getExternalStorageDirectory()
            + File.separator + "Cause Finder" + File.separator + "Documents" + File.separator;

    /**
     * Set by savePDFFile and saveDocFile and read right after by the result handling; an empty
     * value means storage was not mounted, which giveResultsBack treats as nothing to return.
     */
    private String currentPDFPath = "";
    private String currentDOCPath = "";

    /**
     * Uri of the last pick; copyPickedFile reads these fields, so they must be set before
     * giveResultsBack runs.
     */
    private Uri pdfURI = null;
    private Uri docURI = null;

    private String wantWhat = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        wantWhat = intent.getStringExtra(WANT);
        // A missing WANT extra means PDF picking, so wantWhat is never null past this point.
        if(wantWhat == null){
            wantWhat = WANT_PDF;
        }else{
            wantWhat = intent.getStringExtra(WANT);
        }

        // Picking waits on permissions: doAllPermissionChecking starts it at once or leaves it to
        // the permission callback.
        if(wantWhat != null){
            doAllPermissionChecking();
        }
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event )
    {
        // Back opens the registration screen as a fresh start, then the superclass still runs its
        // normal back handling.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            Intent intent = new Intent(TakeFiles.this, DmcRegistrationActivity.class);
            startActivity(intent);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * An unrecognised wantWhat launches nothing and leaves the activity open with no result set.
     */
    private void startPickingFiles(){
        if(wantWhat != null){
            if(wantWhat.equalsIgnoreCase(WANT_PDF)){
                dispatchPDFIntent();
            }else if(wantWhat.equalsIgnoreCase(WANT_DOCUMENT)){
                dispatchDOCIntent();
            }
        }
    }

    private  void dispatchPDFIntent() {
        // GET_CONTENT filtered to the PDF MIME type; the answer comes back under PDF_REQ_CODE.
        Intent intent = new Intent(
                Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf");
        try {
            startActivityForResult(
                    intent,
                    PDF_REQ_CODE);
        } catch (ActivityNotFoundException ignored) {
            // With no app able to handle the intent, the user is told and the activity closes
            // without setting a result.
            Toast.makeText(
                    this,
                    "Unable to pick a pdf file.",
                    Toast.LENGTH_SHORT)
                    .show();
            finish();
        }
    }

    private  void dispatchDOCIntent() {
        // Any MIME type, limited to openable content; the extension check in onActivityResult does
        // the filtering instead.
        Intent intent = new Intent(
                Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        try {
            startActivityForResult(
                    intent,
                    DOC_REQ_CODE);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(
                    this,
                    "Unable to pick a doc file.",
                    Toast.LENGTH_SHORT)
                    .show();
            finish();
        }
    }

    /**
     * Asks the provider for DISPLAY_NAME from the first row of a content uri; if that gives
     * nothing, or the scheme is not content, it falls back to the last path segment, so a file uri
     * ending in /docs/report.pdf gives report.pdf. The cursor is closed in finally even when
     * reading throws. The result can still be null when the uri has no path.
     */
    public static String getFileName(Context context, Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (result == null) {
            result = uri.getLastPathSegment();
        }
        return result;
    }

    /**
     * Only builds the path, mediaDirectory plus PDF_, a GMT timestamp and .pdf, without creating
     * the file. The stamp goes no finer than seconds, so two saves in the same second get the same
     * name and the later copy overwrites the earlier.
     */
    private String savePDFFile() {
        String fname = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmmss",
                Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        String lastDate = sdf.format(new Date());
        String fileName = "PDF_" + lastDate + ".pdf";

        if (isExternalStorageAvailable()) {
            File mediaStorageDir = new File(mediaDirectory);
            // Create the storage directory if it does not exist
            if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
                // A failed mkdirs is only logged; the path is still returned, and the later write
                // then fails and cancels the result.
                Log.d(TAG, "Failed to create directory");
            }
            File outputMediaFile = new File(mediaStorageDir.getAbsolutePath()
                    + File.separator + fileName);
            fname = outputMediaFile.getAbsolutePath();
        }
        currentPDFPath = fname;
        Log.w(TAG, "currentPDFPath: " + currentPDFPath);
        return fname;
    }

    /**
     * Same steps as savePDFFile with a DOC_ prefix and currentDOCPath; the suffix is .doc even
     * when the picked name ends in .docx.
     */
    private String saveDocFile() {
        String fname = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmmss",
                Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        String lastDate = sdf.format(new Date());
        String fileName = "DOC_" + lastDate + ".doc";

        if (isExternalStorageAvailable()) {
            File mediaStorageDir = new File(mediaDirectory);
            // Create the storage directory if it does not exist
            if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
                Log.d(TAG, "Failed to create directory");
            }
            File outputMediaFile = new File(mediaStorageDir.getAbsolutePath()
                    + File.separator + fileName);
            fname = outputMediaFile.getAbsolutePath();
        }
        currentDOCPath = fname;
        Log.w(TAG, "currentDOCPath: " + currentDOCPath);
        return fname;
    }

    /**
     * True only for MEDIA_MOUNTED; any other state, read-only included, shows a toast and returns
     * false, which leaves the save methods' path empty.
     */
    private boolean isExternalStorageAvailable() {
        boolean state = false;
        String extStorageState = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(extStorageState)) {
            state = true;
        }
        else {
            Toast.makeText(
                    this,
                    "PRIMARY EXTERNAL STORAGE NOT MOUNTED.",
                    Toast.LENGTH_SHORT
                    ).show();
        }
        return state;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode){
            case PDF_REQ_CODE:
                if(resultCode == RESULT_OK){
                    try{
                        // A null data intent throws here and is handled by the catch below as a
                        // cancel.
                        pdfURI = data.getData();
                        String fname = getFileName(this, pdfURI);
                        Log.w(TAG, "PDF URI: " + pdfURI.toString());
                        Log.w(TAG, "PDF filename: " + fname);
                        // The type test is a substring match on the display name in any case, so
                        // ".pdf" may appear anywhere in it. A null name throws here and ends up in
                        // the catch below, which cancels the result.
                        boolean condFile = fname.toLowerCase().contains(".pdf");
                        if(condFile){
                            savePDFFile();
                            giveResultsBack(pdfURI, currentPDFPath, true);
                        }else{
                            // Clearing both fields keeps a rejected pick's uri and path out of any
                            // later result.
                            currentPDFPath = "";
                            pdfURI = null;
                            setResult(RESULT_CANCELED);
                            Toast.makeText(this, "Chosen file is not of PDF Type!", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        currentPDFPath = "";
                        pdfURI = null;
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                }else{
                    // A cancelled PDF pick opens the registration screen and, unlike the document
                    // branch, does not finish this activity.
                    currentPDFPath = "";
                    pdfURI = null;
                    Intent intent = new Intent(this, DmcRegistrationActivity.class);
                    startActivity(intent);

                }
                break;

            case DOC_REQ_CODE:
                if (resultCode == RESULT_OK){
                    try{
                        docURI= data.getData();
                        String fname = getFileName(this, docURI);
                        Log.w(TAG, "DOC URI: " + docURI.toString());
                        Log.w(TAG, "DOC filename: " + fname);

                        // Word names get a DOC_ copy, and a name containing .pdf is still accepted
                        // but copied to a PDF_ path. In both cases fromPdf is false, so the bytes
                        // come from docURI, the uri just picked. Any other name cancels without a
                        // toast.
                        boolean condFile = (fname.toLowerCase().contains(".doc") || fname.toLowerCase().contains(".docx"));
                        if(condFile){
                            saveDocFile();
                            giveResultsBack(docURI, currentDOCPath, false);
                        }else if(fname.toLowerCase().contains(".pdf")){
                            savePDFFile();
                            giveResultsBack(docURI, currentPDFPath, false);
                        }else{
                            currentDOCPath = "";
                            docURI = null;
                            setResult(RESULT_CANCELED);
                            finish();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        currentDOCPath = "";
                        docURI = null;
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                }else{
                    currentDOCPath = "";
                    docURI = null;
                    finish();
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }

    }

    /**
     * Copies the picked content into path in 1 KB chunks. The source is pdfURI or docURI depending
     * on fromPdf, not on the uri handed to giveResultsBack. A failure is logged and thrown on, so
     * the caller cancels the result instead of returning this path.
     */
    private void copyPickedFile(String path, boolean fromPdf) {
        if(fromPdf){
            try{
                InputStream is_pdf = getContentResolver().openInputStream(pdfURI);
                OutputStream os_pdf = new FileOutputStream(new File(path));
                byte[] buffer_pdf = new byte[1024];
                int lengths_pdf;
                // openInputStream may return null; the loop is then skipped and the output file is
                // created empty.
                if(is_pdf != null){
                    // read returns -1 at end of stream, and a return of 0 also stops the loop.
                    while ((lengths_pdf = is_pdf.read(buffer_pdf)) > 0) {
                        os_pdf.write(buffer_pdf, 0, lengths_pdf);
                    }
                }
                if(is_pdf != null){
                    is_pdf.close();
                }
                os_pdf.flush();
                os_pdf.close();
            }catch (Exception e){
                e.printStackTrace();
                // Rethrowing unchecked lets the catch in giveResultsBack cancel the result instead
                // of returning this path.
                throw new RuntimeException(e);
            }
        }else{
            try{
                InputStream is_doc = getContentResolver().openInputStream(docURI);
                OutputStream os_doc = new FileOutputStream(new File(path));
                byte[] buffer_doc = new byte[1024];
                int lengths_doc;
                if(is_doc != null){
                    while ((lengths_doc = is_doc.read(buffer_doc)) > 0) {
                        os_doc.write(buffer_doc, 0, lengths_doc);
                    }
                }
                if(is_doc != null){
                    is_doc.close();
                }
                os_doc.flush();
                os_doc.close();
            }catch (Exception e){
                e.printStackTrace();
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Returns the picked uri and the local copy path as extras "uri" and "path". If path is empty
     * (storage not mounted) or uri is null, no result is set and the activity stays open. A failed
     * copy cancels the result and closes the activity.
     */
    private void giveResultsBack(Uri uri, String path, boolean fromPdf) {
        try{
            // copy the picked content to the local path, then return uri and path
            if(!path.isEmpty() && uri != null){
                Intent intent = new Intent();
                Bundle extras = new Bundle();
                Log.w(TAG, "FROM PDF: " + fromPdf);
                if(fromPdf){
                    copyPickedFile(path, true);
                }else{
                    copyPickedFile(path, false);
                }
                extras.putParcelable("uri", uri);
                extras.putString("path", path);
                intent.putExtras(extras);
                // Finishing right after setResult delivers the extras to the caller of this
                // activity.
                setResult(RESULT_OK, intent);
                finish();
            }
        }catch (Exception e){
            e.printStackTrace();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    //permissions..
    private void doAllPermissionChecking() {
        // permissionsList collects every permission not yet granted, while permissionsNeeded names
        // only those that call for a rationale and decides whether a dialog comes first.
        List<String> permissionsNeeded = new ArrayList<String>();

        final List<String> permissionsList = new ArrayList<String>();
        if (!addPermission(permissionsList, android.Manifest.permission.READ_EXTERNAL_STORAGE))
            permissionsNeeded.add("Read Storage");
        if (!addPermission(permissionsList, android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
            permissionsNeeded.add("Write Storage");

        // Example: with both missing and a rationale due only for read, both are requested but the
        // dialog reads "You need to grant access to Read Storage". Ok requests them, and Cancel
        // only closes the dialog.
        if (permissionsList.size() > 0) {
            if (permissionsNeeded.size() > 0) {
                // Need Rationale
                String message = "You need to grant access to " + permissionsNeeded.get(0);
                for (int i = 1; i < permissionsNeeded.size(); i++)
                    message = message + ", " + permissionsNeeded.get(i);
                showMessageOKCancel(message,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ActivityCompat.requestPermissions(TakeFiles.this, permissionsList.toArray(new String[permissionsList.size()]), REQ_CODE_ASK_ALL_PERMISSIONS);
                            }
                        });
                return;
            }
            // Missing permissions with no rationale due are requested directly; the outcome
            // arrives in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(TakeFiles.this, permissionsList.toArray(new String[permissionsList.size()]), REQ_CODE_ASK_ALL_PERMISSIONS);
            return;
        }
        // Reached when nothing is missing, which is always the case below API 23.
        startPickingFiles();
    }

    /**
     * A missing permission is added to the list either way, and the return is false only when a
     * rationale should also be shown. Below API 23 it adds nothing and returns true, since
     * permissions are granted at install there.
     */
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (Build.VERSION.SDK_INT >= 23)
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsList.add(permission);
                // Check for Rationale Option
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission))
                    return false;
            }
        return true;
    }

    /**
     * Cancel has no listener, so it only dismisses the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("Ok", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String perms[], int[] grantResults) {
        switch (requestCode) {
            case REQ_CODE_ASK_ALL_PERMISSIONS: {
                // Seeding both as granted means a permission left out of this request because it
                // was already held still counts as granted, and the request's own results then
                // overwrite their entries.
                Map<String, Integer> perms_dict = new HashMap<String, Integer>();
                // Initial
                perms_dict.put(android.Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                perms_dict.put(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                // Fill with results
                for (int i = 0; i < perms.length; i++)
                    perms_dict.put(perms[i], grantResults[i]);
                // Check for storage permissions
                if(perms_dict.get(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED
                        && perms_dict.get(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    startPickingFiles();
                }else {
                    // Any denial sends the user to this app's system settings page and closes the
                    // activity without setting a result.
                    Toast.makeText(this, "Storage Permission is denied. Allow it in App settings", Toast.LENGTH_SHORT).show();
                    //storage permissions denied...
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
            }
            break;

            default:
                super.onRequestPermissionsResult(requestCode, perms, grantResults);
                break;
        }
    }

}
