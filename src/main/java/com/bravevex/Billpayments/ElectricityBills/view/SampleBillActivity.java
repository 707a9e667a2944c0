/*
 * Shows a sample bill image from the URL in the "samplebill" argument and lets the user save a
 * copy to shared storage. The download button parses that same string as a URL and starts
 * DownloadBitmapTask, which decodes the image off the main thread into the shared bitmap field. On
 * the main thread, the task's onPostExecute either asks for storage permissions with request code
 * 329 or calls saveBitmap directly. It never asks on Android 13 and later. When the 329 request is
 * answered, onRequestPermissionsResult saves the same bitmap field, so a save only produces a file
 * after a download has decoded an image.
 */
package com.bravevex.Billpayments.ElectricityBills.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.navigation.fragment.NavHostFragment;

import com.bumptech.glide.Glide;
import com.yesbank.yespaynext.R;
import com.bravevex.MainNavFragment;
import com.bravevex.utils.ConstantMethods;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

public class SampleBillActivity extends MainNavFragment {
    public ImageView sampleImage,backImage;
    public Button downloadButton;
    /**
     * Written by DownloadBitmapTask on its worker thread and read by saveBitmap on the main
     * thread, both from onPostExecute and after a permission result. It can also be null after a
     * download if BitmapFactory.decodeStream cannot decode the data, which then ends in the error
     * toast in saveBitmap.
     */
    public Bitmap bitmap;
    public static final int NO_FLAG = 0x00000000;
    @SuppressLint("MissingInflatedId")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_sample_bill, container, false);
        return view;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sampleImage = view.findViewById(R.id.img_sample_bill);
        backImage = view.findViewById(R.id.imgback);
        downloadButton = view.findViewById(R.id.btn_download);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavHostFragment.Companion.findNavController(SampleBillActivity.this)
                        .popBackStack();
            }
        });
        // The argument string is both Glide's source here and the download URL below, so
        // getArguments() must be non-null and carry "samplebill".
        Glide.with(getActivity()).load(getArguments().getString("samplebill")).into(sampleImage);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A string that java.net.URL cannot parse throws before any task starts and
                    // lands in the catch below with the generic error toast.
                    final URL url = new URL(getArguments().getString("samplebill"));
                    // Each click starts a new task: AsyncTask runs doInBackground on a worker
                    // thread and onPostExecute back on the main thread, where the toasts and
                    // permission calls need to run.
                    new DownloadBitmapTask().execute(url);
                } catch( Exception e ) {
                    Toast.makeText(getActivity(), R.string.something_went_wrong_title, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The String result carries no data; onPostExecute only compares it with null to tell a failed
     * download from a finished one.
     */
    public final class DownloadBitmapTask extends AsyncTask<URL, Void, String> {
        @Override
        protected String doInBackground( URL... urls ) {
            // Only the first URL is read, and try-with-resources closes the stream whether
            // decoding succeeds or throws.
            try (InputStream in = urls[0].openConnection().getInputStream()) {
                // Any failure leaves bitmap at its earlier value, which is null before the first
                // successful download. A null result marks the failure.
                bitmap = BitmapFactory.decodeStream(in);
            } catch( Exception e ) {
                e.getMessage();
                return null;
            }
            return "";
        }

        @Override
        protected void onPostExecute( String result ) {
            // The fragment may have been detached while the download ran; getActivity() is then
            // null, and every toast and permission check below needs it, so the result is dropped.
            if (getActivity() == null) {
                return;
            }
            if (result == null) {
                Toast.makeText(getActivity(), R.string.something_went_wrong_title, Toast.LENGTH_SHORT).show();
                return;
            }
            int writePermission = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readPermission = ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            // Request whichever storage permissions are still missing
            ArrayList<String> missingPermissions = new ArrayList<>();
            if (readPermission != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // Below Android 13, a missing permission ends here with a request whose answer arrives
            // in onRequestPermissionsResult under 329. For example, on API 30 with READ granted
            // and WRITE denied, the list holds only WRITE, so the request is sent and nothing is
            // saved yet. On 13 and later the else branch runs even with permissions missing.
            if (!missingPermissions.isEmpty() && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(
                        missingPermissions.toArray(new String[missingPermissions.size()]), 329);
            } else {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // The suffix is seconds, not milliseconds: 12,345,678 ms gives 12345 and
                        // the name "image12345". On this branch the SDK is above Q, so saveBitmap
                        // builds its own MediaStore name and this one is not used.
                        long millis = System.currentTimeMillis() / 1000;
                        String timeStamp = Long.valueOf(millis).toString();
                        saveBitmap(bitmap, "image" + timeStamp);
                    } else {
                        // Reached below 13 only when the list above was empty, so both permissions
                        // were already granted and this recheck falls through to the save.
                        int writePermission1 = ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        int readPermission1 = ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.READ_EXTERNAL_STORAGE);
                        // Only when both are denied does it ask again, this time through the
                        // activity, with the same code 329.
                        if (writePermission1 != PackageManager.PERMISSION_GRANTED && readPermission1 != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(getActivity(),
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                    329);
                        } else {
                            long millis = System.currentTimeMillis() / 1000;
                            String timeStamp = Long.valueOf(millis).toString();
                            saveBitmap(bitmap, "image" + timeStamp);
                        }
                    }
                } catch (IOException e) {

                }
            }
        }
    }


    /**
     * On Q and later the image goes through MediaStore into Pictures. Below Q it is written as
     * files directly, both named from name. Every exception here
     * ends in the generic error toast, except those caught around that second file.
     */
    public void saveBitmap(Bitmap bitmap, String name) throws IOException, FileNotFoundException {
        // A failed or undecodable download reaches here as null, and returning early keeps
        // compress from running on null.
        if (bitmap == null) {
            Toast.makeText(getActivity(), R.string.something_went_wrong_title, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            OutputStream fOut;
            // Scoped storage path: the ContentResolver insert creates the Pictures entry and
            // returns its Uri. The stream opened on that Uri receives the PNG at the shared
            // compress call below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                long millis = System.currentTimeMillis() / 1000;
                String timeStamp = Long.valueOf(millis).toString();
                // The display name uses its own seconds timestamp and ignores name, e.g. 12345
                // gives "image_screenshot12345.png".
                String filename = "image_screenshot"+timeStamp+".png";
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri imageUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                fOut = getActivity().getContentResolver().openOutputStream(imageUri);
            } else {
                // fOut targets "image_screenshot<name>.png" in the public Pictures directory;
                // nothing is written to it until after the second copy below.
                String imagesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
                File file = new File(imagesDir, "image_screenshot" + name + ".png");
                fOut = new FileOutputStream(file);

                // A second copy goes to the root of external storage as "Image-<name>.png", e.g.
                // name "image12345" gives "Image-image12345.png". mkdirs does nothing when the
                // directory exists, and an existing file of that name is deleted so the new one
                // replaces it.
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root);
                myDir.mkdirs();
                String fname = "Image-" + name + ".png";
                File file1 = new File(myDir, fname);
                if (file1.exists()) {
                    file1.delete();
                }
                // A failure writing this copy shows its own message and does not stop the Pictures
                // write that follows.
                try (FileOutputStream out = new FileOutputStream(file1)) {
                    // The quality argument of 100 is ignored for PNG, which is lossless.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    Toast.makeText(getActivity(), e.getMessage() + "", Toast.LENGTH_SHORT).show();
                }

            }
            // Both branches meet here with fOut as either the MediaStore stream or the Pictures
            // file. The success toast shows only if compress and close did not throw.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.close();
            Toast.makeText(getActivity(), "Image downloaded successfully", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(getActivity(), R.string.something_went_wrong_title, Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 329 matches the requests made in DownloadBitmapTask.onPostExecute, so this case
        // finishes that pending save.
        switch (requestCode) {
            case 329: {
                // Only grantResults[0] is checked. For a fragment request built with both
                // permissions missing, that entry is READ, which was added to the list first.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        long millis = System.currentTimeMillis() / 1000;
                        String timeStamp = Long.valueOf(millis).toString();
                        // Saves the bitmap kept from the earlier download; the "sampleimage"
                        // prefix only reaches the file names below Q.
                        saveBitmap(bitmap, "sampleimage" + timeStamp);
                    } catch (IOException e) {
                        e.getMessage();
                    }
                } else {
                    String unable_to_share_as_you_denied_the_request = getString(R.string.Unable_to_share_as_you_denied_the_request);
                    ConstantMethods.showToast(getActivity(), unable_to_share_as_you_denied_the_request);
                }
                break;
            }
        }
    }
}
