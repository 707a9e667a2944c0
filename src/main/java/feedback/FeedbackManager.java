/*
 * Keeps a local feedback conversation in step with the server. It holds a store of received
 * messages, an outgoing queue and pending read ids, and most reads and changes of the store lock
 * on it. An initialization task loads the store and builds the service, and several methods block
 * on it through waitForInit before using them. While active, and only when a new-feedback listener
 * is set, a scheduled tick moves to the main thread. There it retries a refresh that failed for
 * network reasons, sends the head of the outgoing queue and any read receipts, and fetches
 * messages newer than the last one seen. Fetched pages are merged by applyFetchedMessages, and the
 * load and send tasks notify FeedbackListeners from onPostExecute and update FeedbackState.
 */
package feedback;

import android.content.Context;
import android.os.AsyncTask;

import com.jalvibex.library.R;
import com.jalvibex.library.JalvibexCore;
import com.jalvibex.library.JalvibexException;
import com.jalvibex.library.feedback.OnNewFeedbackListener;
import com.jalvibex.library.send.JalvibexApiClient;
import com.jalvibex.library.serverapi.JalvibexService;
import com.jalvibex.library.serverapi.data.CreateSessionResponse;
import com.jalvibex.library.serverapi.data.EmptyResponse;
import com.jalvibex.library.serverapi.data.event.TraceEvent;
import com.jalvibex.library.serverapi.data.feedback.AddMessageRequest;
import com.jalvibex.library.serverapi.data.feedback.AddMessageResponse;
import com.jalvibex.library.serverapi.data.feedback.GetMessagesResponse;
import com.jalvibex.library.serverapi.data.feedback.InitialMessage;
import com.jalvibex.library.serverapi.data.feedback.MarkMessageAsReadRequest;
import com.jalvibex.library.serverapi.data.feedback.MessageType;
import com.jalvibex.library.serverapi.data.feedback.ReceivedMessage;
import com.jalvibex.library.serverapi.data.feedback.User;
import com.jalvibex.library.serverapi.data.network.NetworkStatus;
import com.jalvibex.library.task.AsyncTaskResult;
import com.jalvibex.library.util.StringUtils;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.reflect.PopupAndListHelpers;

import app.solrilio.MessageOrdering;
import app.solrilio.ReceivedMessageStore;
import app.logging.JalvibexLogger;
import app.logging.MainThread;
import app.logging.TimeUtils;
import app.monitor.ActivityStateProvider;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Contains Feedback business logic: loads the conversation page by page, polls for new
 * messages while active, sends queued messages and marks received messages as read.
 */
@SuppressWarnings({"unused", "CanBeFinal"})
public final class FeedbackManager implements ActivityStateProvider {
    // Notified on the main thread by the load and send tasks; getListeners hands out this same
    // list.
    public final ArrayList<FeedbackListener> listeners = new ArrayList<FeedbackListener>();
    // Shared paging and error flags; an errorType of NetworkRelated makes the next poll tick call
    // refresh before doing anything else.
    public final FeedbackState state = new FeedbackState();
    // Holds the received messages, the outgoing InitialMessage queue, the ids awaiting read
    // receipts and the session key used for synthetic greetings.
    public final ReceivedMessageStore store = new ReceivedMessageStore();
    // Forwards each run to mPollRunnable, so running it is the same as running one poll tick.
    public final Runnable periodicTrigger = new Runnable() {
        @Override
        public void run() { mPollRunnable.run(); }
    };
    // One poll tick, run on the scheduler's thread or directly from InitializeTask.onPostExecute.
    // The cheap checks run on the calling thread, and the task work is posted to the main thread.
    public final Runnable mPollRunnable = new Runnable() {
        @Override
        public void run() {
            if (JalvibexCore.getInstance().isFeedbackAvailable()) {
                return;
            }

            // When offline or when JalvibexApiClient.getInstance().j() is true, no task is started on this tick.
            if (JalvibexCore.getInstance().getNetworkStatus() == NetworkStatus.NotReachable || JalvibexApiClient.getInstance().j()) {
                return;
            }

            // Skips the tick while mHasMore is set and the store still reports no messages;
            // mHasMore is written after each successful new-messages fetch.
            synchronized (store) {
                if (mHasMore && !store.hasMessages()) {
                    return;
                }
            }

            // Tasks are created and started through MainThread; failures, including OOM, are only logged.
            MainThread.runOnMain(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A previous failure from a network error is retried by loading an older
                        // page again before the rest of this tick runs.
                        if (state.errorType == FeedbackState.ErrorType.NetworkRelated) {
                            refresh();
                        }

                        sendQueuedMessages();
                        sendReadReceipts();

                        // At most one new-messages fetch runs at a time: if the last task is still
                        // PENDING or RUNNING, this tick starts none.
                        if (mLoadNewTask == null || mLoadNewTask.getStatus() == AsyncTask.Status.FINISHED) {
                            mLoadNewTask = new LoadNewMessagesTask();
                            mLoadNewTask.execute();
                        }
                    }
                    catch (Exception | OutOfMemoryError e) {
                        JalvibexLogger.logError(TAG, "Failed to start " +
                                "mLoadNewMessagesTask.", e);
                    }
                }

            });
        }
    };

    // Created once with the manager; waitForInit blocks on its result, so the store and mService
    // are ready only after its doInBackground has finished. A single AsyncTask instance can be
    // executed only once.
    public final InitializeTask mInitTask = new InitializeTask();
    public LoadNewMessagesTask mLoadNewTask;
    public SendMessageTask mSendTask;
    public MarkReadTask mMarkReadTask;

    // True when the store reported no messages after the last successful new-messages fetch; the
    // poll tick reads it to skip work.
    public volatile boolean mHasMore;
    // Polling in start() is scheduled only while this is non-null; applyFetchedMessages passes it
    // the texts of newly fetched developer messages.
    public volatile OnNewFeedbackListener mOnNewFeedbackListener;
    public volatile JalvibexService mService;
    public volatile boolean mInitialized;
    public volatile boolean mIsActive;
    public volatile String mDefaultGreeting;
    // Timestamp captured by SendMessageTask before its sent message is added to the store;
    // LoadNewMessagesTask fetches from here instead and resets it to null after a successful
    // fetch.
    public volatile Long mPendingSinceTime;
    // Wall-clock millis of the last successful new-messages fetch; start() uses it to shorten the
    // first delay.
    public volatile Long mLastFetchTime;
    // Handle of the fixed-delay poll schedule; start() replaces it and stop() cancels it.
    public volatile ScheduledFuture<?> mPollFuture;

    @Override
    public HashMap<String, TraceEvent> getTraceEvents() {
        return null;
    }

    // Marks the manager active and, only when a new-feedback listener is attached, reschedules
    // polling every POLL_INTERVAL (4 hours, 14,400,000 ms).
    @Override
    public void start() {
        this.mIsActive = true;

        if (this.mOnNewFeedbackListener != null) {
            final ScheduledThreadPoolExecutor executor = JalvibexCore.getInstance().getScheduledExecutor();
            // Cancelling the old schedule first keeps one poll schedule; false lets a tick that is
            // already running finish instead of interrupting it.
            if (this.mPollFuture != null) {
                this.mPollFuture.cancel(false);
            }
            // Example: a fetch one hour ago gives a first delay of 14,400,000 − 3,600,000 =
            // 10,800,000 ms. With no recorded fetch the elapsed time is the whole epoch time, so
            // max gives 0 and the first tick runs at once. Later ticks follow 4 hours after each
            // one ends.
            final long timeSinceLastFetch = System.currentTimeMillis() - (this.mLastFetchTime != null ? this.mLastFetchTime : 0L);
            this.mPollFuture = executor.scheduleWithFixedDelay(
                    this.mPollRunnable,
                    Math.max(0, POLL_INTERVAL - timeSinceLastFetch),
                    POLL_INTERVAL,
                    TimeUnit.MILLISECONDS
            );
        }
    }

    @Override
    public void stop() {
        // Clearing the flag and cancelling with false does not stop a tick already in progress.
        this.mIsActive = false;
        // Reads the volatile field once so the null check and cancel act on the same schedule even
        // if start() replaces it concurrently.
        final ScheduledFuture<?> pollFuture = this.mPollFuture;
        if (pollFuture != null) {
            pollFuture.cancel(false);
        }
    }
    // -----------------------------------------------

    public ArrayList<FeedbackListener> getListeners() {
        // The lock covers only fetching the reference; the returned list is the shared one, not a
        // copy.
        synchronized (this.listeners) {
            return this.listeners;
        }
    }

    // Waits for initialization so the store has been loaded, then returns the store's own message
    // list, not a copy.
    public ArrayList<ReceivedMessage> getMessages() {
        this.waitForInit();
        synchronized (this.store) {
            return this.store.receivedMessages;
        }
    }

    // There are three outcomes. Offline sets NetworkRelated, so the next poll calls refresh again.
    // When JalvibexApiClient.getInstance().j() is true, General is set. Otherwise the error is cleared and one older page
    // is loaded. Both error branches notify listeners through onError.
    public void refresh() {
        if (JalvibexCore.getInstance().getNetworkStatus() == NetworkStatus.NotReachable) {
            // Offline with an empty conversation, one synthetic greeting is inserted and reported
            // alone through onMessagesLoaded before onError, so the list is not left blank.
            if (getMessages().size() == 0) {
                ReceivedMessage item;

                synchronized (store) {
                    item = createSyntheticMessage(this.store.sessionKey);
                    store.addMessage(item);
                    store.sortAndFlagVersionChanges();
                }

                ArrayList<ReceivedMessage> items = new ArrayList<>();
                items.add(item);

                for (FeedbackListener listener : getListeners()) {
                    listener.onMessagesLoaded(items);
                }
            }

            this.state.errorType = FeedbackState.ErrorType.NetworkRelated;

            for (FeedbackListener listener : getListeners()) {
                listener.onError();
            }
        }
        else if (JalvibexApiClient.getInstance().j()) {
            this.state.errorType = FeedbackState.ErrorType.General;

            for (FeedbackListener listener : getListeners()) {
                listener.onError();
            }
        }
        else {
            this.state.errorType = null;
            // loading stays true until LoadPreviousPageTask.onPostExecute clears it, on success or
            // failure.
            this.state.loading = true;
            // AsyncTask.execute must be called from the main thread, as the poll tick does through
            // MainThread.runOnMain.
            new LoadPreviousPageTask().execute();
        }
    }

    // Builds a local-only greeting flagged isSynthetic, with a random id, so lastReceivedOn and
    // lastReceivedOrNow can skip it. Its text is the first non-empty of sessionKey,
    // mDefaultGreeting and the library's default greeting resource. Example: with an empty
    // sessionKey and mDefaultGreeting "Hi", the text is "Hi".
    public ReceivedMessage createSyntheticMessage(String sessionKey) {
        ReceivedMessage message = new ReceivedMessage();
        message._id = UUID.randomUUID().toString();
        message.type = MessageType.Developer;
        message.isSynthetic = true;
        message.status = ReceivedMessage.Status.Read;

        if (!StringUtils.isNullOrEmpty(sessionKey)) {
            message.text = sessionKey;
        }
        else if (!StringUtils.isNullOrEmpty(this.mDefaultGreeting)) {
            message.text = mDefaultGreeting;
        }
        else {
            message.text = JalvibexCore.getInstance().getApplication().getString(R.string.jalvibex_feedback_default_greeting);
        }

        return message;
    }

    public void sendQueuedMessages() {
        // don't even bother
        if (JalvibexCore.getInstance().getNetworkStatus() == NetworkStatus.NotReachable ||
            JalvibexApiClient.getInstance().j()) {
            return;
        }

        // Sends one queued message at a time: while a send task exists and has not finished, this
        // returns, and the next message is started from SendMessageTask.onPostExecute after a
        // success.
        if (this.mSendTask != null && this.mSendTask.getStatus() != AsyncTask.Status.FINISHED) {
            return;
        }

        // Blocks until initialization ends so the queue has been loaded into the store.
        waitForInit();

        ArrayList<InitialMessage> initialMessages;
        synchronized (this.store) {
            initialMessages = this.store.initialMessages;
        }

        // Only the head of the queue is sent; SendMessageTask removes it on success, so a failed
        // send leaves it in place for a later poll to retry.
        if (initialMessages.size() != 0) {
            this.mSendTask = new SendMessageTask(initialMessages.get(0));
            this.mSendTask.execute();
        }
    }

    public void sendReadReceipts() {
        // don't even bother
        if (JalvibexCore.getInstance().getNetworkStatus() == NetworkStatus.NotReachable ||
            JalvibexApiClient.getInstance().j()) {
            return;
        }

        // Same one-at-a-time guard as sending; MarkReadTask.onPostExecute clears mMarkReadTask
        // after a success and calls back here.
        if (this.mMarkReadTask != null && this.mMarkReadTask.getStatus() != AsyncTask.Status.FINISHED) {
            return;
        }

        this.waitForInit();

        ArrayList<String> messageids;
        synchronized (store) {
            messageids = store.receivedMessageIds;
        }

        // MarkReadTask copies these ids, so later additions to the store's list do not change a
        // request already built.
        if (messageids.size() != 0) {
            this.mMarkReadTask = new MarkReadTask(messageids);
            this.mMarkReadTask.execute();
        }
    }

    /** Blocks until the initialization task has finished. */
    public void waitForInit() {
        try {
            // get() blocks the calling thread until doInBackground returns; an exception from it
            // is only logged, so the caller goes on even if initialization failed.
            this.mInitTask.get();
        }
        catch (Exception ex) {
            JalvibexLogger.logError(TAG, "FeedbackManager.InitializeTask failed", ex);
        }
    }

    // Sets reachedEnd once the store holds MESSAGES_PER_PAGE_LIMIT messages or more, e.g. 500;
    // nothing in this class sets it back to false.
    public static void checkMessageLimit(FeedbackManager mgr) {
        if (mgr.getMessages().size() >= MESSAGES_PER_PAGE_LIMIT) {
            mgr.state.reachedEnd = true;
        }
    }

    public static void handleTaskError(FeedbackManager mgr, Throwable err, JalvibexException.Reason errorlevel) {
        // Network unavailability, dead system and socket timeouts are not logged
        if (errorlevel != JalvibexException.Reason.NetworkUnavailable && errorlevel !=
                    JalvibexException.Reason.DeadSystem && !(err instanceof SocketTimeoutException)) {
            JalvibexLogger.logError(TAG, "FeedbackManager's task failed.", err);
        }
    }

    // Returns the received_on of the last element of the store list, or 0 when the store is empty
    // or holds only the synthetic greeting. Example: a lone synthetic message gives 0, so
    // LoadNewMessagesTask asks from timestamp 0.
    public static long lastReceivedOn(FeedbackManager manager) {
        synchronized (manager.store) {
            ArrayList<ReceivedMessage> messages = manager.getMessages();
            return messages.size() == 0 || (messages.size() == 1 && messages.get(0).isSynthetic) ? 0 : messages.get(messages.size() - 1).received_on;
        }
    }

    // Anchor for paging backwards: the received_on of the first non-synthetic message in the store
    // list, or the current time when there is none. Example: [synthetic, m1, m2] yields
    // m1.received_on, and [synthetic] alone yields now.
    public static long lastReceivedOrNow(FeedbackManager manager) {
        synchronized (manager.store) {
            ArrayList<ReceivedMessage> messages = manager.getMessages();

            final int offset = (messages.size() >= 1 && messages.get(0).isSynthetic) ? 1 : 0;
            return messages.size() == 0 || (messages.size() == 1 && offset == 1) ? System.currentTimeMillis() : messages.get(offset).received_on;
        }
    }

    // Merges one fetched page into the store and mutates data.messages in place; the tasks return
    // that same list to their listeners.
    public static void applyFetchedMessages(FeedbackManager manager, GetMessagesResponse.Data data) {
        ArrayList<ReceivedMessage> messages = data.messages;

        // Collections.sort is stable, so reversing first only decides the order of messages that
        // compare equal.
        Collections.reverse(messages);
        Collections.sort(messages, MessageOrdering.receivedOnComparator);

        synchronized (manager.store) {
            final String greeting = data.greeting;
            // A non-null greeting replaces the store's sessionKey and is passed to the resource
            // store, so later synthetic messages use it as their text.
            if (greeting != null) {
                manager.store.sessionKey = greeting;
                JalvibexCore.getInstance().getResourceStore().d(manager.store.sessionKey);
            }

            // Checked before this page is added, so it is true only when the store was empty
            // beforehand, even if the page itself brought messages.
            boolean serverHadNoMessages = manager.store.receivedMessages.size() == 0;
            for (ReceivedMessage message : messages) {
                manager.store.addMessage(message);
            }

            manager.store.sortAndFlagVersionChanges();

            // An empty store gets a synthetic greeting, which is also put at the top of the fetched messages
            if (serverHadNoMessages) {
                ReceivedMessage syntheticResponse = manager.createSyntheticMessage(
                        manager.store.sessionKey
                );
                manager.store.addMessage(syntheticResponse);
                manager.store.sortAndFlagVersionChanges();

                // Index 0 puts the greeting first in the list the caller reports to listeners.
                messages.add(0, syntheticResponse);
            }
        }

        // fire the new feedback event with the developer messages if a listener is attached
        if (manager.mOnNewFeedbackListener != null) {
            // Only Developer texts are passed on, which includes a synthetic greeting added above;
            // nothing fires when there are none.
            ArrayList<String> messageTexts = new ArrayList<>(messages.size());

            for (ReceivedMessage message : messages) {
                if (message.type == MessageType.Developer) {
                    messageTexts.add(message.text);
                }
            }

            if (!PopupAndListHelpers.isNullOrEmpty(messageTexts)) {
                manager.mOnNewFeedbackListener.onNewFeedback(messageTexts);
            }
        }
    }

    // Wraps an unsuccessful HTTP or API response in a failed result whose message holds the HTTP
    // code and the error; a null error shows as "null".
    public static AsyncTaskResult toErrorResult(Response response, com.jalvibex.library.serverapi.data.Error error) {
        // This error code clears the stored session
        if (error != null && error.code == 14002) {
            JalvibexCore.getInstance().getResourceStore().a((CreateSessionResponse) null);
        }

        return new AsyncTaskResult<>(
                new JalvibexException("Response code: " + response.code() + "; error: " + error)
        );
    }

    // Waits for the client's session task, then reads the stored session. It returns null when
    // there is no session task, no stored session, no result, or a result marked invalid. Callers
    // turn null into a NetworkUnavailable failure, which handleTaskError does not log, and
    // exceptions from get() reach their catch blocks.
    public static String getAccessToken() throws ExecutionException, InterruptedException {
        AsyncTask createSessionTask = JalvibexApiClient.getInstance().getSessionTask();

        if (createSessionTask != null) {
            createSessionTask.get();

            CreateSessionResponse session = JalvibexCore.getInstance().getResourceStore().B();
            if (session != null && session.result != null && !session.result.isInvalid) {
                return session.result.access_token;
            }
        }

        return null;
    }

    // ---------------------------------------------

    public final class InitializeTask extends AsyncTask<Void, Void, AsyncTaskResult> {
        /**
         * Loads the persisted store under its lock and builds the service from the client's
         * Retrofit instance; it always reports success.
         */
        @Override
        public final AsyncTaskResult doInBackground(Void... voids) {
            synchronized (store) {
                store.load();
            }

            Retrofit retroFit = JalvibexApiClient.getInstance().getRetrofit();
            mService = retroFit.create(JalvibexService.class);

            return new AsyncTaskResult(true);
        }

        @Override
        public final void onPostExecute(AsyncTaskResult result) {
            // Runs one poll immediately only if the newest stored message arrived less than WEEK
            // (604,800,000 ms) ago. An empty store gives lastReceivedOn 0, so the difference is
            // the whole epoch time and no immediate poll runs.
            if (System.currentTimeMillis() - FeedbackManager.lastReceivedOn(FeedbackManager.this) < WEEK) {
                mPollRunnable.run();
            }
        }
    }

    // Fetches up to PREVIOUS_PAGE_LIMIT messages older than lastReceivedOrNow on a background
    // thread and merges them there; its result is that page, with a synthetic greeting at the
    // front when the store was empty.
    public final class LoadPreviousPageTask extends AsyncTask<Void, Void, AsyncTaskResult> {
        @Override
        public final AsyncTaskResult doInBackground(Void... voids) {
            try {
                String authToken = FeedbackManager.getAccessToken();

                if (authToken == null) {
                    return new AsyncTaskResult(new JalvibexException(ACCESS_TOKEN_ERROR).withReason(JalvibexException.Reason.NetworkUnavailable));
                }

                long timeToLoadFrom = FeedbackManager.lastReceivedOrNow(FeedbackManager.this);
                boolean noMessages;
                synchronized (store) {
                    noMessages = store.receivedMessages.size() == 0;
                }
                // The last argument tells the service whether the store was empty when this
                // request was built.
                Call<GetMessagesResponse> call = mService.getFeedbackMessages(
                        JalvibexApiClient.getInstance().getAppToken(),
                        authToken,
                        TimeUtils.formatTimestamp(timeToLoadFrom),
                        PREVIOUS_PAGE_LIMIT,
                        noMessages
                );

                Response<GetMessagesResponse> response = call.execute();

                // Success needs HTTP success, a body, ok set and no error; any other combination
                // becomes a failed result through toErrorResult.
                if (response.isSuccessful() && response.body() != null && response.body().ok && response.body().error == null) {
                    GetMessagesResponse.Data data = response.body().result;
                    FeedbackManager.applyFetchedMessages(FeedbackManager.this, data);
                    return new AsyncTaskResult(data.messages);
                }
                else {
                    return FeedbackManager.toErrorResult(response, response.body() == null ? null : response.body().error);
                }
            }
            catch (Exception e) {
                return new AsyncTaskResult(e);
            }
        }

        @Override
        public final void onPostExecute(AsyncTaskResult result) {
            try {
                // Cleared before anything else, so an exception below cannot leave loading stuck
                // at true.
                state.loading = false;

                if (result.getError() == null) {
                    // An empty page sets reachedEnd; otherwise reachedEnd is set only if the store
                    // has reached MESSAGES_PER_PAGE_LIMIT.
                    if (((ArrayList<ReceivedMessage>) result.getResult()).size() == 0) {
                        state.reachedEnd = true;
                    }
                    else {
                        checkMessageLimit(FeedbackManager.this);
                    }

                    for (FeedbackListener listener : getListeners()) {
                        listener.onMessagesLoaded((ArrayList<ReceivedMessage>) result.getResult());
                    }
                }
                else {
                    JalvibexException.Reason errorLevel = JalvibexException.Reason.of(result.getError());
                    handleTaskError(FeedbackManager.this, result.getError(), errorLevel);

                    // NetworkRelated makes the next poll tick call refresh again; General does
                    // not, so older pages are not retried automatically.
                    state.errorType = errorLevel == JalvibexException.Reason.NetworkUnavailable
                            ? FeedbackState.ErrorType.NetworkRelated
                            : FeedbackState.ErrorType.General;

                    for (FeedbackListener listener : getListeners()) {
                        listener.onError();
                    }
                }
            }
            catch (Exception | OutOfMemoryError e) {
                JalvibexLogger.logError(TAG, "LoadPreviousPageTask.onPostExecute() failed", e);
            }
        }
    }

    // Fetches up to MESSAGES_PER_PAGE_LIMIT messages newer than the last one seen; each poll tick
    // starts at most one.
    public final class LoadNewMessagesTask extends AsyncTask<Void, Void, AsyncTaskResult> {
        @Override
        public final AsyncTaskResult doInBackground(Void... voids) {
            try {
                String authToken = FeedbackManager.getAccessToken();

                if (authToken == null) {
                    return new AsyncTaskResult(new JalvibexException(ACCESS_TOKEN_ERROR).withReason(JalvibexException.Reason.NetworkUnavailable));
                }

                // mPendingSinceTime takes priority, so after a send the fetch starts from the
                // value lastReceivedOn had before the sent message was added to the store.
                long lastMessageReceivedOn = mPendingSinceTime != null ?
                        mPendingSinceTime : FeedbackManager.lastReceivedOn(FeedbackManager.this);
                boolean noMessages;
                synchronized (store) {
                    noMessages = store.receivedMessages.size() == 0;
                }
                Call<GetMessagesResponse> call = mService.getFeedbackMessagesSinceNow(
                        JalvibexApiClient.getInstance().getAppToken(),
                        authToken,
                        TimeUtils.formatTimestamp(lastMessageReceivedOn),
                        MESSAGES_PER_PAGE_LIMIT,
                        noMessages
                );

                Response<GetMessagesResponse> response = call.execute();

                if (response.isSuccessful() && response.body() != null && response.body().ok && response.body().error == null) {
                    GetMessagesResponse.Data data = response.body().result;
                    FeedbackManager.applyFetchedMessages(FeedbackManager.this, data);

                    // Cleared only after a successful merge, so a failed fetch keeps asking from
                    // the earlier point.
                    mPendingSinceTime = null;

                    long currentTimeMillis = System.currentTimeMillis();
                    // Kept in memory for start()'s first delay and also passed to the resource
                    // store.
                    mLastFetchTime = currentTimeMillis;
                    JalvibexCore.getInstance().getResourceStore().c(currentTimeMillis);

                    return new AsyncTaskResult(data.messages);
                }
                else {
                    return FeedbackManager.toErrorResult(response, response.body() == null ? null : response.body().error);
                }
            }
            catch (Exception e) {
                return new AsyncTaskResult(e);
            }
        }

        @Override
        public final void onPostExecute(AsyncTaskResult result) {
            try {
                if (result.getError() == null) {
                    synchronized (store) {
                        // Recomputed after every successful fetch, empty ones included, and passed
                        // to the resource store; the poll tick reads it.
                        mHasMore = !store.hasMessages();

                        JalvibexCore.getInstance().getResourceStore().e(mHasMore);
                    }

                    // An empty result notifies no listener, unlike LoadPreviousPageTask, which
                    // reports empty pages too.
                    if (((ArrayList<ReceivedMessage>) result.getResult()).size() == 0) {
                        return;
                    }

                    FeedbackManager.checkMessageLimit(FeedbackManager.this);

                    for (FeedbackListener listener : getListeners()) {
                        listener.onNewMessages((ArrayList<ReceivedMessage>) result.getResult());
                    }
                }
                else {
                    // Failures are only logged and errorType is left unchanged, so a failed poll
                    // does not trigger refresh.
                    FeedbackManager.handleTaskError(FeedbackManager.this, result.getError(), JalvibexException.Reason.of(result.getError()));
                }
            }
            catch (Exception | OutOfMemoryError e) {
                JalvibexLogger.logError(TAG, "LoadNewMessagesTask.onPostExecute() failed", e);
            }
        }
    }

    // Sends one queued InitialMessage and, on success, moves it from the outgoing queue into the
    // received store.
    public final class SendMessageTask extends AsyncTask<Void, Void, AsyncTaskResult> {
        private final InitialMessage message;

        public SendMessageTask(InitialMessage message) {
            this.message = message;
        }

        @Override
        public final AsyncTaskResult doInBackground(Void... voids) {
            try {
                String authToken = FeedbackManager.getAccessToken();

                if (authToken == null) {
                    return new AsyncTaskResult(new JalvibexException(ACCESS_TOKEN_ERROR).withReason(JalvibexException.Reason.NetworkUnavailable));
                }

                AddMessageRequest request = new AddMessageRequest();

                JalvibexCore jalvibex = JalvibexCore.getInstance();
                request.environment = jalvibex.getEnvironment(jalvibex.getApplication());

                request.user = new User();
                request.user.email = jalvibex.getEmail();
                request.message = this.message;

                Call<AddMessageResponse> call = mService.addFeedbackMessage(
                        JalvibexApiClient.getInstance().getAppToken(),
                        authToken,
                        request
                );

                Response<AddMessageResponse> response = call.execute();

                if (response.isSuccessful() && response.body() != null && response.body().ok && response.body().error == null) {
                    ReceivedMessage message = response.body().result;

                    // The server's copy gets the user and environment sent with the request before
                    // it is stored.
                    message.created_by = request.user;
                    message.environment = request.environment;

                    // Set only while null: a second send before the next successful fetch keeps
                    // the earlier timestamp.
                    if (FeedbackManager.this.mPendingSinceTime == null) {
                        FeedbackManager.this.mPendingSinceTime = FeedbackManager.lastReceivedOn(FeedbackManager.this);
                    }

                    synchronized (store) {
                        // Removed by index only if still queued; the queue is then re-sorted by
                        // creation time and persisted through the resource store.
                        int index = PopupAndListHelpers.indexOf(store.initialMessages, this.message);

                        if (index >= 0) {
                            store.initialMessages.remove(index);
                        }

                        store.addMessage(message);
                        store.sortAndFlagVersionChanges();

                        Collections.sort(store.initialMessages, MessageOrdering.createdOnComparator);
                        JalvibexCore.getInstance().getResourceStore().a(store.initialMessages);
                    }

                    return new AsyncTaskResult(message);
                }
                else {
                    return FeedbackManager.toErrorResult(response, response.body() == null ? null : response.body().error);
                }
            }
            catch (Exception e) {
                return new AsyncTaskResult(e);
            }
        }

        @Override
        public final void onPostExecute(AsyncTaskResult result) {
            try {
                if (result.getError() == null) {
                    // The sent message has grown the store, so reachedEnd may now be set.
                    FeedbackManager.checkMessageLimit(FeedbackManager.this);

                    for (FeedbackListener listener : getListeners()) {
                        listener.onMessageSent(this.message, (ReceivedMessage)result.getResult());
                    }

                    // send the next queued message (this task counts as running until onPostExecute
                    // returns, so it gives up its slot first)
                    mSendTask = null;
                    sendQueuedMessages();
                }
                else {
                    FeedbackManager.handleTaskError(FeedbackManager.this, result.getError(), JalvibexException.Reason.of(result.getError()));
                }
            }
            catch (Exception | OutOfMemoryError e) {
                JalvibexLogger.logError(TAG, "SendMessageTask.onPostExecute() failed", e);
            }
        }
    }

    public final class MarkReadTask extends AsyncTask<Void, Void, AsyncTaskResult> {
        private final ArrayList<String> messageIds;

        public MarkReadTask(ArrayList<String> messageIds) {
            // Copies the ids so the request and the later markAsRead both use this snapshot,
            // whatever happens to the store's list meanwhile.
            this.messageIds = new ArrayList<>(messageIds);
        }

        @Override
        public final AsyncTaskResult doInBackground(Void... voids) {
            try {
                String authToken = FeedbackManager.getAccessToken();

                if (authToken == null) {
                    return new AsyncTaskResult(new JalvibexException(ACCESS_TOKEN_ERROR).withReason(JalvibexException.Reason.NetworkUnavailable));
                }

                MarkMessageAsReadRequest request = new MarkMessageAsReadRequest();
                request.ids = this.messageIds;

                Call<EmptyResponse> call = mService.markFeedbackMessageAsRead(
                        JalvibexApiClient.getInstance().getAppToken(),
                        authToken,
                        request
                );

                Response<EmptyResponse> response = call.execute();

                if (response.isSuccessful() && response.body() != null && response.body().ok && response.body().error == null) {
                    // Waits for initialization again before changing the store.
                    FeedbackManager.this.waitForInit();

                    synchronized (store) {
                        store.markAsRead(this.messageIds);
                    }

                    return new AsyncTaskResult(true);
                }
                else {
                    return FeedbackManager.toErrorResult(response, response.body() == null ? null : response.body().error);
                }
            }
            catch (Exception e) {
                return new AsyncTaskResult(e);
            }
        }

        @Override
        public final void onPostExecute(AsyncTaskResult result) {
            try {
                if (result.getError() == null) {
                    // Clearing the field first lets sendReadReceipts start another task now;
                    // otherwise its guard would see this task, which AsyncTask marks FINISHED only
                    // after onPostExecute returns. On failure the field keeps this task, so the
                    // next poll retries.
                    mMarkReadTask = null;
                    sendReadReceipts();
                }
                else {
                    FeedbackManager.handleTaskError(FeedbackManager.this, result.getError(), JalvibexException.Reason.of(result.getError()));
                }
            }
            catch (Exception | OutOfMemoryError e) {
                JalvibexLogger.logError(TAG, "MarkMessageAsReadTask.onPostExecute() failed", e);
            }
        }
    }

    // -----------------------------------------------

    public interface FeedbackListener {
        /**
         * Receives older pages, including empty ones, and the offline greeting from refresh;
         * onNewMessages gets only non-empty poll results.
         */
        void onMessagesLoaded(ArrayList<ReceivedMessage> messages);
        void onNewMessages(ArrayList<ReceivedMessage> messages);
        void onMessageQueued(InitialMessage message);
        /**
         * Called after a successful send with the queued message and the server's stored copy.
         */
        void onMessageSent(InitialMessage initialmessage, ReceivedMessage recievedmessage);
        void onError();
    }

    // -----------------------------------------------

    // internal consts
    private static final long POLL_INTERVAL = 4 * 60 * 60 * 1000L;
    // Seven days in milliseconds, 604,800,000; InitializeTask polls at once only when the newest
    // message is younger than this.
    private static final long WEEK = 7 * 24 * 60 * 60 * 1000L;
    // Used twice: as the fetch size for new messages and as the store size at which reachedEnd is
    // set.
    private static final int MESSAGES_PER_PAGE_LIMIT = 500;
    // Page size for each LoadPreviousPageTask request.
    private static final int PREVIOUS_PAGE_LIMIT = 20;

    private final static String TAG = "a";
    private final static String ACCESS_TOKEN_ERROR = "Access token not valid";
}
