/*
 * Holds the comparators ReceivedMessageStore sorts with: received_on ascending, and created_on
 * through InitialMessageComparator. Also tells whether a message carries a non-empty app version.
 */
package app.solrilio;

import com.jalvibex.library.serverapi.data.Environment;
import com.jalvibex.library.serverapi.data.feedback.ReceivedMessage;
import com.jalvibex.library.util.StringUtils;


import java.util.Comparator;

public final class MessageOrdering {

    public static final Comparator receivedOnComparator = new Comparator<ReceivedMessage>() {
        @Override
        public int compare(ReceivedMessage message1, ReceivedMessage message2) {
            return Long.compare(message1.received_on, message2.received_on);
        }
    };

    public static final InitialMessageComparator createdOnComparator = new InitialMessageComparator();

    /**
     * Returns false if environment, its app or the version is null, or if the version is empty.
     * After a true result, environment.app.version can be dereferenced.
     */
    public static boolean hasAppVersion(ReceivedMessage message) {
        Environment environment = message.environment;
        return environment != null && environment.app != null
                && !StringUtils.isNullOrEmpty(environment.app.version);
    }


}
