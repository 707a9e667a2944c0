/*
 * Sorts InitialMessage values by created_on ascending. Long.compare avoids the overflow a
 * subtraction of timestamps could cause.
 */
package app.solrilio;

import com.jalvibex.library.serverapi.data.feedback.InitialMessage;


import java.util.Comparator;

public final class InitialMessageComparator implements Comparator<InitialMessage> {

    @Override
    public int compare(InitialMessage message1, InitialMessage message2) {
        return Long.compare(message1.created_on, message2.created_on);
    }
}
