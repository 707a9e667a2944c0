package com.bravevex.partb;

import com.bravevex.MainActivity;
import com.bravevex.StartProgram;
import com.bravevex.TestUser;
import com.google.gson.JsonObject;
import com.yesbank.yespaynext.R;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.widget.TextView;


import com.bravevex.SendMoney.ScanQr.view.ScanQrFragment;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Part B's send-money jobs: pay to a UPI ID, a mobile number, a bank account (and delete a saved one), to oneself, and by scanning a QR (camera, gallery, zoom). */
@RunWith(RobolectricTestRunner.class)
public class SendJobsTest {

    @AfterClass
    public static void stopServers() {
        StartProgram.Servers.stop();
    }

    @Test
    public void payToUpiIdDebitsTheAccountAndShowsTheDetails() throws Exception {
        PartB.user();
        BigDecimal mine = PartB.balance(TestUser.MOBILE, "Yes Bank"), ravis = PartB.balance(PartB.RAVI, "HDFC Bank");
        MainActivity a = PartB.open(R.id.PayUpiFragment, null);
        PartB.type(a, R.id.enter_upi, PartB.RAVI_VPA);
        PartB.click(a, R.id.btn_continueupi);
        String screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: AddUpiFragment") && screen.contains("Ravi Kumar"));

        PartB.click(a, R.id.btn_confirm_upi);
        assertTrue(PartB.screen(a), PartB.screen(a).contains("Paying Ravi Kumar"));
        PartB.type(a, R.id.enter_amount, "250");
        PartB.click(a, R.id.requestNow_btn);

        screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: TransactionDetailsFragment"));
        assertTrue(screen, screen.contains("Successful") && screen.contains("₹250") && screen.contains("Ravi Kumar"));
        JsonObject sent = StartProgram.Servers.app.last("v1/send-money").body;
        assertEquals(PartB.RAVI_VPA, sent.getAsJsonObject("payee").get("vpa").getAsString());
        assertEquals(mine.subtract(new BigDecimal("250")), PartB.balance(TestUser.MOBILE, "Yes Bank"));
        assertEquals(ravis.add(new BigDecimal("250")), PartB.balance(PartB.RAVI, "HDFC Bank"));
        assertTrue(StartProgram.Servers.app.state.user(TestUser.MOBILE).payees.stream().anyMatch(p -> PartB.RAVI_VPA.equals(p.get("vpa").getAsString())));
    }

    @Test
    public void selfTransferToTheDefaultAccountPaysFromAnother() throws Exception {
        PartB.user();
        BigDecimal yes = PartB.balance(TestUser.MOBILE, "Yes Bank"), sbi = PartB.balance(TestUser.MOBILE, "State Bank of India");
        MainActivity a = PartB.open(R.id.SelfTransferFragment, null);
        PartB.clickRow(a.getWindow().getDecorView(), "Yes Bank"); // the default account, which the pay screen offers as payer first
        android.view.View payer = payerRow(a, "Yes Bank");
        int[] at = new int[2];
        payer.getLocationInWindow(at);
        assertTrue(PartB.screen(a), ((android.widget.RadioButton) payer.findViewById(R.id.pay_bank_radio)).isChecked()
                && payer.isShown() && at[1] + payer.getHeight() <= a.getWindow().getDecorView().getHeight());
        PartB.type(a, R.id.enter_amount, "300");
        PartB.click(a, R.id.requestNow_btn);
        // a bank refuses a transfer from an account to itself
        assertEquals("Payer and payee accounts are the same", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(yes, PartB.balance(TestUser.MOBILE, "Yes Bank"));

        PartB.click(payerRow(a, "State Bank of India"));
        PartB.click(a, R.id.requestNow_btn);
        String screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: TransactionDetailsFragment") && screen.contains("₹300"));
        String sent = StartProgram.Servers.app.last("v1/send-money").body.toString();
        assertEquals(sent, yes.add(new BigDecimal("300")), PartB.balance(TestUser.MOBILE, "Yes Bank"));
        assertEquals(sent, sbi.subtract(new BigDecimal("300")), PartB.balance(TestUser.MOBILE, "State Bank of India"));
    }

    /** The pay screen's payer row of the bank. */
    static android.view.View payerRow(MainActivity a, String bank) {
        androidx.recyclerview.widget.RecyclerView list = a.findViewById(R.id.pay_bank_list);
        for (int i = 0; i < list.getChildCount(); i++)
            if (bank.equals(((TextView) list.getChildAt(i).findViewById(R.id.pay_bank_name)).getText().toString())) return list.getChildAt(i);
        throw new AssertionError("no payer row " + bank);
    }

    @Test
    public void scanAndPayHandsTheQrTextToThePayScreen() throws Exception {
        PartB.user();
        BigDecimal mine = PartB.balance(TestUser.MOBILE, "Yes Bank"), ravis = PartB.balance(PartB.RAVI, "HDFC Bank");
        PartB.cameraX();
        MainActivity a = PartB.open(R.id.ScanQrFragment, null);
        ScanQrFragment scan = PartB.scanner(a);
        // what the analyzer's success path (CameraReleaseTask) hands on once a frame is decoded
        ScanQrFragment.handleQrText(scan, "upi://pay?pa=" + PartB.RAVI_VPA + "&pn=Ravi%20Kumar&cu=INR&tn=Lunch");
        StartProgram.settle();
        String screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: UpiPayAmountFragment") && screen.contains("Paying Ravi Kumar") && screen.contains("Lunch"));
        assertTrue(screen, !a.findViewById(R.id.add_tip).isShown() && !a.findViewById(R.id.ic_tipAdded).isShown()); // a person's QR takes no tip

        PartB.type(a, R.id.enter_amount, "120");
        PartB.click(a, R.id.requestNow_btn);
        screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: TransactionDetailsFragment") && screen.contains("₹120"));
        assertEquals("QR", StartProgram.Servers.app.last("scan-vpa").body.get("urlType").getAsString());
        assertEquals(mine.subtract(new BigDecimal("120")), PartB.balance(TestUser.MOBILE, "Yes Bank"));
        assertEquals(StartProgram.Servers.app.last("v1/send-money").body.toString(), ravis.add(new BigDecimal("120")), PartB.balance(PartB.RAVI, "HDFC Bank"));
    }

    @Test
    public void aMerchantQrWithAFixedAmountPaysThatAmountAndATip() throws Exception {
        PartB.user();
        BigDecimal mine = PartB.balance(TestUser.MOBILE, "Yes Bank");
        PartB.cameraX();
        MainActivity a = PartB.open(R.id.HomePageFragment, null);
        PartB.click(a, R.id.home_scanpay); // Home's "Scan & Pay"
        String merchant = "upi://pay?pa=chaipoint@icici&pn=Chai%20Point&mc=5812&am=150.00&cu=INR&tn=Tea";
        ScanQrFragment.handleQrText(PartB.scanner(a), merchant);
        StartProgram.settle();
        String screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: UpiPayAmountFragment") && screen.contains("150"));

        // a merchant's QR takes a tip: over the payee's limit it is refused, a chip within it is taken
        PartB.click(a, R.id.add_tip);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        // the empty sheet, on its own background, offers no "Add tip" and no message yet
        assertTrue(PartB.screen(a), ((android.view.ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0).getBackground() != null
                && !sheet.findViewById(R.id.tvAddTip).isEnabled() && !sheet.findViewById(R.id.tvErrorInitialTopUp).isShown());
        ((TextView) sheet.findViewById(R.id.tip_amount)).setText("100000");
        assertTrue(PartB.screen(a), PartB.screen(a).contains("Amount cannot exceed") && !PartB.screen(a).contains("Remove tip") && !sheet.findViewById(R.id.tvAddTip).isEnabled());
        PartB.clickRow(sheet.getWindow().getDecorView(), "₹20");
        PartB.click(PartB.find(sheet.getWindow().getDecorView(), "Add tip"));
        assertEquals("₹20 tipped", ((TextView) a.findViewById(R.id.ic_tipAdded)).getText().toString());
        // the added tip opens the sheet again, to remove it
        PartB.click(a, R.id.ic_tipAdded);
        assertTrue(PartB.screen(a), PartB.screen(a).contains("Remove tip"));
        PartB.click(sheet.findViewById(R.id.cvRemoveTip));
        assertTrue(PartB.screen(a), a.findViewById(R.id.add_tip).isShown() && !a.findViewById(R.id.ic_tipAdded).isShown());
        // a typed tip, paid with the amount
        PartB.click(a, R.id.add_tip);
        sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.tip_amount)).setText("25");
        PartB.click(PartB.find(sheet.getWindow().getDecorView(), "Add tip"));
        PartB.click(a, R.id.requestNow_btn);

        screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: TransactionDetailsFragment") && screen.contains("₹175"));
        JsonObject sent = StartProgram.Servers.app.last("v1/send-money").body;
        assertEquals(sent.toString(), 0, new BigDecimal("175").compareTo(sent.get("amount").getAsBigDecimal()));
        assertEquals(sent.toString(), 0, new BigDecimal("25").compareTo(sent.get("tips").getAsBigDecimal()));
        assertEquals(mine.subtract(new BigDecimal("175")), PartB.balance(TestUser.MOBILE, "Yes Bank"));

        // in the same session a person's QR takes no tip, and the next merchant's QR offers it again
        PartB.click(a, R.id.back_btn_details); // back to home
        PartB.click(a, R.id.home_scanpay);
        ScanQrFragment.handleQrText(PartB.scanner(a), "upi://pay?pa=" + PartB.RAVI_VPA + "&pn=Ravi%20Kumar&cu=INR");
        StartProgram.settle();
        assertTrue(PartB.screen(a), PartB.screen(a).contains("Paying Ravi Kumar") && !a.findViewById(R.id.add_tip).isShown());
        PartB.type(a, R.id.enter_amount, "58");
        PartB.click(a, R.id.requestNow_btn);
        sent = StartProgram.Servers.app.last("v1/send-money").body;
        assertTrue(sent.toString(), !sent.has("tips") && new BigDecimal("58").compareTo(sent.get("amount").getAsBigDecimal()) == 0);
        PartB.click(a, R.id.back_btn_details); // back to home
        PartB.click(a, R.id.home_scanpay);
        ScanQrFragment.handleQrText(PartB.scanner(a), merchant);
        StartProgram.settle();
        assertTrue(PartB.screen(a), a.findViewById(R.id.add_tip).isShown());
    }

    @Test
    public void payToBankAccountFindsTheIfscAndPays() throws Exception {
        PartB.user();
        BigDecimal mine = PartB.balance(TestUser.MOBILE, "Yes Bank");
        MainActivity a = PartB.open(R.id.SendMoneyFragment, null);
        // no saved bank payee yet: the screen sends the user to pick the recipient's bank
        PartB.clickRow(a.getWindow().getDecorView(), "State Bank of India");
        assertTrue(PartB.screen(a), PartB.screen(a).startsWith("destination: addNewBankFragment"));
        PartB.click(a, R.id.search_ifsc);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.branch_name_tint)).setText("MG Road");
        PartB.click(sheet.findViewById(R.id.get_ifsc_btn));
        PartB.clickRow(sheet.getWindow().getDecorView(), "SBIN0000813");
        assertEquals("SBIN0000813", ((TextView) a.findViewById(R.id.ifsc_text)).getText().toString());

        PartB.type(a, R.id.account_no, "123456789012");
        PartB.type(a, R.id.re_account_no, "123456789021");
        assertTrue(PartB.screen(a), PartB.screen(a).contains("Account numbers do not match"));
        PartB.type(a, R.id.re_account_no, "123456789012");
        assertTrue(PartB.screen(a), !PartB.screen(a).contains("Account numbers do not match") && !a.findViewById(R.id.recipient_name).isShown());
        PartB.click(a, R.id.btn_continue_bt); // Continue: the bank's account check
        assertTrue("123456789012@SBIN0000813.ifsc.npci".equalsIgnoreCase(StartProgram.Servers.app.last("verify-vpa").body.get("vpa").getAsString()));
        assertEquals(PartB.screen(a), "Confirm", ((TextView) a.findViewById(R.id.btn_continue_bt)).getText().toString());
        PartB.type(a, R.id.recipient_name, "Meena Iyer");
        PartB.click(a, R.id.btn_continue_bt); // Confirm saves the payee
        assertTrue(PartB.screen(a), PartB.screen(a).startsWith("destination: UpiPayAmountFragment") && PartB.screen(a).contains("Meena Iyer"));
        PartB.type(a, R.id.enter_amount, "500");
        PartB.click(a, R.id.requestNow_btn);

        String screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: TransactionDetailsFragment") && screen.contains("₹500"));
        assertTrue(StartProgram.Servers.app.last("get-ifsc").query.contains("MG"));
        assertTrue("123456789012@SBIN0000813.ifsc.npci".equalsIgnoreCase(StartProgram.Servers.app.last("v1/send-money").body.getAsJsonObject("payee").get("vpa").getAsString()));
        assertEquals(mine.subtract(new BigDecimal("500")), PartB.balance(TestUser.MOBILE, "Yes Bank"));

        // the saved payee, tapped in the bank list, opens its chat with the payment
        StartProgram.navController(a).navigate(R.id.SendMoneyFragment);
        StartProgram.settle();
        PartB.clickRow(a.getWindow().getDecorView(), "Meena Iyer");
        screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: transactionListFragment") && screen.contains("500"));
        // and pays her again from there: the saved payee is verified again, under the name and bank it was saved with
        PartB.click(a, R.id.btn_pay);
        screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: UpiPayAmountFragment") && screen.contains("Paying Meena Iyer") && screen.contains("State Bank of India-9012"));
        PartB.type(a, R.id.enter_amount, "120");
        PartB.click(a, R.id.requestNow_btn);
        assertTrue(PartB.screen(a), PartB.screen(a).startsWith("destination: TransactionDetailsFragment") && PartB.screen(a).contains("₹120"));
        assertEquals("Meena Iyer", StartProgram.Servers.app.last("v1/send-money").body.getAsJsonObject("payee").get("payeeName").getAsString());
    }

    /** An account number changed after the bank's check is checked again, and the payee is saved under the number on screen. */
    @Test
    public void aBankAccountChangedAfterItsCheckIsCheckedAgain() throws Exception {
        PartB.user();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("fromScreen", "addBankAccount"); // what the bank list's "add new bank account" passes
        MainActivity a = PartB.open(R.id.bankSelectionFragment, args);
        PartB.clickRow(a.getWindow().getDecorView(), "State Bank of India");
        PartB.type(a, R.id.ifsc_text, "SBIN0000813");
        a.findViewById(R.id.account_no).requestFocus();
        PartB.type(a, R.id.account_no, "111122223333");
        a.findViewById(R.id.re_account_no).requestFocus();
        PartB.type(a, R.id.re_account_no, "111122223333");
        PartB.click(a, R.id.btn_continue_bt);
        TextView button = a.findViewById(R.id.btn_continue_bt);
        a.findViewById(R.id.nickName_bt).requestFocus(); // moving on to the name keeps the checked account
        StartProgram.settle();
        assertEquals(PartB.screen(a), "Confirm", button.getText().toString());

        a.findViewById(R.id.account_no).requestFocus();
        PartB.type(a, R.id.account_no, "444455556666");
        a.findViewById(R.id.re_account_no).requestFocus();
        PartB.type(a, R.id.re_account_no, "444455556666");
        assertEquals(PartB.screen(a), "Continue", button.getText().toString());
        PartB.click(button);
        assertTrue("444455556666@SBIN0000813.ifsc.npci".equalsIgnoreCase(StartProgram.Servers.app.last("verify-vpa").body.get("vpa").getAsString()));
        PartB.type(a, R.id.recipient_name, "Meena Iyer");
        PartB.click(button);
        assertTrue(PartB.screen(a), PartB.screen(a).startsWith("destination: UpiPayAmountFragment"));
        assertTrue("444455556666@SBIN0000813.ifsc.npci".equalsIgnoreCase(StartProgram.Servers.app.last("/payee").body.get("vpa").getAsString()));
    }

    /** An IFSC looked up by branch name and pin code together: the branch matching both is listed and picked. */
    @Test
    public void ifscLookupByBranchAndPinCodeListsTheBranch() throws Exception {
        PartB.user();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("fromScreen", "addBankAccount");
        MainActivity a = PartB.open(R.id.bankSelectionFragment, args);
        PartB.clickRow(a.getWindow().getDecorView(), "State Bank of India");
        PartB.click(a, R.id.search_ifsc);
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.branch_name_tint)).setText("MG Road");
        ((TextView) sheet.findViewById(R.id.pin_code_tint)).setText("560001");
        PartB.click(sheet.findViewById(R.id.get_ifsc_btn));
        PartB.clickRow(sheet.getWindow().getDecorView(), "SBIN0000813");
        assertEquals("SBIN0000813", ((TextView) a.findViewById(R.id.ifsc_text)).getText().toString());
    }

    @Test
    public void scanAndPayFromAGalleryImage() throws Exception {
        PartB.user();
        PartB.cameraX();
        MainActivity a = PartB.open(R.id.ScanQrFragment, null);
        ScanQrFragment scan = PartB.scanner(a);
        PartB.click(a, R.id.iv_gallery);
        android.content.Intent pick = org.robolectric.Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(android.content.Intent.ACTION_PICK, pick.getAction());
        assertEquals(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // the picked image goes to ML Kit's scanner. Android creates the manifest's ML Kit init provider as the process starts;
        // Robolectric creates providers only on first use, so the test starts it as Android would. The decoder is native: it gives no result here.
        org.robolectric.Robolectric.setupContentProvider(com.google.mlkit.common.internal.MlKitInitProvider.class, "com.yesbank.yespaynext.mlkitinitprovider");
        java.io.File image = new java.io.File(a.getCacheDir(), "qr.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 64, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(image)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        org.robolectric.Shadows.shadowOf(a).receiveResult(pick, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(image)));
        StartProgram.settle();
        assertTrue(PartB.screen(a), PartB.screen(a).startsWith("destination: ScanQrFragment"));
        // ML Kit's bundled decoder (a device-only native library) reads the picked image; its success listener hands the text on so:
        scan.handleQrUri(android.net.Uri.encode("upi://pay?pa=" + PartB.RAVI_VPA + "&pn=Ravi%20Kumar&cu=INR&tn=Books", "@#&=*+-_.,:!?()/~'%"), "gallery");
        StartProgram.settle();
        String screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: UpiPayAmountFragment") && screen.contains("Paying Ravi Kumar") && screen.contains("Books"));
        assertEquals("gallery", com.bravevex.utils.Utility.getPrefString(a, "scanFrom"));
    }

    @Test
    public void pinchZoomAsksTheCameraForTheScaledRatio() throws Exception {
        PartB.user();
        PartB.cameraX();
        MainActivity a = PartB.open(R.id.ScanQrFragment, null);
        // Robolectric has no camera device, so bindCameraUseCases (which wires zoom and torch to the bound camera) never runs;
        // the bound camera is stood in for by a proxy that records what the app asks of its CameraControl
        java.util.List<Float> asked = new java.util.ArrayList<>(java.util.Collections.singletonList(1.5f)); // the camera's ratio now, then each one asked for
        androidx.camera.core.ZoomState zoom = proxy(androidx.camera.core.ZoomState.class, (m, args) -> m.getName().equals("getZoomRatio") ? asked.get(asked.size() - 1) : null);
        androidx.camera.core.CameraInfo info = proxy(androidx.camera.core.CameraInfo.class,
                (m, args) -> m.getName().equals("getZoomState") ? new androidx.lifecycle.MutableLiveData<>(zoom) : null);
        androidx.camera.core.CameraControl control = proxy(androidx.camera.core.CameraControl.class, (m, args) -> {
            if (m.getName().equals("setZoomRatio")) asked.add((Float) args[0]);
            return null;
        });
        androidx.camera.core.Camera camera = proxy(androidx.camera.core.Camera.class,
                (m, args) -> m.getName().equals("getCameraInfo") ? info : m.getName().equals("getCameraControl") ? control : null);
        android.view.View preview = a.findViewById(R.id.cameraPreview);
        // what bindCameraUseCases does with the bound camera
        preview.setOnTouchListener(new com.bravevex.SendMoney.ScanQr.view.TouchListener(
                new android.view.ScaleGestureDetector(a, new com.bravevex.SendMoney.ScanQr.view.ZoomListener(camera))));
        pinch(preview, 200f, 300f, 450f, 600f);
        // the gesture begins once the fingers have moved past the touch slop (at 300); spreading them from 300 to 600 doubles 1.5
        assertTrue(asked.toString(), asked.size() > 1);
        assertEquals(3.0f, asked.get(asked.size() - 1), 0.01f);
    }

    @SuppressWarnings("unchecked")
    static <T> T proxy(Class<T> type, java.util.function.BiFunction<java.lang.reflect.Method, Object[], Object> answer) {
        return (T) java.lang.reflect.Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            if (m.getDeclaringClass() == Object.class) return m.getName().equals("hashCode") ? System.identityHashCode(p) : m.getName().equals("equals") ? p == args[0] : type.getName();
            return answer.apply(m, args);
        });
    }

    /** Two fingers put on the view at the first distance apart, then moved to each of the next distances. */
    static void pinch(android.view.View v, float... spans) {
        float from = spans[0];
        long t = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent.PointerProperties[] props = new android.view.MotionEvent.PointerProperties[2];
        for (int i = 0; i < 2; i++) {
            props[i] = new android.view.MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = android.view.MotionEvent.TOOL_TYPE_FINGER;
        }
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 500f - from / 2, 500f, 0));
        float[][] steps = new float[spans.length][];
        for (int k = 0; k < spans.length; k++)
            steps[k] = new float[]{spans[k], k == 0 ? android.view.MotionEvent.ACTION_POINTER_DOWN | (1 << android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT) : android.view.MotionEvent.ACTION_MOVE};
        for (float[] step : steps) {
            android.view.MotionEvent.PointerCoords[] at = new android.view.MotionEvent.PointerCoords[2];
            for (int i = 0; i < 2; i++) {
                at[i] = new android.view.MotionEvent.PointerCoords();
                at[i].x = 500f + (i == 0 ? -step[0] / 2 : step[0] / 2);
                at[i].y = 500f;
                at[i].pressure = 1f;
                at[i].size = 1f;
            }
            t += 20;
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t - 80, t, (int) step[1], 2, props, at, 0, 0, 1f, 1f, 0, 0, 0, 0));
        }
    }

    @Test
    public void payToAMobileNumber() throws Exception {
        PartB.user();
        // a third user, so that no other test of the class finds this one saved as a payee
        String kiran = "9012345678";
        StartProgram.Servers.app.seedUser(kiran, "Kiran Rao", "112233", "dev-kiran", "5678", "HDFC");
        BigDecimal kirans = PartB.balance(kiran, "HDFC Bank");
        MainActivity a = PartB.open(R.id.SelfTransferFragment, null);
        PartB.clickRow(a.getWindow().getDecorView(), "State Bank of India"); // an earlier payment in the same run: its amount is not this one's
        PartB.type(a, R.id.enter_amount, "40");
        PartB.click(a, R.id.requestNow_btn);
        StartProgram.navController(a).navigate(R.id.SendMoneyToContacts, new app.homepage.SendMoneyToContactsAction().getArguments()); // as Home's "Pay mobile number" passes
        StartProgram.settle();
        PartB.type(a, R.id.ed_mobile_no, kiran);
        assertTrue(PartB.screen(a), PartB.find(a.findViewById(R.id.contact_item_layout), "Kiran Rao") != null); // the row's click holds the row
        assertEquals(kiran + "@mapper.npci", StartProgram.Servers.app.last("verify-vpa").body.get("vpa").getAsString());
        PartB.click(a, R.id.contact_item_layout);
        PartB.click(a, R.id.continueButtonPhone);
        String screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: UpiPayAmountFragment") && screen.contains("Paying Kiran Rao"));
        assertEquals("", ((TextView) a.findViewById(R.id.enter_amount)).getText().toString());
        assertTrue(!a.findViewById(R.id.requestNow_btn).isEnabled());
        PartB.type(a, R.id.enter_amount, "85");
        PartB.click(a, R.id.requestNow_btn);

        screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: TransactionDetailsFragment") && screen.contains("₹85"));
        assertEquals(kirans.add(new BigDecimal("85")), PartB.balance(kiran, "HDFC Bank"));
        assertTrue(StartProgram.Servers.app.state.user(TestUser.MOBILE).payees.stream().anyMatch(p -> String.valueOf(p.get("vpa")).contains(kiran)));
    }

    @Test
    public void aPhoneContactIsPickedFromTheList() throws Exception {
        PartB.user();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
        info.authority = android.provider.ContactsContract.AUTHORITY;
        org.robolectric.Robolectric.buildContentProvider(com.bravevex.partd.MergedCallbacksJobsTest.PhoneContacts.class).create(info);
        MainActivity a = PartB.open(R.id.SendMoneyToContacts, new app.homepage.SendMoneyToContactsAction().getArguments());
        // the contacts are read off the main thread
        androidx.recyclerview.widget.RecyclerView list = a.findViewById(R.id.recycler_send_to_contacts);
        for (int i = 0; i < 250 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            StartProgram.settle();
        }
        PartB.clickRow(list, "Ravi Kumar");
        assertEquals(PartB.RAVI, ((TextView) a.findViewById(R.id.ed_mobile_no)).getText().toString());
        assertEquals(PartB.RAVI + "@mapper.npci", StartProgram.Servers.app.last("verify-vpa").body.get("vpa").getAsString());
        assertTrue(PartB.screen(a), PartB.find(a.findViewById(R.id.contact_item_layout), "Ravi Kumar") != null);
    }

    @Test
    public void payHubListsRecentPayeesAndOpensTheirChat() throws Exception {
        PartB.user();
        // an earlier payment to Ravi, as the stand-in's send-money records it
        synchronized (StartProgram.Servers.app.state.transactions) {
            StartProgram.Servers.app.state.transactions.add(PartB.json("transactionId", "T900100", "upiRequestId", "YPN900100", "payeeVpa", PartB.RAVI_VPA,
                    "payeeName", "Ravi Kumar", "payerVpa", TestUser.MOBILE + "@yespay", "amount", "40.00", "transactionType", "DEBIT", "channelType", "PAY",
                    "gatewayResponseStatus", "SUCCESS", "createdDate", "2026-12-01T10:00:00", "type", "SEND", "_payer", TestUser.MOBILE, "_payee", PartB.RAVI));
        }
        MainActivity a = PartB.open(R.id.HomePageFragment, null);
        // the hub's search hint fades up and restarts without end (UpiPaymentAnimatorListener), so every frame asks for the next;
        // Robolectric's Choreographer moves the clock on at each such request and the frame is due at once, so the looper never
        // idles: paused, frames come only as settle moves the clock (one each 100 ms; each one redraws the screen)
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(100));
        PartB.click(a, R.id.home_sendmoney_logo); // Home's "Pay" (BankAccountClickListener)
        String screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: upiPaymentFragment") && screen.contains("Ravi Kumar"));
        assertEquals("100", StartProgram.Servers.app.last("recent-transactors").body.get("pageSize").getAsString());

        PartB.clickRow(a.getWindow().getDecorView(), "Ravi Kumar");
        screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: transactionListFragment") && screen.contains("Ravi Kumar") && screen.contains("40"));
        assertEquals(PartB.RAVI_VPA, StartProgram.Servers.app.last("v1/transaction/history").body.get("transactorId").getAsString());
    }

    @Test
    public void payAgainFromHistoryAfterAPaymentOpensThePayScreen() throws Exception {
        PartB.user();
        MainActivity a = PartB.open(R.id.PayUpiFragment, null);
        PartB.payUpi(a, PartB.RAVI_VPA, "75");
        assertTrue(PartB.screen(a), PartB.screen(a).startsWith("destination: TransactionDetailsFragment"));
        StartProgram.navController(a).navigate(R.id.transactionHistoryFragment);
        StartProgram.settle();
        PartB.clickRow(a.getWindow().getDecorView(), "Ravi Kumar");
        PartB.click(ShadowDialog.getLatestDialog().findViewById(R.id.pay_again));
        // the pay screen's flow is the activity's, as for the first payment: its finished payment must not end this one at once
        String screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: UpiPayAmountFragment") && screen.contains("Paying Ravi Kumar"));
        assertEquals(PartB.RAVI_VPA, StartProgram.Servers.app.last("verify-vpa").body.get("vpa").getAsString());
    }

    @Test
    public void deleteASavedBankPayee() throws Exception {
        PartB.user();
        StartProgram.Servers.app.state.user(TestUser.MOBILE).payees.add(PartB.json("payeeId", "PB900001", "payeeName", "Arjun Nair", "registeredBankName", "Arjun Nair",
                "payeeType", "bankAccount", "accountNumber", "998877665544", "ifsc", "HDFC0001234", "bankName", "HDFC Bank", "bankCode", "HDFC",
                "vpa", "998877665544@HDFC0001234.ifsc.npci"));
        MainActivity a = PartB.open(R.id.SendMoneyFragment, null);
        android.view.View row = PartB.find(a.getWindow().getDecorView(), "Arjun Nair");
        assertTrue(PartB.screen(a), row != null);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (android.view.View) row.getParent();
        PartB.click(row.findViewById(R.id.delete_sendbank_acc));
        PartB.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_remove));

        assertEquals("PB900001", StartProgram.Servers.app.last("payee-delete").body.get("payeeId").getAsString());
        assertTrue(StartProgram.Servers.app.state.user(TestUser.MOBILE).payees.stream().noneMatch(p -> "PB900001".equals(p.get("payeeId").getAsString())));
        assertTrue(PartB.screen(a), !PartB.screen(a).contains("Arjun Nair"));
        // a later search filters the list left after the delete
        PartB.type(a, R.id.edt_search1, "HDFC");
        assertTrue(PartB.screen(a), !PartB.screen(a).contains("Arjun Nair"));
    }
}
