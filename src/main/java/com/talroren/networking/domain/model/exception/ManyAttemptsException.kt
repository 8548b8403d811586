package com.talroren.networking.domain.model.exception

/**
 * Too many wrong OTP codes for this verify token (HTTP 405 on accept_otp).
 */
class ManyAttemptsException : Exception("Too many otp attempts")
