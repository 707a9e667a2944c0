/*
 * Screen that reads a UPI-style QR code, either from the live back camera or from a picked gallery
 * image, and routes the payee details onward. Camera permission is checked on every resume; once
 * it is granted, startCamera registers a listener on the CameraX provider future, and
 * bindCameraUseCases attaches preview, frame analysis, pinch zoom, torch control and a low-light
 * auto-torch. Decoded text goes through handleQrText or through the gallery result handler, which
 * turn away expired, unsupported, mandate and digital-rupee codes with dialogs before calling
 * handleQrUri. handleQrUri either builds the payee details locally and opens the amount screen, or
 * sends the request to the activity-scoped ScanQrViewModel, whose observers set up in onCreate
 * drive navigation and the progress dialog. onDestroyView releases the sensor listener, the camera
 * bindings, the orientation listener and the analyzer executor.
 */
package com.bravevex.SendMoney.ScanQr.view;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.CameraProviderListener;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import com.google.common.util.concurrent.ListenableFuture;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.yesbank.yespaynext.R;
import com.bravevex.MainActivity;
import com.bravevex.MainNavFragment;
import com.bravevex.SendMoney.ScanQr.model.RequestScanQr;
import com.bravevex.SendMoney.ScanQr.model.ResponseScanQr;
import com.bravevex.SendMoney.ScanQr.model.ScanResult;
import com.bravevex.SendMoney.payupi.model.ResponseSavePayee;
import com.bravevex.utils.DialogManager;
import com.bravevex.utils.Utility;

import app.scan.barcode.AppSettingsListener;
import app.scan.barcode.FinishActivityListener;
import app.scan.barcode.ScanQrRetryListener;
import app.scan.barcode.ScanQrToUpiPayAmountArgs;
import scan.ScanStatusCallback;
import app.scanqr.ScanQrViewModel;

import java.net.URI;
import java.net.URISyntaxException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;


public class ScanQrFragment extends MainNavFragment {

    /**
     * Passed to Utility.toggleProgressDialog each time the view model's loading state changes.
     */
    public DialogManager dialogManager;
    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with other fragments of the
     * same activity and outlives this fragment's view.
     */
    public ScanQrViewModel viewModel;

    public PreviewView previewView;
    public ImageView backButton, torchButton, galleryButton;
    public ViewFinderOverlay finderOverlay;
    /**
     * Created in onViewCreated; startCamera attaches its listener here, so startCamera must not
     * run before onViewCreated.
     */
    public ListenableFuture<ProcessCameraProvider> cameraFuture;
    /**
     * Single thread on which the QR analyzer receives frames, so frames are analyzed one at a
     * time, off the main thread; it is shut down in onDestroyView.
     */
    public ExecutorService cameraExecutor;
    public TextView recentPayView;

    /**
     * Mirrors the camera's reported torch state through the observer in bindCameraUseCases, not
     * the last click, so a torch switched on by the light sensor is still toggled off correctly.
     */
    public boolean torchOn = false;
    /**
     * Checked in onDestroyView to unbind use cases; bindCameraUseCases works on its own parameter
     * and does not assign this field.
     */
    public ProcessCameraProvider cameraProvider;
    public SensorManager sensorManager;
    public SensorEventListener sensorListener;
    public Sensor lightSensor;
    /**
     * Holds the listener from the latest bind so that a rebind can disable it before replacing it,
     * leaving only one listener updating a rotation.
     */
    private OrientationEventListener orientationListener;

    public RelativeLayout textLayout;
    /**
     * Read from the "fromScreen" argument; the value "UPI_ATM" makes a server message pop back to
     * the home screen instead of one step.
     */
    public String sourceScreen;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_scan_qr, container, false);
    }

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; this one
     * only fetches the DialogManager.getInstance() object.
     */
    public ScanQrFragment(){
        dialogManager = DialogManager.getInstance();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).applyStatusBarTheme("blue");
        previewView = view.findViewById(R.id.cameraPreview);
        backButton = view.findViewById(R.id.backBtn);
        torchButton = view.findViewById(R.id.iv_torch);
        galleryButton = view.findViewById(R.id.iv_gallery);
        finderOverlay = view.findViewById(R.id.overlay);
        textLayout = view.findViewById(R.id.textLayout);
        recentPayView = view.findViewById(R.id.tvRecentPay);

        // Clears the stored scan source each time the view is created; handleQrUri writes
        // "gallery" or "camera" here for the scan that follows.
        Utility.putPrefString(getActivity(), "scanFrom", "");

        // Initialise CameraX once and map it to the camera provider
        FragmentActivity activity = getActivity();
        // getInstance returns a future, and the provider becomes usable only when it completes,
        // which is why startCamera adds a listener.
        cameraFuture = ProcessCameraProvider.getInstance(activity);

        // A fresh executor is created for each view because onDestroyView shuts down the previous
        // one.
        cameraExecutor = Executors.newSingleThreadExecutor();
        // Posting defers sizing until after layout, when the overlay has real dimensions. The
        // finder is a centred box 80% as wide and 40% as tall as the overlay: a 1000x2000 overlay
        // has centre (500, 1000) and half-sizes 400 and 400, giving the rect (100, 600, 900,
        // 1400).
        finderOverlay.post(() -> {
            float overlayWidth = finderOverlay.getWidth();
            float overlayHeight = finderOverlay.getHeight();
            float centerX = overlayWidth / 2;
            float centerY = overlayHeight / 2;
            float halfFinderWidth = 80 * overlayWidth / 100 / 2;
            float halfFinderHeight = 40 * overlayHeight / 100 / 2;
            finderOverlay.setFinderRect(new RectF(centerX - halfFinderWidth, centerY - halfFinderHeight,
                    centerX + halfFinderWidth, centerY + halfFinderHeight));
            finderOverlay.invalidate();
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back leaves the scanner by popping this fragment off the navigation stack.
                NavHostFragment.findNavController(ScanQrFragment.this).popBackStack();
            }
        });
        textLayout.setOnClickListener(v -> {
            NavHostFragment.findNavController(ScanQrFragment.this).navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.action_ScanQrFragment_to_upiMobileFragment));
        });

        recentPayView.setOnClickListener(v -> {
            NavController controller = NavHostFragment.findNavController(ScanQrFragment.this);
            HashMap<String, Object> hashMap = new HashMap<>();
            // The map always holds isBusiness = true at this point, so the bundle always carries
            // true to the payment screen.
            hashMap.put("isBusiness", true);
            Bundle bundle = new Bundle();
            if (hashMap.containsKey("isBusiness")) {
                bundle.putBoolean("isBusiness", (boolean) hashMap.get("isBusiness"));
            }
            controller.navigate(R.id.action_ScanQrFragment_to_upiPaymentFragment, bundle, null);

        });

        // The torch does nothing until bindCameraUseCases swaps in a real listener, which happens
        // only when camera.getCameraInfo().hasFlashUnit() is true.
        torchButton.setOnClickListener(new EmptyClickListener());


        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent photoPicker = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 110 is the one onActivityResult checks to recognise the picked
                // image.
                startActivityForResult(photoPicker, 110);
            }
        });

    }

    /**
     * Rebuilds the whole camera pipeline for the given provider: preview, analysis with
     * orientation tracking, QR callback, pinch zoom, torch button, torch-state observer and light
     * sensor. Each call replaces the listeners from an earlier call instead of adding to them.
     */
    public final void bindCameraUseCases(ProcessCameraProvider cameraProvider) {
        // Once the host activity is destroyed, nothing is unbound or created and the method
        // returns at once.
        if (getActivity().isDestroyed()) return;

        // Clearing first means repeated calls replace the bound use cases instead of stacking new
        // ones beside the old.
        cameraProvider.unbindAll();

        // Create a Preview use case
        Preview preview = new Preview.Builder().build();

        // Select the back camera
        CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;

        // Create an ImageAnalysis use case
        // Resolution is taken from the preview's current size, so this must run after the preview
        // is laid out, or it would be 0x0.
        Size targetResolution = new Size(previewView.getWidth(), previewView.getHeight());
        // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is still busy, so a slow
        // decode always resumes on the newest frame rather than working through a queue.
        ImageAnalysis imageAnalysis = new ImageAnalysis.Builder()
                .setTargetResolution(targetResolution)
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build();
        OrientationEventListener orientationEventListener
                = new OrientationListener(getActivity(), imageAnalysis);
        // The old listener still points at the previous ImageAnalysis and must be stopped before
        // the new one is enabled.
        if (orientationListener != null) orientationListener.disable();
        orientationListener = orientationEventListener;
        orientationEventListener.enable();

        class ScanStatusHandler implements ScanStatusCallback {
            @Override
            public void onScanSuccessful(String url) {
                // run() executes the task directly on whichever thread delivers the callback; no
                // new thread is started. The holder gets this fragment, this bind's analysis use
                // case and the provider passed in.
                new CameraReleaseTask(new ScanQrCameraHolder(ScanQrFragment.this, imageAnalysis, cameraProvider), url).run();
            }

            @Override
            public void onScanFailed() {

            }
        }
        ScanStatusHandler scanStatusHandler = new ScanStatusHandler();


        // Analyzer set in fragment
        com.google.firebase.crashlytics.internal.common.QrCodeAnalyzer analyzer =
                new com.google.firebase.crashlytics.internal.common.QrCodeAnalyzer(scanStatusHandler);
        ExecutorService executor = cameraExecutor;
        // Frames go to the analyzer on the single-thread cameraExecutor instead of the main
        // thread.
        imageAnalysis.setAnalyzer(executor, analyzer);

        preview.setSurfaceProvider(previewView.getSurfaceProvider());

        // Bind use cases to lifecycle


        final Camera camera = cameraProvider.bindToLifecycle(getActivity(), cameraSelector, imageAnalysis, preview);
        // Pinch gestures on the preview reach ZoomListener through a ScaleGestureDetector wrapped
        // in TouchListener, which consumes every touch on the preview.
        ZoomListener listener = new ZoomListener(camera);
        ScaleGestureDetector detector = new ScaleGestureDetector(requireContext(), listener);
        previewView.setOnTouchListener(new TouchListener(detector));
        if (camera.getCameraInfo().hasFlashUnit()) {
            torchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click asks for the opposite of torchOn; the icon and torchOn change only
                    // when the torch-state observer reports the result.
                    camera.getCameraControl().enableTorch(!torchOn);
                }
            });
            // Removing first keeps at most one observer from this view lifecycle on the
            // torch-state LiveData, however often the camera is rebound.
            camera.getCameraInfo().getTorchState().removeObservers(getViewLifecycleOwner());
            camera
                    .getCameraInfo().getTorchState().observe(getViewLifecycleOwner(), new Observer<Integer>() {
                        @Override
                        public void onChanged(Integer integer) {
                            // 1 is TorchState.ON; while the torch is on, the button shows
                            // torch_off, and any other state restores icon_torch.
                            if (integer == 1) {
                                torchOn = true;
                                torchButton.setImageResource(R.drawable.torch_off);
                            } else {
                                torchOn = false;
                                torchButton.setImageResource(R.drawable.icon_torch);
                            }
                        }
                    });
        }
        sensorManager = (SensorManager) requireActivity().getSystemService(Context.SENSOR_SERVICE);
        // Drops the listener from an earlier bind so that only one light listener stays
        // registered.
        if (sensorListener != null) sensorManager.unregisterListener(sensorListener);

        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        sensorListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                // values[0] is ambient light in lux. At 30 lux or darker, the listener unregisters
                // itself and turns the torch on once, so the torch stays on if the light later
                // rises; the light check returns only on the next bind.
                if (event.values[0] <= 30) {
                    sensorManager.unregisterListener(sensorListener, lightSensor);
                    if (camera.getCameraInfo().hasFlashUnit()) {
                        camera.getCameraControl().enableTorch(true);
                    }
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int i) {
            }
        };

        sensorManager.registerListener(sensorListener, lightSensor, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments sourceScreen stays null, and a server message then pops a single
        // screen.
        if (getArguments() != null) {
            sourceScreen = getArguments().getString("fromScreen");
        }
        // The view model is scoped to the activity, while the observers below use the fragment as
        // owner, so they are registered once per fragment instance and live across view
        // recreation.
        viewModel = new ViewModelProvider(requireActivity()).get(ScanQrViewModel.class);
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        viewModel.loadingState.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                // Every emitted loading state goes straight to Utility.toggleProgressDialog
                // through the shared dialogManager.
                Utility.toggleProgressDialog(dialogManager, getActivity(), state);
            }
        });

        viewModel.messageLiveData.observe(this, (msg) -> {
            // A null message is ignored; any other message closes the scanner, going back to
            // HomePageFragment when the source is "UPI_ATM" and one step otherwise.
            if (msg == null) return;
            if (sourceScreen != null) {
                if (sourceScreen.equals("UPI_ATM")) {
                    NavHostFragment.findNavController(ScanQrFragment.this)
                            .popBackStack(R.id.HomePageFragment,
                                    false);
                } else {
                    NavHostFragment.findNavController(ScanQrFragment.this).popBackStack();
                }
            } else {
                NavHostFragment.findNavController(ScanQrFragment.this).popBackStack();
            }
        });

        viewModel.scanResultLive.observe(this, new Observer<ResponseScanQr>() {
            @Override
            public void onChanged(ResponseScanQr scanQrResponse) {
                try {
                    ResponseSavePayee vpa = scanQrResponse.getVpa();
                    ScanResult scanResult = scanQrResponse.getScanResult();

                    // popBackStack returns true when it popped something back to HomePageFragment,
                    // and in that case nothing more happens. The amount screen opens only when
                    // nothing was popped, that is, when HomePageFragment is not below this screen
                    // on the stack.
                    if (!NavHostFragment.findNavController(ScanQrFragment.this).
                            popBackStack(R.id.HomePageFragment, false)) {
                        // Boolean.TRUE.equals treats a null isIntent as false, so null gives
                        // "scan" here and "scanQr" as the source below, just as false does.
                        vpa.setPayeeType(Boolean.TRUE.equals(scanResult.getIsIntent()) ?
                                "intent" :
                                "scan");

                        NavHostFragment.findNavController(ScanQrFragment.this).
                                navigate(new ScanQrToUpiPayAmountArgs(
                                        vpa,
                                        scanResult.getIsIntent() != null
                                                && scanResult.getIsIntent() ?
                                                "scanIntent" :
                                                "scanQr",
                                        scanResult));
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Handles only a successful return of the gallery pick started with code 110 that carries
        // data; other results are ignored.
        if (requestCode == 110
                && resultCode == Activity.RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            // The image is decoded with ML Kit's barcode scanner; fromFilePath can throw for an
            // unreadable file, and that reaches the outer catch and its "Invalid QR" toast.
            BarcodeScanner scanner = BarcodeScanning.getClient();

            try {
                scanner.process(com.google.mlkit.vision.common.InputImage.fromFilePath(requireActivity(), selectedImage))
                        .addOnSuccessListener(new OnSuccessListener<List<com.google.mlkit.vision.barcode.common.Barcode>>() {
                            @Override
                            public void onSuccess(final List<com.google.mlkit.vision.barcode.common.Barcode> barcodes) {
                                String rawValue = null, url = null;
                                try {
                                    // When the image holds several barcodes, only the last one's
                                    // raw value is kept.
                                    for (final com.google.mlkit.vision.barcode.common.Barcode barcode : barcodes) {
                                        rawValue = barcode.getRawValue();
                                    }
                                    // Uri.encode percent-encodes every character except letters,
                                    // digits, its default unreserved marks and the listed ones.
                                    // URI structure such as : / ? & = # survives, and '%' is kept
                                    // so existing escapes are not encoded twice. "tn=hello world"
                                    // becomes "tn=hello%20world".
                                    url = Uri.encode(rawValue,
                                            "@#&=*+-_.,:!?()/~'%");

                                    // The pattern needs two or more characters. With no barcode,
                                    // rawValue stays null, the check throws, and the catch shows
                                    // the same Invalid QR dialog.
                                    if (!Pattern.compile("^(.+)(.+)$",
                                            Pattern.CASE_INSENSITIVE).matcher(url).find()) {
                                        showErrorDialog(getActivity(), "", "Invalid QR");
                                        return;
                                    }

                                } catch (Exception e) {
                                    showErrorDialog(getActivity(), "", "Invalid QR");
                                    return;
                                }

                                try {
                                    Uri uri = Uri.parse(url);
                                    String upiId = uri.getQueryParameter("pa");
                                    String purpose = uri.getQueryParameter("purpose");
                                    String mcc = uri.getQueryParameter("mc");
                                    String initMode = uri.getQueryParameter("mode");
                                    String txnReference = uri.getQueryParameter("tr");

                                    // Three cases are turned away before handleQrUri: mc 6013 with
                                    // mode 18 and purpose 12 or 13 is "not supported"; mc 6211
                                    // with purpose 76, in any mode, is a mandate; and a URL
                                    // containing "DigitalRupee", matched case-sensitively, is sent
                                    // to the digital rupee app.
                                    if (mcc != null && mcc.equals("6013") &&
                                            initMode != null && initMode.equals("18") &&
                                            purpose != null &&
                                            (purpose.equals("12") ||
                                                    purpose.equals("13"))) {
                                        showErrorDialog(getActivity(), getString(R.string.this_qr_code_is_not_supported), getString(R.string.unable_to_scan_qr_code));
                                    } else if (mcc != null && mcc.equals("6211") &&
                                            purpose != null && purpose.equals("76")) {
                                        showErrorDialog(getActivity(), getString(R.string.sorry_you_cannot_set_mandate), getString(R.string.unable_to_scan_qr_code));
                                    } else {
                                        if (url.contains("DigitalRupee")) {
                                            showErrorDialog(requireActivity(), getString(R.string.please_scan_this_qr_code_using_the_digital_rupee_app), getString(R.string.digital_rupee_qr));
                                        } else {
                                            handleQrUri(url, "gallery");
                                        }
                                    }
                                } catch (Exception e) {
                                    showErrorDialog(getActivity(), "", "Invalid QR");
                                }

                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                                Toast.makeText(getActivity(), "Invalid QR", Toast.LENGTH_SHORT).show();
                            }
                        });
            } catch (Exception e) {
                Toast.makeText(getActivity(), "Invalid QR", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Code 200 is the camera request made in onResume; the camera starts only if the first
        // result is a grant, and any other code is ignored.
        switch (requestCode) {
            case 200: {
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        startCamera();
                    }
                }
                return;
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The check runs on every resume, so the camera starts again after a return from settings
        // or another screen once permission is present.
        int nResult = androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), "android.permission.CAMERA");
        if (nResult == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            // When a rationale should be shown, a non-cancelable custom dialog offers Allow and
            // Exit buttons, wired to AppSettingsListener and FinishActivityListener, instead of
            // the system prompt.
            if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), "android.permission.CAMERA")) {
                Dialog permissionDialog;
                FragmentActivity activity = getActivity();
                permissionDialog = new Dialog(activity);
                permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                permissionDialog.setCancelable(false);
                permissionDialog.setContentView(R.layout.layout_camera_permision);
                permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                        Color.TRANSPARENT));
                TextView btnAllow = permissionDialog.findViewById(R.id.btn_allow);
                TextView btnExit = permissionDialog.findViewById(R.id.btn_exit);
                btnExit.setOnClickListener(new FinishActivityListener(ScanQrFragment.this, permissionDialog));
                btnAllow.setOnClickListener(new AppSettingsListener(activity, permissionDialog));
                permissionDialog.show();
            } else {
                // The request goes through the activity with code 200, the code
                // onRequestPermissionsResult checks.
                androidx.core.app.ActivityCompat.requestPermissions(getActivity(), new String[]{"android.permission.CAMERA"}, 200);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Registers CameraProviderListener against cameraFuture on the main thread. It is called on every resume, on
     * permission grant and after an error dialog is dismissed.
     */
    public final void startCamera() {
        // ListenableFuture runs the listener when the provider future completes, or immediately if
        // it already has, always on the main thread through the main executor.
        cameraFuture.addListener(new CameraProviderListener(this, 12),
                androidx.core.content.ContextCompat.getMainExecutor(getActivity()));
    }

    /**
     * Shows a non-cancelable dialog whose OK button both dismisses it and restarts the camera, so
     * every error path ends by resuming scanning. Callers pass the detail text as subtitle and the
     * headline as title; an empty string hides that line, so "Invalid QR" calls show only a title.
     */
    public final void showErrorDialog(FragmentActivity activity, String subtitle, String title) {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_dbe1);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        // The width is the full screen width less 25 pixels (not dp), with height wrapping the
        // content.
        int width = getResources().getDisplayMetrics().widthPixels - 25;
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView btnOk = dialog.findViewById(R.id.btn_ok);
        TextView tvSubtitle = dialog.findViewById(R.id.tv_subtitle);
        TextView tvTitle = dialog.findViewById(R.id.tv_title);

        tvSubtitle.setText(subtitle);
        tvTitle.setText(title);

        if (subtitle.isEmpty())
            tvSubtitle.setVisibility(View.GONE);
        if (title.isEmpty())
            tvTitle.setVisibility(View.GONE);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                startCamera();
            }
        });
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each release is guarded because the view can be destroyed before a camera bind ever
        // created these objects.
        if (sensorManager != null) {
            if (sensorListener != null) {
                if (lightSensor != null) {
                    sensorManager.unregisterListener(sensorListener, lightSensor);
                }
            }
        }
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
        if (orientationListener != null) {
            orientationListener.disable();
        }
        if (cameraExecutor != null) {
            cameraExecutor.shutdown();
        }
    }

    /**
     * Records the source ("gallery" or "camera") in preferences, then decides between the server
     * and a local parse. Mandate hosts, upiGlobal schemes and mc 6013 / mode 18 / purpose 12 or 13
     * codes go to viewModel.scanQr, whose answer arrives through scanResultLive. Everything else
     * is parsed here and opens the amount screen directly, except codes starting with
     * "digitalrupee".
     */
    public final void handleQrUri(String uri, String from) {
        Utility.putPrefString(getActivity(), "scanFrom", from);
        URI typeUri = null;
        try {
            // A string that java.net.URI rejects is used unchanged; only a parsable one is
            // normalised below.
            typeUri = new URI(uri);
        } catch (URISyntaxException e) {
            e.getMessage();
        }
        // toASCIIString escapes non-ASCII characters. A literal '+' becomes %2b because Android's
        // getQueryParameter decodes '+' as a space, so "pn=A+B" would otherwise read as "A B".
        if (typeUri != null) uri = typeUri.toASCIIString().replace("+", "%2b");

        RequestScanQr requestScanQr = new RequestScanQr();
        requestScanQr.setUrl(uri);
        // Both branches send this request: the server branch sends it to the view model, and the
        // local branch attaches it to the ScanResult.
        requestScanQr.setUrlType("QR");
        Uri qrUri = Uri.parse(uri);
        if ((qrUri.getHost() != null && qrUri.getHost().equalsIgnoreCase("mandate")) ||
                (qrUri.getScheme() != null && qrUri.getScheme().equalsIgnoreCase("upiGlobal"))) {
            viewModel.scanQr(getActivity(), requestScanQr);
        } else {
            String upiId = qrUri.getQueryParameter("pa");
            String payeeName = qrUri.getQueryParameter("pn");
            String txnAmount = qrUri.getQueryParameter("am");
            String minimumAmount = qrUri.getQueryParameter("mam");
            String transactorId = qrUri.getQueryParameter("tid");
            String txnReference = qrUri.getQueryParameter("tr");
            String remark = qrUri.getQueryParameter("tn");
            String mcc = qrUri.getQueryParameter("mc");
            String initMode = qrUri.getQueryParameter("mode");
            String purpose = qrUri.getQueryParameter("purpose");

            ResponseScanQr scanQrResponse = new ResponseScanQr();

            // Missing query parameters come back null and are stored as null; no field is
            // validated before navigation.
            ResponseSavePayee vpa = new ResponseSavePayee();
            vpa.setVpa(upiId);
            vpa.setRegisteredBankName(payeeName);
            vpa.setTransactorId(transactorId);

            ScanResult scanResult = new ScanResult();
            scanResult.setPayeeName(payeeName);
            scanResult.setAmount(txnAmount);
            scanResult.setMam(minimumAmount);
            scanResult.setPurpose(purpose);
            scanResult.setMcc(mcc);
            scanResult.setIsIntent(false);
            scanResult.setMode(initMode);
            scanResult.setInitiationMode(initMode);
            scanResult.setTransactionReference(txnReference);
            scanResult.setRemark(remark);
            scanResult.setUrlType("pay");
            scanResult.setRequestScanQr(requestScanQr);
            scanQrResponse.setScanResult(scanResult);
            scanQrResponse.setVpa(vpa);

            // Coming from the gallery, these codes were already turned away, so only other callers
            // reach the server here; mc, mode and purpose compare case-insensitively.
            if (scanResult.getMcc() != null && scanResult.getMcc().equalsIgnoreCase("6013") &&
                    scanResult.getInitiationMode() != null && scanResult.getInitiationMode().equalsIgnoreCase("18") &&
                    scanResult.getPurpose() != null && (scanResult.getPurpose().equalsIgnoreCase("12") ||
                    scanResult.getPurpose().equalsIgnoreCase("13"))) {
                viewModel.scanQr(getActivity(), requestScanQr);
            } else {
                // Lower-casing makes the prefix test case-insensitive, unlike the case-sensitive
                // "DigitalRupee" substring test on the gallery path.
                if (uri.toLowerCase().startsWith("digitalrupee")) {
                    showErrorDialog(requireActivity(), getString(R.string.please_scan_this_qr_code_using_the_digital_rupee_app), getString(R.string.digital_rupee_qr));
                } else {
                    vpa.setPayeeType("scan");
                    NavHostFragment.findNavController(this)
                            .navigate(new ScanQrToUpiPayAmountArgs
                                    (vpa, "scanQr",
                                            scanResult));
                }
            }


        }
    }

    /**
     * Entry point for decoded text, taking the fragment explicitly because it is static. The text
     * is encoded as on the gallery path, checked for expiry through QRexpire, checked for an mc
     * 6211 / mode 04 / purpose 76 mandate, and then passed to handleQrUri as "camera". Text
     * shorter than two characters gets a rescan dialog instead.
     */
    public static void handleQrText(ScanQrFragment fragment, String text) {
        String url;
        try {
            url = Uri.encode(text, "@#&=*+-_.,:!?()/~'%");
        } catch (Exception e) {
            Toast.makeText(fragment.getActivity(), "Invalid QR", Toast.LENGTH_SHORT).show();
            return;
        }

        if (Pattern.compile("^(.+)(.+)$", Pattern.CASE_INSENSITIVE).matcher(url).find()) {
            try {
                Uri uri = Uri.parse(url);

                String qrTimeStamp = uri.getQueryParameter("QRexpire");
                String purpose = uri.getQueryParameter("purpose");
                String mcc = uri.getQueryParameter("mc");
                String initMode = uri.getQueryParameter("mode");
                // Only a trailing "05:30" offset is removed before parsing.
                if (qrTimeStamp != null && !qrTimeStamp.equalsIgnoreCase(""))
                    qrTimeStamp = qrTimeStamp.trim().replaceAll("(?<!:)05:30$", "").trim();
                // Example: "2030-01-01T10:00:00+05:30" becomes "2030-01-01T10:00:00+", and parsing
                // ignores the leftover '+'. The lookbehind leaves "…T10:05:30" whole, because
                // there "05:30" is minutes and seconds after a colon. A true result here, meaning
                // the current time has reached the stamp, shows the expired dialog.
                if (isQrNotExpired(qrTimeStamp)) {
                    fragment.showErrorDialog(fragment.getActivity(), fragment.getString(R.string.qr_validity_has_expired), fragment.getString(R.string.expired));
                } else {
                    // Unlike the gallery path, this mandate rule also requires mode 04.
                    if (mcc != null && mcc.equals("6211") && initMode != null && initMode.equals("04") && purpose != null && purpose.equals("76")) {
                        fragment.showErrorDialog(fragment.getActivity(), fragment.getString(R.string.sorry_you_cannot_set_mandate), fragment.getString(R.string.unable_to_scan_qr_code));
                    } else {
                        fragment.handleQrUri(url, "camera");
                    }
                }
            } catch (Exception e) {
            }
        } else {
            // Ask the user to scan again
            FragmentActivity activity = fragment.getActivity();
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.layout_rescan);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                    Color.TRANSPARENT));
            int width = fragment.getResources().getDisplayMetrics().widthPixels - 25;
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            TextView btnOk = dialog.findViewById(R.id.btn_ok);
            // The OK button is handled by ScanQrRetryListener, which is given this fragment and
            // the dialog.
            btnOk.setOnClickListener(new ScanQrRetryListener(fragment, dialog));
            dialog.show();
        }

    }

    //this method is used to check whether qr code is expire or not
    public static boolean isQrNotExpired(String qrTimeStamp) {
        // Returns true once the current local time has reached or passed the stamp, and false when
        // the stamp is still ahead, missing, blank or unparsable.
        if (qrTimeStamp == null || qrTimeStamp.isEmpty() || qrTimeStamp.trim().equals("")) {
            return false;
        } else {
            boolean isNotExpired = false;
            DateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date date = new Date();
            // Formatting the current time and parsing it back with the same pattern drops
            // milliseconds, so both values compare at whole-second precision in the default time
            // zone; a stamp equal to now to the second counts as reached.
            String currentDateTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(date);
            try {
                Date qrStamp = formatter1.parse(qrTimeStamp);
                Date currentTime = formatter1.parse(currentDateTime);
                // Only a stamp still ahead of the current time leaves the result false.
                if (currentTime.compareTo(qrStamp) < 0) {
                    // QR timestamp still lies ahead of the current time
                } else if (qrStamp.compareTo(currentTime) == 0) {
                    if (qrStamp.getTime() < currentTime.getTime()) {
                        isNotExpired = false;
                    } else {
                        isNotExpired = true;
                    }
                } else {
                    isNotExpired = true;
                }
            } catch (Exception e) {
                e.getMessage();
            }
            return isNotExpired;
        }
    }
}
