package com.talroren.networking.domain.model.exception

/**
 * The server refused the entered OTP code (HTTP 400 on accept_otp).
 */
class NoCorrectOtpException : Exception("Not correct otp code")
