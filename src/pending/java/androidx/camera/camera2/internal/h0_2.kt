/*
 * One object stands in for many callback interfaces, and kind picks the branch in each method
 * while target supplies the object that branch casts to and acts on. Camera callbacks store future
 * completers in their owners under those owners' locks and hand acquired images to a completer.
 * The transport branch sends one gzip-compressed JSON POST and turns the reply into a status, an
 * optional redirect URL and a wait time. The component-factory branch wires up Crashlytics: it
 * loads settings, creates markers, installs the crash handler and schedules the end of
 * initialization. Other branches attach analytics breadcrumbs, react to activity results and
 * release latches or pending tasks, and any kind that does not match its target fails with a
 * ClassCastException at the cast.
 */
package androidx.camera.camera2.internal

import analytics.AnalyticsConnector
import analyticsevents.BlockingEventLogger
import analyticsevents.BreadcrumbReceiver
import android.app.Activity
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.ConnectivityManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.core.CaptureProcessorPipeline
import androidx.camera.core.ProcessingImageReader
import androidx.camera.core.impl.DeferrableSurface
import androidx.concurrent.futures.CallbackToFutureAdapter
import breadcrumbs.BreadcrumbHandler
import cct.CctTransportBackend
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.CrashlyticsRegistrar
import com.google.firebase.crashlytics.internal.common.CommonUtils
import com.google.firebase.crashlytics.internal.common.DeliveryMechanism
import com.google.firebase.encoders.EncodingException
import com.yesbank.yespaynext.R
import com.bravevex.History.view.CategoryFilterAdapter
import com.bravevex.LoginFlow.passcode.view.CreateProfileFragment
import com.bravevex.coupon.view.CouponConfirmationFragment
import com.bravevex.profilesettings.view.SecurityPrivacyFragment
import com.bravevex.dorvoZo.view.DorvoZoHistoryFragment
import components.ComponentContainer
import components.ComponentFactory
import concurrent.ListenableFuture
import crashlyticsinit.AnalyticsDeferredProxy
import crashlyticsinit.AnalyticsListener
import crashlyticsinit.CrashlyticsInstance
import crashlyticsinit.FinishInitCallable
import crashlyticsinit.SettingsLoadContinuation
import eventlogger.OriginEventLogger
import eventstore.EventStore
import firebasecore.FirebaseApp
import futures.AsyncFunction
import futures.Futures
import imagecapture.CaptureTracker
import imagereader.ImageReaderProxy
import inject.Deferred
import inject.Provider
import installations.InstallationsApi
import logging.Logging
import metadata.LogFileManager
import metadata.UserMetadata
import model.LogResponse
import nativecomponent.DevelopmentPlatformProvider
import nativecomponent.NativeComponent
import nativecomponent.NativeComponentProxy
import persistence.FileStore
import strategy.DefaultStrategy
import taskqueue.TaskRunner
import trimming.TrimmingStrategy
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

// Shared callback for several call sites: kind selects the behaviour, target holds the captured object.
public class h0_2(public val target: Any?, public val kind: Int): AsyncFunction<Any?, Any?>, t0_2.a_2, CallbackToFutureAdapter.Resolver<Any?>, androidx.camera.core.j0_2.h_2.b_2, EventStore.Function<Any?, Any?>, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, OnCompleteListener<Any?>, ActivityResultCallback<Any?>, ImageReaderProxy.OnImageAvailableListener, ComponentFactory<Any?>{
    /**
     * Stores the completer in the target so the target can finish its close or termination future
     * later, and returns a label that names that future. Kinds 1, 3 and 4 are matched explicitly,
     * and every other kind treats target as a DeferrableSurface.
     */
    public override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when(kind){
            1 -> {
                target as CaptureProcessorPipeline
                // The write to k happens while holding the monitor of target.h, so code that
                // synchronizes on the same object sees the completer and the rest of that state
                // together.
                synchronized(target.h) {
                    target.k = completer
                    return "CaptureProcessorPipeline-close"
                }
            }
            3 -> {
                target as ProcessingImageReader
                synchronized(target.a) {
                    target.k = completer
                    return "ProcessingImageReader-close"
                }
            }
            4 -> {
                target as CaptureTracker.CompleteFutureHolder
                // No lock is taken here, so the completer field is simply assigned.
                target.completer = completer
                return "CaptureCompleteFuture"
            }
            else-> {
                target as DeferrableSurface
                synchronized(target.a) {
                    target.d = completer
                }
                // The label is built outside the lock and includes the surface's toString, so each
                // surface gets its own label, for example "DeferrableSurface-termination("
                // followed by that text and ")".
                return "DeferrableSurface-termination(" + target + ")"
            }
        }

    }
    /**
     * Kind 7 performs one HTTP upload and maps the outcome to an HttpResponse. Every other kind
     * treats info as a Cursor of dropped events and returns null.
     */
    public override fun applyFunction(info: Any?): Any? {
        when(kind){
            7 -> {
                target as CctTransportBackend
                val request = info as CctTransportBackend.HttpRequest
                val url = request.url
                if (Log.isLoggable(Logging.getTag("CctTransportBackend"), 4)) {
                    String.format("Making request to: %s", url)
                }
                val connection = request.url.openConnection() as HttpURLConnection
                // Connecting may take at most 30 seconds, while the read timeout comes from the
                // backend, so each backend instance can tune how long it waits for a reply.
                connection.connectTimeout = 30000
                connection.readTimeout = target.readTimeout
                connection.doOutput = true
                // Automatic redirects are off, so a 301, 302 or 307 reaches the branch at the end,
                // which hands the Location header back instead of following it.
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"
                connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.7"))
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = request.apiKey
                // The API key header is sent only when the request carries a key, and a null key
                // adds no header at all.
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                // Connection failures answer as 500, encoding and other I/O failures as 400.
                try {
                    // The encoder writes into a GZIPOutputStream nested inside the connection
                    // stream, and the inner use block closes first, which writes the gzip trailer
                    // before the connection output is closed.
                    connection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { stream ->
                            target.dataEncoder.encode(request.requestBody, BufferedWriter(OutputStreamWriter(stream)))
                        }
                    }
                } catch (e: ConnectException) {
                    Logging.getTag("CctTransportBackend")
                    return CctTransportBackend.HttpResponse(500, null, 0L)
                } catch (e: UnknownHostException) {
                    Logging.getTag("CctTransportBackend")
                    return CctTransportBackend.HttpResponse(500, null, 0L)
                } catch (e: EncodingException) {
                    Logging.getTag("CctTransportBackend")
                    return CctTransportBackend.HttpResponse(400, null, 0L)
                } catch (e: IOException) {
                    Logging.getTag("CctTransportBackend")
                    return CctTransportBackend.HttpResponse(400, null, 0L)
                }
                // Reading the status here, after the body is fully written and closed, is what
                // sends the request and waits for the reply.
                val responseCode = connection.responseCode
                if (Log.isLoggable(Logging.getTag("CctTransportBackend"), 4)) {
                    String.format("Status Code: %d", responseCode)
                }
                Logging.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
                Logging.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
                // Redirect codes skip this block, and other codes return at once. For example, 404
                // gives HttpResponse(404, null, 0), while 200 parses the body for its wait time.
                if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                    if (responseCode != 200) {
                        return CctTransportBackend.HttpResponse(responseCode, null, 0L)
                    }
                    return connection.inputStream.use { inputStream ->
                        val stream = if ("gzip" == connection.getHeaderField("Content-Encoding")) GZIPInputStream(inputStream) else inputStream
                        stream.use {
                            // Only nextRequestWaitMillis is taken from the JSON body, and it
                            // becomes the third field of the response.
                            val waitMillis = LogResponse.fromJson(BufferedReader(InputStreamReader(it))).nextRequestWaitMillis
                            CctTransportBackend.HttpResponse(responseCode, null, waitMillis)
                        }
                    }
                }
                // For 301, 302 and 307 the Location header becomes the URL in the response, and
                // the wait time is 0.
                val location = connection.getHeaderField("Location")
                return CctTransportBackend.HttpResponse(responseCode, URL(location), 0L)
            }
            else -> {
                target as EventStore
                (info as Cursor).let {
                    // Each row supplies an int in column 0 and a string in column 1. Each is
                    // recorded as dropped with reason MESSAGE_TOO_OLD, and an empty cursor records
                    // nothing.
                    while (it.moveToNext()) {
                        target.recordLogEventDropped(it.getInt(0), LogEventDropped.Reason.MESSAGE_TOO_OLD, it.getString(1))
                    }
                }
                return null
            }
        }

    }
    /**
     * Kind 0 resolves a completer with the next image from the reader. Any other kind passes the
     * reader to target.g while holding target.l.
     */
    public override fun onImageAvailable(reader: ImageReaderProxy) {
        when(kind){
            0 -> {
                target as CallbackToFutureAdapter.Completer<Any?>
                try {
                    val image = reader.acquireImage()
                    if (image != null) {
                        // set returns false when the future is already complete or cancelled, and
                        // in that case the image is closed so the reader does not run out of
                        // buffers.
                        if (!target.set(image)) {
                            image.close()
                        }
                    } else {
                        // When no image is ready, the future fails instead of being left pending.
                        target.setException(IllegalStateException("Unable to acquire image"))
                    }
                } catch (e: IllegalStateException) {
                    // An IllegalStateException thrown by acquireImage also fails the future
                    // instead of escaping to the reader's thread.
                    target.setException(e)
                }
            }
            else -> {
                target as androidx.camera.core.b1_2
                synchronized(target.l) {
                    target.g(reader)
                }
            }
        }

    }
    /**
     * Kind 0 returns the stored target as a fixed component instance. Every other kind assembles
     * Crashlytics from the container and returns a CrashlyticsInstance, or returns null when the
     * app's own package info cannot be read.
     */
    public override fun create(container: ComponentContainer): Any? {
        when(kind){
            0 -> {
                return target
            }
            else -> {
                target as CrashlyticsRegistrar

                val app = container.get(FirebaseApp::class.java)
                // The native component and analytics are fetched as deferred values, so they may
                // arrive after startup, and they are wrapped in proxies that core can hold right
                // away.
                val nativeComponentDeferred = container.getDeferred(NativeComponent::class.java)
                val analyticsDeferred = container.getDeferred(AnalyticsConnector::class.java)
                val installationsApi = container.get(InstallationsApi::class.java)
                // The app is checked before its context is used, so a deleted app fails here
                // first.
                app.checkNotDeleted()
                val context = app.applicationContext
                val packageName = context.getPackageName()
                val fileStore = FileStore(context)
                val dataCollectionArbiter = com.google.firebase.crashlytics.internal.common.b0_2(app)
                val idManager = com.google.firebase.crashlytics.internal.common.f0_2(context, packageName, installationsApi, dataCollectionArbiter)
                val nativeComponent = NativeComponentProxy(nativeComponentDeferred)
                val analyticsProxy = AnalyticsDeferredProxy(analyticsDeferred)
                val executorService = com.google.firebase.crashlytics.internal.common.e0_2.a("Crashlytics Exception Handler")
                val core = com.google.firebase.crashlytics.internal.common.w_2(
                    app,
                    idManager,
                    nativeComponent,
                    dataCollectionArbiter,
                    n0_2(analyticsProxy, 15),
                    i_2(analyticsProxy, 10),
                    fileStore,
                    executorService
                )
                app.checkNotDeleted()
                val googleAppId = app.options.applicationId
                val buildId = CommonUtils.e(context)
                val platformProvider = DevelopmentPlatformProvider(context)
                val versionCode: String
                val myCallingVersion: String
                val appData: com.google.firebase.crashlytics.internal.common.a_2
                // Version data comes from the package manager. A NameNotFoundException makes
                // create return null before any executor or settings work starts.
                try {
                    val packageName2 = context.packageName
                    val installerPackageName = idManager.d()
                    val pInfo = context.packageManager.getPackageInfo(packageName2, 0)
                    versionCode = pInfo.versionCode.toString()
                    val tmp = pInfo.versionName
                    // A missing versionName is replaced by "0.0", so the display version and the
                    // settings request never receive null.
                    myCallingVersion = if (tmp == null) "0.0" else tmp
                    appData = com.google.firebase.crashlytics.internal.common.a_2(
                        googleAppId,
                        buildId,
                        installerPackageName,
                        packageName2,
                        versionCode,
                        myCallingVersion,
                        platformProvider
                    )
                } catch (e: PackageManager.NameNotFoundException) {
                    return null
                }
                val backgroundExecutorService = com.google.firebase.crashlytics.internal.common.e0_2.a("com.google.firebase.crashlytics.startup")
                val requestFactory = kotlin.reflect.p_2()
                val installerPackage = idManager.d()
                val currentTimeProvider = com.google.firebase.crashlytics.internal.common.m_2()
                val settingsJsonParser = com.google.firebase.crashlytics.internal.settings.e_2(currentTimeProvider)
                val cachedSettingsIo = androidx.lifecycle.b0_2(fileStore)
                // Locale.US keeps the formatting of the URL independent of the device locale, and
                // only the app id is substituted into it.
                val url = String.format(
                    Locale.US,
                    "https://firebase-settings.crashlytics.com/spi/v2/platforms/android/gmp/%s/settings",
                    googleAppId
                )
                val settingsSpiCall = androidx.navigation.l_2(url, requestFactory)
                val build = com.google.firebase.crashlytics.internal.common.f0_2.h
                var instanceId: String? = ""
                // Every match of the pattern held in build is removed from the manufacturer,
                // model, incremental build and release strings before they are sent as device
                // fields.
                val customDevice =
                    "${Build.MANUFACTURER.replace(build.toRegex(), "")}/${Build.MODEL.replace(build.toRegex(), "")}"
                val osBuild = Build.VERSION.INCREMENTAL.replace(build.toRegex(), "")
                val osRelease = Build.VERSION.RELEASE.replace(build.toRegex(), "")
                // This value is built from the build id, app id, version name and version code,
                // and a null entry is skipped.
                val values = arrayOf(CommonUtils.e(context), googleAppId, myCallingVersion, versionCode)
                val sortedIds: MutableList<String> =
                    ArrayList()
                // Each id has its dashes removed and is lowercased, the ids are sorted, and they
                // are joined. For example, "AB-12" and "x" become "ab12" and "x" and join to
                // "ab12x" before hashing, so the order the values arrive in does not change the
                // result.
                for (i in 0..3) {
                    val id = values[i]
                    if (id != null) {
                        sortedIds.add(
                            id.replace("-", "")
                                .lowercase(Locale.US)
                        )
                    }
                }
                Collections.sort(sortedIds)
                val sb = StringBuilder()
                for (sortedId in sortedIds) {
                    sb.append(sortedId)
                }
                val concatenatedId = sb.toString()
                // An empty joined string sets instanceId to null. If SHA-1 is unavailable,
                // instanceId keeps its initial value instead of receiving CommonUtils.h of the
                // digest.
                if (concatenatedId.length > 0) {
                    val bytes = concatenatedId.toByteArray()
                    try {
                        val messageDigest = MessageDigest.getInstance("SHA-1")
                        messageDigest.update(bytes)
                        instanceId = CommonUtils.h(
                            messageDigest.digest()
                        )
                    } catch (ex: NoSuchAlgorithmException) {
                        // the instance id stays empty
                    }
                } else {
                    instanceId = null
                }
                // The delivery mechanism id is chosen from the installer package name reported by
                // idManager.
                val mechanism = DeliveryMechanism.determineFrom(installerPackage).id

                val settingsRequest = com.google.firebase.crashlytics.internal.settings.h_2(
                    googleAppId,
                    customDevice,
                    osBuild,
                    osRelease,
                    idManager,
                    instanceId,
                    myCallingVersion,
                    versionCode,
                    mechanism
                )

                val settingsController = com.google.firebase.crashlytics.internal.settings.d_2(
                    context,
                    settingsRequest,
                    currentTimeProvider,
                    settingsJsonParser,
                    cachedSettingsIo,
                    settingsSpiCall,
                    dataCollectionArbiter
                )
                // Settings start loading on the background executor with a
                // SettingsLoadContinuation attached, and create does not wait for them to finish.
                settingsController.b(backgroundExecutorService).continueWith(
                    backgroundExecutorService, SettingsLoadContinuation()
                )
                // A missing resource or context means the build id is required.
                val coreContext = core.a
                // When the bool resource is absent, a string resource of the same name is parsed.
                // For example, "false" gives false, and having neither resource gives true.
                val requireBuildId: Boolean
                if (coreContext != null) {
                    val resources = coreContext.getResources()
                    if (resources != null) {
                        val buildIdResource = CommonUtils.f(
                            coreContext,
                            "com.crashlytics.RequireBuildId",
                            "bool"
                        )
                        if (buildIdResource > 0) {
                            requireBuildId = resources.getBoolean(buildIdResource)
                        } else {
                            val buildIdResourceString = CommonUtils.f(
                                coreContext,
                                "com.crashlytics.RequireBuildId",
                                "string"
                            )
                            requireBuildId = if (buildIdResourceString <= 0) true else java.lang.Boolean.parseBoolean(
                                coreContext.getString(buildIdResourceString)
                            )
                        }
                    } else {
                        requireBuildId = true
                    }
                } else {
                    requireBuildId = true
                }
                // Startup stops with an exception only when a build id is required and appData.b
                // is empty.
                if (requireBuildId && TextUtils.isEmpty(appData.b)) {
                    throw IllegalStateException(
                        """The Crashlytics build ID is missing. This occurs when Crashlytics tooling is absent from your app's build configuration. Please review Crashlytics onboarding instructions and ensure you have a valid Crashlytics account."""
                    )
                }
                com.google.firebase.crashlytics.internal.common.e_2(core.h)
                val sessionId = com.google.firebase.crashlytics.internal.common.e_2.b
                var finishedInit: Boolean
                try {
                    // Both marker files live in core.i and are created before the controller,
                    // which receives the crash marker core.f.
                    core.f = androidx.appcompat.widget.l_2(core.i, "crash_marker")
                    core.e = androidx.appcompat.widget.l_2(core.i, "initialization_marker")
                    val userMetadata = UserMetadata()
                    val logFileManager = LogFileManager(core.i)
                    val trimmingStrategy = TrimmingStrategy(DefaultStrategy())
                    val reportingCoordinator =
                        com.google.firebase.crashlytics.internal.common.h0_2.b(
                            core.a,
                            core.h,
                            core.i,
                            appData,
                            logFileManager,
                            userMetadata,
                            trimmingStrategy,
                            settingsController,
                            core.c
                        )
                    core.g =
                        com.google.firebase.crashlytics.internal.common.p_2(
                            core.a,
                            core.m,
                            core.h,
                            core.b,
                            core.i,
                            core.f,
                            appData,
                            logFileManager,
                            reportingCoordinator,
                            core.n,
                            core.k
                        )
                    val initializationMarker = core.e
                    val markerStore = initializationMarker.b as FileStore
                    val markerName = initializationMarker.a as String
                    // Whether the initialization marker exists is read before core.m.a runs the
                    // x_2 task, and this result alone decides below whether the network wait path
                    // runs.
                    val markerExists = File(markerStore.rootDir, markerName).exists()
                    val asyncResult =
                        core.m.a(com.google.firebase.crashlytics.internal.common.x_2(core))
                    try {
                        val asyncResult2 =
                            com.google.firebase.crashlytics.internal.common.j0_2.a(
                                asyncResult
                            ) as Boolean?
                        java.lang.Boolean.TRUE.equals(
                            asyncResult2
                        )
                    } catch (localException: Exception) {}
                    val controller = core.g
                    // The previous default handler is read before it is replaced and passed into
                    // a0_2, so the new handler has access to it.
                    val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                    controller.d.a(com.google.firebase.crashlytics.internal.common.r_2(controller, sessionId))
                    val crashListener = com.google.firebase.crashlytics.internal.common.j_2(controller)
                    controller.l = com.google.firebase.crashlytics.internal.common.a0_2(
                        crashListener,
                        settingsController,
                        defaultHandler,
                        controller.i
                    )
                    Thread.setDefaultUncaughtExceptionHandler(controller.l)
                    if (markerExists) {
                        val networkContext = core.a
                        val networkAvailable: Boolean
                        // A result of 0 is PERMISSION_GRANTED. Without the permission, the network
                        // is assumed to be available.
                        if (networkContext.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == 0) {
                            val activeNetworkInfo = (networkContext.getSystemService("connectivity") as ConnectivityManager)
                                .activeNetworkInfo
                            networkAvailable = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
                        } else {
                            networkAvailable = true
                        }
                        if (networkAvailable) {
                            // The v_2 task is waited on for at most 4 seconds. Interruption,
                            // failure and timeout are all ignored, and this path always leaves
                            // finishedInit false.
                            val future = core.l.submit(
                                com.google.firebase.crashlytics.internal.common.v_2(core, settingsController)
                            )
                            try {
                                future.get(4L, TimeUnit.SECONDS)
                            } catch (localInterruptedException: InterruptedException) {
                            } catch (localExecutionException: ExecutionException) {
                            } catch (localTimeoutException: TimeoutException) {
                            }
                            finishedInit = false
                        } else {
                            finishedInit = true
                        }
                    } else {
                        finishedInit = true
                    }
                } catch (ex: Exception) {
                    // Any exception during setup drops the controller and leaves finishedInit
                    // false, so the scheduled finish step still runs.
                    core.g = null
                    finishedInit = false
                }
                // The finish step is queued on the startup executor with the flag, and the new
                // instance is returned without waiting for it.
                Tasks.call(backgroundExecutorService, FinishInitCallable(finishedInit, core, settingsController))
                return CrashlyticsInstance()
            }
        }

    }
    /**
     * Registers a listener with analytics under the "clx" origin, or under "crash" when that
     * returns null. If both return null, nothing is installed and the proxy keeps its current
     * receiver and logger.
     */
    public override fun handle(provider: Provider<Any?>) {
        target as AnalyticsDeferredProxy
        val analyticsConnector = provider.get() as AnalyticsConnector
        val originLogger = OriginEventLogger(analyticsConnector)
        val listener = AnalyticsListener()
        val clxHandle = analyticsConnector.registerListener("clx", listener)
        // Falls back to the "crash" origin when "clx" cannot be registered.
        if ((clxHandle ?: analyticsConnector.registerListener("crash", listener)) != null) {
            val breadcrumbReceiver = BreadcrumbReceiver()
            // The blocking logger wraps the origin logger with a millisecond time unit, and that
            // unit applies to whatever wait it performs.
            val blockingLogger = BlockingEventLogger(
                originLogger,
                TimeUnit.MILLISECONDS
            )

            // The listener and the proxy are updated inside one lock on the proxy, so they change
            // together.
            synchronized(target) {
                // Each handler in the list is assigned in turn, so the receiver ends up with the
                // last one, and an empty list leaves the field unchanged.
                val iterator = target.breadcrumbHandlers.iterator()
                while (iterator.hasNext()) {
                    breadcrumbReceiver.breadcrumbHandler = iterator.next() as BreadcrumbHandler
                }
                listener.breadcrumbReceiver = breadcrumbReceiver
                listener.eventLogger = blockingLogger
                target.breadcrumbReceiver = breadcrumbReceiver
                target.eventLogger = blockingLogger
            }
        }
    }
    /**
     * Kind 13 reads the error message and status code extras for both an OK and a cancelled
     * result. Every other kind changes the lock type only on RESULT_OK.
     */
    public override fun onActivityResult(result: Any?) {
        when(kind){
            13 -> {
                target as CreateProfileFragment
                result as ActivityResult
                // -1 is the value of Activity.RESULT_OK.
                if (result.a == -1) {
                    val returnIntent = result.b
                    returnIntent.getStringExtra("error_msg")
                    returnIntent.getStringExtra("status_code")
                } else if (result.a == Activity.RESULT_CANCELED) {
                    val returnIntent = result.b
                    returnIntent.getStringExtra("error_msg")
                    returnIntent.getStringExtra("status_code")
                }
            }
            else -> {
                target as SecurityPrivacyFragment
                result as ActivityResult
                if (result.a == Activity.RESULT_OK) {
                    // The lock type is set before applyLockType runs, so that method acts on
                    // "SCREEN_LOCK".
                    target.selectedLockType = "SCREEN_LOCK"
                    target.applyLockType()
                }
            }
        }

    }
    /**
     * Both branches build an f0_2.e_2 from a timeout and a checker, pass it to the target's f, and
     * return that object's b future.
     */
    public override fun apply(decision: Any?): ListenableFuture<Any?> {
        when(kind){
            0 -> {
                target as f0_2.c_2
                // Only Boolean.TRUE starts the wait. False or null returns a future that is
                // already complete with null.
                return if (java.lang.Boolean.TRUE.equals(decision)) {
                    val waitTimeout = target.f
                    val cameraControl = target.c
                    val checker = k0_2(0)
                    val resultListener = f0_2.e_2(waitTimeout, checker)
                    cameraControl.f(resultListener)
                    resultListener.b
                } else Futures.immediateFuture(null)
            }
            else-> {
                // This branch does not look at decision and always registers the listener.
                target as f0_2.f_2
                val waitTimeout = f0_2.f_2.e
                val cameraControl = target.a
                val checker = e0_2(1)
                val resultListener = f0_2.e_2(waitTimeout, checker)
                cameraControl.f(resultListener)
                return resultListener.b
            }
        }

    }
    /**
     * Kind 12 completes the pending task's source. Every other kind shows a toast, and both ignore
     * whether the task succeeded.
     */
    public override fun onComplete(task: Task<Any?>){
        when(kind){
            12 -> {
                target as TaskRunner.PendingTask
                // trySetResult does not throw when the source is already complete, so a repeated
                // completion is harmless.
                target.taskCompletionSource.trySetResult(null)
            }
            else -> {
                target as CouponConfirmationFragment
                Toast.makeText(target.requireContext(), "Thanks for your feedback!", Toast.LENGTH_SHORT).show()
            }
        }

    }
    /**
     * The latch is counted down whatever the task's outcome, which releases a thread waiting on
     * it, and null is the continuation's result.
     */
    public override fun then(task: Task<Any?>): Any? {
        target as CountDownLatch
        target.countDown()
        return null
    }

}
