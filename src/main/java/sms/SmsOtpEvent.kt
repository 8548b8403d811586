package sms

/**
 * Sent on EventPipe by SMSBroadcastReceiver with the code read from the retrieved SMS.
 */
data class SmsOtpEvent(val otp: String)
