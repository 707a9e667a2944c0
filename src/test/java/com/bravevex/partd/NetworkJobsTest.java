/*
 * Checks that the analytics SDK records HTTP calls made through OkHttp, Ktor, HttpURLConnection
 * and a registered WebView, and that its feedback chat shows a greeting and sends each typed
 * message once. Each test first runs SdkRun.start, which relaunches the SDK. A network test then
 * makes one call to the local status URL, tagged by its via parameter, and passes a summary to
 * networkEventsOfAReport. That method uploads a report and returns the network events file from
 * the report's bundle, which is then searched for the URL and for the status the client saw.
 */
package com.bravevex.partd;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;
import android.content.Intent;

import com.bravevex.MainActivity;
import com.bravevex.StartProgram;
import com.google.gson.JsonObject;
import com.jalvibex.library.JalvibexInternal;
import com.jalvibex.library.activity.FeedbackActivity;
import com.jalvibex.library.data.IssueSeverity;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import io.ktor.client.HttpClient;
import io.ktor.client.HttpClientKt;
import io.ktor.client.engine.okhttp.OkHttp;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.client.request.HttpRequestKt;
import io.ktor.client.statement.HttpResponse;
import io.ktor.client.statement.HttpResponseKt;
import io.ktor.client.statement.HttpStatement;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The analytics SDK's network capture (OkHttp, Ktor, HttpURLConnection, WebView) and its feedback chat, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {
    /** The app server stand-in (the SDK leaves out calls to its own server). */
    private static final String STAND_IN = "http://127.0.0.1:18081/api/status?via=";

    @AfterClass
    public static void stopServers() {
        StartProgram.Servers.stop();
    }

    @Test
    public void okHttpCallOfAClientWithTheSdksInterceptorIsInTheReport() throws Exception {
        SdkRun.start();
        // Logging is added to the builder before build(), so the built client carries it.
        OkHttpClient client = JalvibexInternal.addNetworkLoggingToOkHttpBuilder(new OkHttpClient.Builder()).build();
        int status;
        // The try-with-resources block closes the response; only its code is kept, to be matched
        // in the report.
        try (Response response = client.newCall(new Request.Builder().url(STAND_IN + "okhttp").build()).execute()) {
            status = response.code();
        }

        String events = networkEventsOfAReport("OkHttp call");
        assertTrue(events, events.contains(STAND_IN + "okhttp"));
        // The status is matched as raw JSON text, so the status the SDK logged must equal the one
        // the client got.
        assertTrue(events, events.contains("\"status\":" + status));
    }

    @Test
    public void ktorCallOfAClientWithTheSdksInterceptorsIsInTheReport() throws Exception {
        SdkRun.start();
        HttpClient client = HttpClientKt.HttpClient(OkHttp.INSTANCE, config -> Unit.INSTANCE);
        JalvibexInternal.addNetworkLoggingToKtorHttpClient(client);
        HttpRequestBuilder request = new HttpRequestBuilder();
        HttpRequestKt.url(request, STAND_IN + "ktor");
        // A one-element array lets the lambda hand the status out, as a lambda can capture only
        // effectively final locals.
        int[] status = new int[1];
        // runBlocking holds the test thread until the request and its UTF-8 body read are done, so
        // the call is complete before the report is made.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, call) -> new HttpStatement(request, client).execute((response, read) -> {
            status[0] = ((HttpResponse) response).getStatus().getValue();
            return HttpResponseKt.bodyAsText((HttpResponse) response, StandardCharsets.UTF_8, read);
        }, call));
        client.close();

        String events = networkEventsOfAReport("Ktor call");
        assertTrue(events, events.contains(STAND_IN + "ktor"));
        assertTrue(events, events.contains("\"status\":" + status[0]));
    }

    @Test
    public void httpUrlConnectionCallIsCapturedWithoutSetup() throws Exception {
        SdkRun.start();
        // No SDK setup is done for this connection; the test expects it to be captured all the
        // same.
        HttpURLConnection connection = (HttpURLConnection) new URL(STAND_IN + "urlconnection").openConnection();
        int status = connection.getResponseCode();
        connection.disconnect();

        String events = networkEventsOfAReport("URLConnection call");
        assertTrue(events, events.contains(STAND_IN + "urlconnection"));
        assertTrue(events, events.contains("\"status\":" + status));
    }

    @Test
    public void pageLoadOfASecureWebViewIsCaptured() {
        MainActivity activity = SdkRun.start();
        WebView web = new WebView(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(web);
        // The WebViewClient the shadow returns after this call is the one the test drives by hand
        // below.
        JalvibexInternal.addSecureWebView(web);
        WebViewClient client = shadowOf(web).getWebViewClient();

        // The page's start and finish as the WebView engine reports them (Robolectric's WebView loads nothing).
        client.onPageStarted(web, "http://127.0.0.1:18081/help/faq", null);
        client.onPageFinished(web, "http://127.0.0.1:18081/help/faq");

        String events = networkEventsOfAReport("WebView page");
        assertTrue(events, events.contains("http://127.0.0.1:18081/help/faq"));
    }

    @Test
    public void feedbackChatShowsTheGreetingAndDeliversTwoMessagesOnceEach() {
        MainActivity activity = SdkRun.start();
        // The greeting is set before the chat opens, so it is expected as the first line shown.
        JalvibexInternal.setDefaultFeedbackGreeting("Hi, how can we help with your payment?");
        JalvibexInternal.showFeedbackActivity(activity);
        // The SDK only asks for an activity to start; Robolectric records the intent, and the chat
        // is built from it and taken to resumed.
        Intent shown = shadowOf(activity).getNextStartedActivity();
        FeedbackActivity chat = Robolectric.buildActivity(FeedbackActivity.class, shown).setup().get();
        // The views are found by index: child 0 of the root wraps the message lines in its own
        // first child, child 1 is the text box and child 2 is the send button.
        ViewGroup root = (ViewGroup) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup lines = (ViewGroup) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
        SdkRun.await(() -> lines.getChildCount() > 0 && "Hi, how can we help with your payment?".equals(text(lines, 0)));

        // The second is written while the first is still on its way.
        ((EditText) root.getChildAt(1)).setText("UPI payment stuck in pending");
        // SdkRun.click asserts that the button is shown and enabled, so the second click also
        // checks that it stays usable while the first message is being sent.
        SdkRun.click(root.getChildAt(2));
        ((EditText) root.getChildAt(1)).setText("It was 250 rupees to the grocer");
        SdkRun.click(root.getChildAt(2));
        // Waits for the second message only; the first is counted after the extra idling.
        SdkRun.await(() -> sent("It was 250 rupees to the grocer") == 1);

        // Eight 250 ms steps give two more seconds in which any repeated send would show up in the
        // counts.
        SdkRun.idle(8);
        assertEquals(1, sent("UPI payment stuck in pending"));
        assertEquals(1, sent("It was 250 rupees to the grocer"));
        JsonObject message = SdkRun.server().messages.get(SdkRun.server().messages.size() - 1);
        assertEquals("User", message.get("type").getAsString());
        assertEquals("the greeting, then each message once", 3, lines.getChildCount());
        assertEquals("It was 250 rupees to the grocer", text(lines, 2));
    }

    private static String text(ViewGroup lines, int index) {
        return ((TextView) lines.getChildAt(index)).getText().toString();
    }

    /** How many messages with this text the stand-in has received. */
    private static int sent(String text) {
        synchronized (SdkRun.server().messages) {
            return (int) SdkRun.server().messages.stream().filter(m -> text.equals(m.get("text").getAsString())).count();
        }
    }

    private static String networkEventsOfAReport(String summary) {
        JalvibexInternal.upload(summary, "", IssueSeverity.Minor);
        return SdkRun.bundle(SdkRun.uploadedIssue(summary)).get("network_events.json").getAsString().replace("\\/", "/");
    }
}
