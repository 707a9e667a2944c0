/*
 * Builds a UPI payment QR for a given VPA and renders it with the layout's name, UPI ID and mobile
 * number. It then captures that layout as a bitmap and either saves it to the device gallery or
 * hands it to a share chooser. onCreate reads "fromScreen", and onViewCreated reads "type" and
 * "vpa" from the arguments and the user name, amount and remark from saved preferences. With
 * fromScreen "QR" the payment URI carries the amount and remark; otherwise it carries only payee
 * and name. After saving or sharing, the action type is written under "isReload" on the previous
 * back-stack entry's SavedStateHandle and the fragment pops itself, so it acts as a one-shot step.
 */
package com.bravevex.LoginFlow.upiqr;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.yesbank.yespaynext.R;
import com.bravevex.MainNavFragment;
import com.bravevex.utils.Utility;

import qrcode.QrEncoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Calendar;

public class QrCodeFragment extends MainNavFragment {
    public String vpaAddress, vpaArgument;
    public QrEncoder qrEncoder;
    public ImageView QRImage;
    public Bitmap bitmap;
    public TextView clientName, clientUpiId, clientMobileNo;

    /**
     * actionType picks between saving ("download") and sharing (any other value) at the end of
     * onViewCreated.
     */
    public String actionType, upiUri, userName, qRRemark, qRAmount;
    public EditText firstColorInput, secondColorInput;
    /**
     * Starts as an empty string, but onCreate replaces it with the bundle value, which is null
     * when the key is absent; the null check in onViewCreated covers that.
     */
    public String fromScreen = "";

    public QrCodeFragment() {
        Environment.getExternalStorageDirectory().getPath();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fromScreen = getArguments().getString("fromScreen");

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        return inflater.inflate(R.layout.fragment_qrcode, container,
                false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        QRImage = view.findViewById(R.id.qr_image);
        clientName = view.findViewById(R.id.client_name);
        clientUpiId = view.findViewById(R.id.client_upi_id);
        clientMobileNo = view.findViewById(R.id.client_mob_no);
        firstColorInput = view.findViewById(R.id.firstcolor);
        secondColorInput = view.findViewById(R.id.secondcolor);


        // Without arguments actionType stays null, and the actionType.equals call further down
        // then throws inside the try, so neither save nor share runs.
        if (getArguments() != null) {
            actionType = getArguments().getString("type");
            vpaArgument = getArguments().getString("vpa");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
                    .getPath();
        }
        // vpaAddress is just the "vpa" argument; if that argument is missing, string concatenation
        // puts the text "null" into the pa parameter.
        vpaAddress = vpaArgument;
        userName = Utility.getPrefString(getActivity(),
                "UserName");
        Utility.getPrefString(getActivity(), "mobileno");
        qRAmount = Utility.getPrefString(getActivity(), "qRAmount");
        qRRemark = Utility.getPrefString(getActivity(), "qRRemark");
        if (fromScreen != null && fromScreen.equals("QR")) {
            upiUri = "upi://pay?pa=" + vpaAddress + "&pn=" + userName + "&am=" + qRAmount + "&mc=0000&mode=02&purpose=00&tn=" + qRRemark;
        } else {
            upiUri = "upi://pay?pa=" + vpaAddress + "&pn=" + userName + "&mc=0000&mode=02&purpose=00";
        }

        if (upiUri.length() > 0) {
            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            int width = point.x;
            int height = point.y;

            // The QR side is the shorter screen edge in pixels, for example 1080 on a 1080x2400
            // display; multiplying by 4 and dividing by 4 leaves it unchanged.
            int dimen = Math.min(width, height);
            int smallerDimension = dimen * 4 / 4;
            String data = upiUri;

            qrEncoder = new QrEncoder(data, smallerDimension);

            // Colours come from the text of the secondcolor and firstcolor inputs;
            // Color.parseColor throws IllegalArgumentException on text it cannot parse, and these
            // lines sit outside the try below.
            qrEncoder.backgroundColor = Color.parseColor(secondColorInput.getText().toString());
            qrEncoder.foregroundColor = Color.parseColor(firstColorInput.getText().toString());


            try {
                // Encoder failures are caught, which leaves the image view empty.
                bitmap = qrEncoder.encode();
                QRImage.setImageBitmap(bitmap);
            } catch (Exception e) {
                String message = e.getMessage();
            }

        } else {
            getResources().getString(R.string.value_required);
            throw null;
        }

        clientName.setText(Utility.getPrefString(getActivity(), "UserName"));
        clientUpiId.setText(vpaArgument);
        clientMobileNo.setText(Utility.getPrefString(getActivity(), "mobileno"));

        // The upi_ss layout is measured with UNSPECIFIED specs and laid out at its natural size,
        // so its drawing cache can be captured even before it has been drawn. The capture replaces
        // the bare QR bitmap, so the saved or shared image includes the texts set just above,
        // which is why those are set first.
        RelativeLayout upiSS = view.findViewById(R.id.upi_ss);

        try {
            upiSS.setDrawingCacheEnabled(true);
            upiSS.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            upiSS.layout(0, 0, upiSS.getMeasuredWidth(), upiSS.getMeasuredHeight());
            upiSS.buildDrawingCache(true);
            // createBitmap copies the cache before caching is disabled, because disabling releases
            // the cached bitmap.
            bitmap = Bitmap.createBitmap(upiSS.getDrawingCache());
            upiSS.setDrawingCacheEnabled(false);
            if (actionType.equals("download")) {
                saveQrImage();
            } else {
                shareQrImage();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Calendar MONTH is 0-based, hence the +1. Fields are not zero-padded, HOUR_OF_DAY runs 0–23,
     * and each field reads the clock separately.
     */
    public String currentTimestamp() {
        return (Calendar.getInstance().get(Calendar.YEAR)) + "-" + (Calendar.getInstance().get(Calendar.MONTH) + 1)
                + "-" + (Calendar.getInstance().get(Calendar.DAY_OF_MONTH)) + " "
                + (Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) + ":" + (Calendar.getInstance().get(Calendar.MINUTE))
                + ":" + (Calendar.getInstance().get(Calendar.SECOND));
    }

    /**
     * Writes the captured bitmap as a JPEG at quality 90 into a DCIM subfolder, named by
     * currentTimestamp. On API 29 and up it goes through MediaStore with RELATIVE_PATH; below that
     * it is written straight to a File in the public DCIM directory.
     */
    public void saveQrImage() {
        try {
            OutputStream fos;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver resolver = getActivity().getContentResolver();
                ContentValues contentValues = new ContentValues();

                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, currentTimestamp());
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/YesBank");

                // Inserting the row first yields the content Uri that the output stream is then
                // opened on.
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                fos = resolver.openOutputStream(imageUri);

            } else {
                String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + File.separator + "YesBank";
                File dirf = new File(dir);
                // mkdir creates only the last path level, so the public DCIM directory must
                // already exist.
                if (!dirf.exists()) {
                    dirf.mkdir();
                }


                // The file name holds the spaces and colons from currentTimestamp, followed by
                // ".jpeg".
                File imagefile = new File(dir, currentTimestamp() + ".jpeg");
                fos = new FileOutputStream(imagefile);

            }

            // Both branches end with an open stream here; flush and close run only on success,
            // since any exception jumps straight to the toast.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();

            // Setting actionType under the key "isReload" on the previous entry's SavedStateHandle
            // tells the caller ("download" shows its toast). If there is no previous entry, the null dereference
            // lands in the catch and shows a toast.
            NavController navController = NavHostFragment.findNavController(this);
            NavBackStackEntry previousBackStackEntry = navController.getPreviousBackStackEntry();
            previousBackStackEntry.getSavedStateHandle().set("isReload", actionType);
            navController.popBackStack();

        } catch (Exception e) {
            // Any failure, from storage through navigation, ends here with a short toast of the
            // exception text, and the fragment is not popped.
            Toast.makeText(getActivity(), "Error" + e.toString(), Toast.LENGTH_SHORT).show();
            String message = e.toString();
        }
    }

    /**
     * Shares through ACTION_SEND. The bitmap is inserted into the media store with a title made
     * from the current Date's string plus "Share", and the returned content URI becomes
     * EXTRA_STREAM.
     */
    public void shareQrImage() {
        Intent intent = null;
        try {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
            // insertImage returns the new entry's URI as a string, or null on failure; Uri.parse
            // then throws on null, which lands in the catch.
            String path = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmap, Calendar.getInstance().getTime() + "Share" + "", null);
            Uri bmpUri = Uri.parse(path);

            intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            startActivity(Intent.createChooser(intent, "Select"));

            // startActivity returns at once, so the back-stack update and pop run without waiting
            // for the user's choice in the chooser.
            NavController navController = NavHostFragment.findNavController(this);
            NavBackStackEntry previousBackStackEntry = navController.getPreviousBackStackEntry();
            previousBackStackEntry.getSavedStateHandle().set("isReload", actionType);
            navController.popBackStack();

        } catch (Exception e) {
            Toast.makeText(getActivity(), "Error" + e.toString(), Toast.LENGTH_SHORT).show();
            String msg = e.getMessage();
        }
    }
}
