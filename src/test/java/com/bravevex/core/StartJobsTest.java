/*
 * Checks that a logged-in user who opens home sees their name and VPA. It also checks that the
 * customer-info fetch carried the session token as a Bearer header, and that the balances in
 * MainActivity.vpaBankAccounts match the server's account state.
 */
package com.bravevex.core;

import com.bravevex.MainActivity;
import com.bravevex.StartProgram;
import com.bravevex.TestUser;
import com.bravevex.commonmodel.VpaBankAccount;
import com.bravevex.utils.ConstantMethods;
import com.yesbank.yespaynext.R;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.server.AppState;
import standin.server.StandInHttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The start behind the splash: a logged-in user reaches home, which shows what the stand-in holds. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @AfterClass
    public static void stopServers() {
        StartProgram.Servers.stop();
    }

    @Test
    public void homeShowsTheLoggedInUserAndTheirAccounts() throws Exception {
        AppState.User user = TestUser.loggedIn();
        MainActivity activity = TestUser.open(R.id.HomePageFragment, null);

        String screen = StartProgram.describe(activity);
        assertTrue(screen, screen.startsWith("destination: HomePageFragment"));
        assertTrue(screen, screen.contains(user.name) && screen.contains(user.vpa));
        StandInHttp.Recorded fetch = StartProgram.Servers.app.last("fetch-customer-info");
        // The header must carry the token that the login left in ConstantMethods.lastMessage.
        assertEquals("Bearer " + ConstantMethods.lastMessage, fetch.authorization);
        List<String> shown = new ArrayList<>();
        // Both sides become id=balance strings sorted in natural order, so the comparison ignores
        // row order. toPlainString writes the server's BigDecimal without exponent notation.
        for (VpaBankAccount a : MainActivity.vpaBankAccounts) shown.add(a.getAccount().getBankAccountUniqueId() + "=" + a.getBalance());
        List<String> held = new ArrayList<>();
        for (AppState.Account a : StartProgram.Servers.app.state.accounts.values()) held.add(a.id() + "=" + a.balance.toPlainString());
        shown.sort(null);
        held.sort(null);
        assertEquals(held, shown);
    }
}
