package com.talroren.networking.domain.api

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

/**
 * Keeps the cookies the server sets, per host, for this process only; expired ones are not sent.
 */
class CookieJarHandler : CookieJar {

    private val cookies = mutableMapOf<String, MutableMap<String, Cookie>>()

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val hostCookies = this.cookies.getOrPut(url.host) { mutableMapOf() }
        cookies.forEach { hostCookies[it.name] = it }
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        return cookies[url.host].orEmpty().values.filter { it.expiresAt > now && it.matches(url) }
    }
}
