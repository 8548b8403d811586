// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which no registry here
// serves: the base Service that receives push messages and new registration tokens.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
