package com.lanmetro.gclub.network.retrofit

import com.lanmetro.gclub.network.retrofit.apis.CheckInApi
import com.lanmetro.gclub.network.retrofit.apis.CmsApi
import com.lanmetro.gclub.network.retrofit.apis.FeedCheckApi
import com.lanmetro.gclub.network.retrofit.apis.MogeApi
import com.lanmetro.gclub.network.retrofit.apis.OfficeApi
import com.lanmetro.gclub.network.retrofit.apis.SsoApi

/*
 * Kotlin callers that reach the APIs through their getter names. Each returns the property of the
 * same name in Api.kt.
 */

fun getMogeApi(): MogeApi = mogeApi

fun getSsoApi(): SsoApi = ssoApi

fun getOfficeApi(): OfficeApi = officeApi

fun getCmsApi(): CmsApi = cmsApi

fun getCheckInApi(): CheckInApi = checkInApi

fun getFeedCheckApi(): FeedCheckApi = feedCheckApi
