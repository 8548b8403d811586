/*
 * Handles SMS Retriever broadcasts: on success it pulls a one-time code out of the message and
 * publishes it through EventPipe as an SmsOtpEvent, while a timeout is only logged.
 */
package com.talroren.doctor.domain.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.raldavo.libeventpipe.EventPipe
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import logging.Logger
import sms.SmsOtpEvent

class SMSBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            if (it.action == SmsRetriever.SMS_RETRIEVED_ACTION) {
                // A retrieval broadcast that carries no extras is dropped without any event or
                // log.
                val extras = it.extras ?: return
                val status = extras.get(SmsRetriever.EXTRA_STATUS) as Status

                // Status codes other than SUCCESS and TIMEOUT match no branch and are ignored.
                when(status.statusCode){
                    CommonStatusCodes.SUCCESS ->{
                        val message = extras.get(SmsRetriever.EXTRA_SMS_MESSAGE).toString()

                        // The code is taken from the digits of the first line of the message
                        val code = message
                                .split("\n")
                                .firstOrNull()
                                ?.filter { it.isDigit() }
                                .orEmpty()

                        // A first line of "Code 12-34" yields "1234"; a first line with no digits
                        // still sends an empty code.
                        EventPipe.send(SmsOtpEvent(code))
                    }
                    CommonStatusCodes.TIMEOUT ->{
                        Logger.AppLogger.error("Can't receive SMS $status")
                    }
                }
            }
        }
    }

}
