/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications that open
 * MainActivity. onMessageReceived takes the title, body and image URL from the notification part,
 * falling back to data keys, and takes the payload, screen name and template from the data map. It
 * passes them to showNotification, which puts the extras on the launch Intent, waits for the image
 * download, registers the channel and posts the notification.
 */
package com.bravevex.firebase

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.yesbank.yespaynext.R
import com.bravevex.MainActivity
import com.bravevex.utils.Utility
import java.util.Date

class FirebaseMessageReceiver : FirebaseMessagingService() {

    /**
     * Builds a RemoteViews from the notification layout, filled with the given title, message and
     * launcher icon.
     */
    @SuppressLint("RemoteViewLayout")
    private fun getCustomDesign(title: String?, message: String?): RemoteViews {
        val remoteViews = RemoteViews(applicationContext.packageName, R.layout.notification)
        remoteViews.setTextViewText(R.id.title, title)
        remoteViews.setTextViewText(com.jalvibex.library.R.id.message, message)
        remoteViews.setImageViewResource(com.jalvibex.library.R.id.icon, R.mipmap.ic_launcher)
        return remoteViews
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    private fun showNotification(
        title: String?,
        body: String?,
        payload: String?,
        imgUrl: String?,
        screenname: String?,
        template: String?
    ) {

        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP closes activities stacked above an existing MainActivity when the notification
        // is tapped.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("screenName", screenname)
        intent.putExtra("payload", payload)
        intent.putExtra("template", template)
        // Each notification gets its own request code, so its PendingIntent keeps this message's
        // extras.
        val pendingIntent = PendingIntent.getActivity(
            this, Date().time.toInt(), intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Load the notification image synchronously; a failed load leaves no picture
        var bitmap: Bitmap? = null
        // Passing null to bigLargeIcon hides the large icon while the notification is expanded.
        val noLargeIcon: Bitmap? = null
        try {
            if (imgUrl != null)
                // submit().get() blocks until the download ends; onMessageReceived runs off the
                // main thread, so blocking is allowed here.
                bitmap = Glide
                    .with(this)
                    .asBitmap()
                    .load(imgUrl)
                    .submit()
                    .get()
        } catch (e: Exception) {
            e.message
        }

        // The vibration pattern alternates 1000 ms waits and buzzes; setOnlyAlertOnce keeps
        // updates to the same id silent.
        val notificationBuilder =
            NotificationCompat.Builder(this, "notification_channel")
                .setSmallIcon(R.drawable.noti)
                .setContentTitle(title)
                .setStyle(
                    NotificationCompat.BigPictureStyle()
                        .bigPicture(bitmap)
                        .bigLargeIcon(noLargeIcon)
                )
                .setLargeIcon(bitmap)
                .setContentText(body)
                .setAutoCancel(true)
                .setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Recreating a channel with an existing id changes nothing, so only the first call
        // registers it; the id must match the builder's.
        val channel = NotificationChannel(
            "notification_channel",
            "web_app",
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationManager.createNotificationChannel(channel)
        // The id is epoch milliseconds truncated to Int and may be negative; two posts in the same
        // millisecond share an id, so the second replaces the first.
        notificationManager.notify(Date().time.toInt(), notificationBuilder.build())
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val notification = remoteMessage.notification
        val data = remoteMessage.data

        data.toString()

        // Notification fields take precedence over the data payload
        val title = notification?.title ?: data["title"]
        val body = notification?.body ?: data["body"]
        val payload: String? = data["payload"]
        val screenName = data["screenName"]
        // The template is read from the data key spelled "templete".
        val template = data["templete"]
        // A notification image URL wins over the imgUrl data key; with neither, the notification
        // has no picture.
        val imgUrl = notification?.imageUrl?.toString() ?: data["imgUrl"]
        showNotification(title, body, payload, imgUrl, screenName, template)
    }

    companion object {
        /**
         * Returns the string stored under the fcm_token preference key, read through Utility.
         */
        fun getToken(context: Context): String {
            return Utility.getPrefString(context, "fcm_token")
        }
    }

}
