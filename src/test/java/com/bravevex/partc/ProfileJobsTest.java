package com.bravevex.partc;

import android.widget.EditText;

import com.bravevex.MainActivity;
import com.bravevex.StartProgram;
import com.bravevex.TestUser;
import com.yesbank.yespaynext.R;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Profile: my info, the settings hub to blocked payees, change passcode. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    @AfterClass
    public static void stopServers() {
        StartProgram.Servers.stop();
    }

    @Test
    public void myInfoShowsTheServersProfile() throws Exception {
        TestUser.loggedIn();
        MainActivity a = TestUser.open(R.id.myInfoFragment, null);
        String screen = Screens.screen(a);
        assertTrue(screen, StartProgram.Servers.app.last("ypnxt/profile").body.get("isUserInfo").getAsBoolean());
        assertEquals(screen, "myInfoFragment", Screens.destination(a));
        assertTrue(screen, screen.contains(TestUser.NAME));
    }

    @Test
    public void settingsHubOpensBlockedPayees() throws Exception {
        TestUser.loggedIn();
        MainActivity a = TestUser.open(R.id.profileSettingsFragment, null);
        Screens.click(a, R.id.blocked_payee);
        String screen = Screens.screen(a);
        assertEquals(screen, "blockedPayeeFragment", Screens.destination(a));
        assertTrue(screen, StartProgram.Servers.app.last("get-payee").body.get("shouldBlock").getAsBoolean());
    }

    @Test
    public void changePasscodeChecksTheCurrentOneFirst() throws Exception {
        TestUser.loggedIn();
        MainActivity a = TestUser.open(R.id.changePasscodeFragment, null);
        int[] boxes = {R.id.edit_box21, R.id.edit_box22, R.id.edit_box33, R.id.edit_box44, R.id.edit_box55, R.id.edit_box66};
        for (int i = 0; i < 6; i++) ((EditText) a.findViewById(boxes[i])).setText(String.valueOf(TestUser.PASSCODE.charAt(i)));
        Screens.click(a, R.id.tv_next1);
        String screen = Screens.screen(a);
        assertTrue(screen, StartProgram.Servers.app.last("change/passcode").body.has("oldPasscode"));
        assertEquals(screen, "CreateProfileFragment", Screens.destination(a));
    }
}
