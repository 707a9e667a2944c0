package com.bravevex.partb;

import android.os.Bundle;

import com.bravevex.MainActivity;
import com.bravevex.StartProgram;
import com.bravevex.TestUser;
import com.google.gson.JsonObject;
import com.yesbank.yespaynext.R;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Part B's account services: autopay, UPI settings, UPI Lite and FASTag. */
@RunWith(RobolectricTestRunner.class)
public class UpiServicesJobsTest {

    @AfterClass
    public static void stopServers() {
        StartProgram.Servers.stop();
    }

    @Test
    public void manageAutopayListsTheMandateAndOpensIt() throws Exception {
        PartB.user();
        StartProgram.Servers.app.state.user(TestUser.MOBILE).mandates.add(PartB.json("mandateId", "M900001", "orgMandateId", "M900001", "umn", "UMN900001@yespay",
                "payeeVpa", "netflix@yespay", "payeeName", "Netflix", "payeeVerifiedName", "Netflix", "amount", "499", "mandateStatus", "ACTIVE", "mandateType", "RECURRING",
                "purpose", "14", "recurrence", "MONTHLY", "validityStart", "2026-12-01", "validityEnd", "2027-12-01", "role", "PAYER", "payerVpa", TestUser.MOBILE + "@yespay",
                "upiRequestId", "MUP900001"));
        MainActivity a = PartB.open(R.id.ManageAutoPayFragment, null);
        String screen = PartB.screen(a);
        assertTrue(screen, screen.contains("Netflix") && screen.contains("₹ 499"));
        assertEquals("active", StartProgram.Servers.app.last("mandate/list").body.get("kind").getAsString());

        PartB.clickRow(a.getWindow().getDecorView(), "Netflix");
        screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: TransactionDetailsFragment") && screen.contains("Netflix"));
    }

    @Test
    public void upiSettingsShowTheUsersUpiIds() throws Exception {
        PartB.user();
        Bundle args = new Bundle();
        args.putString("show", "show");
        MainActivity a = PartB.open(R.id.UpiSettingFragment, args);
        String screen = PartB.screen(a);
        assertTrue(screen, screen.contains(TestUser.MOBILE + "@yespay") && screen.contains(TestUser.NAME));
        assertTrue(StartProgram.Servers.app.last("upi-settings") != null);
    }

    @Test
    public void activateUpiLite() throws Exception {
        PartB.user();
        MainActivity a = PartB.open(R.id.activateDorvoZoFragment, null);
        PartB.click(a, R.id.tvActivateDorvoZo);
        String screen = PartB.screen(a);
        // no account is enabled for UPI Lite yet: the user is asked to pick one
        assertTrue(screen, screen.startsWith("destination: DorvoZoAddBank"));
    }

    @Test
    public void rechargeAFastagForAVehicle() throws Exception {
        PartB.user();
        BigDecimal mine = PartB.balance(TestUser.MOBILE, "Yes Bank");
        MainActivity a = PartB.open(R.id.YesBankTaltaZoEnterVehicle, null);
        PartB.type(a, R.id.etVehicleNo, "MH01AB1234");
        PartB.click(a, R.id.btnConfirmPayProceedToPay);
        String screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: vehicleDetailsFragment") && screen.contains("MH01AB1234") && screen.contains("Active"));
        assertEquals("MH01AB1234", StartProgram.Servers.app.last("taltazo-balance").body.get("vehicleNo").getAsString());

        PartB.click(a, R.id.continueCTA);
        screen = PartB.screen(a);
        assertTrue(screen, screen.startsWith("destination: UpiPayAmountFragment"));
        PartB.type(a, R.id.enter_amount, "500");
        PartB.click(a, R.id.requestNow_btn);
        screen = PartB.screen(a);
        JsonObject sent = StartProgram.Servers.app.last("v1/send-money").body;
        assertTrue(screen, screen.startsWith("destination: TransactionDetailsFragment") && screen.contains("₹500"));
        assertEquals("MH01AB1234", sent.getAsJsonObject("payee").get("accountNumber").getAsString());
        assertEquals("TALTAZO", sent.getAsJsonObject("payee").get("payeeType").getAsString());
        assertEquals(mine.subtract(new BigDecimal("500")), PartB.balance(TestUser.MOBILE, "Yes Bank"));
    }
}
