/*
 * Builds and holds the app's Retrofit service clients, each on its own OkHttp client, all sharing
 * one persisted cookie jar. The office, game and CRM services are built when these top-level
 * properties are initialized. The lateinit services stay unset until initApis runs refreshApis,
 * which rebuilds them from ServerConfig base URLs, and refreshApis runs again whenever EnvVariable
 * reports a change. updateOfficeApi and updateGameApi switch those two services to a new base URL
 * and store it in NetConfig.
 */
package com.lanmetro.gclub.network.retrofit

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import com.lanmetro.gclub.AppApplication
import com.lanmetro.gclub.config.NetConfig
import com.lanmetro.gclub.config.ServerConfig
import com.lanmetro.gclub.network.retrofit.apis.AuthApi
import com.lanmetro.gclub.network.retrofit.apis.CheckInApi
import com.lanmetro.gclub.network.retrofit.apis.CmsApi
import com.lanmetro.gclub.network.retrofit.apis.CommunityApi
import com.lanmetro.gclub.network.retrofit.apis.CrmApi
import com.lanmetro.gclub.network.retrofit.apis.FeedCheckApi
import com.lanmetro.gclub.network.retrofit.apis.GameApi
import com.lanmetro.gclub.network.retrofit.apis.MogeApi
import com.lanmetro.gclub.network.retrofit.apis.OfficeApi
import com.lanmetro.gclub.network.retrofit.apis.OtherApi
import com.lanmetro.gclub.network.retrofit.apis.PayApi
import com.lanmetro.gclub.network.retrofit.apis.PayCodeApi
import com.lanmetro.gclub.network.retrofit.apis.PopApi
import com.lanmetro.gclub.network.retrofit.apis.SsoApi
import com.lanmetro.gclub.network.retrofit.interceptor.ApiAuthInterceptor
import com.lanmetro.gclub.network.retrofit.interceptor.ApiCMSInterceptor
import com.lanmetro.gclub.network.retrofit.interceptor.ApiCheckInInterceptor
import com.lanmetro.gclub.network.retrofit.interceptor.ApiCrmInterceptor
import com.lanmetro.gclub.network.retrofit.interceptor.ApiGameInterceptor
import com.lanmetro.gclub.network.retrofit.interceptor.ApiMogeInterceptor
import com.lanmetro.gclub.network.retrofit.interceptor.ApiOfficeInterceptor
import com.lanmetro.gclub.network.retrofit.interceptor.ApiPayCodeInterceptor
import com.lanmetro.gclub.network.retrofit.interceptor.ApiPopInterceptor
import com.lanmetro.gclub.network.retrofit.interceptor.ApiSsoInterceptor
import com.lanmetro.gclub.network.retrofit.interceptor.LoggerInterceptor
import com.lanmetro.gclub.network.retrofit.interceptor.UniversalInterceptor
import com.norbevex.envvariable.EnvVariable
import com.norbevex.envvariable.model.Variable
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

val mediaTypeJson = MediaType.parse("application/json")!!
/**
 * ServerConfig registered with EnvVariable, read both when switchable services are built and by
 * cmsImageAddress.
 */
val serverConfig: ServerConfig = EnvVariable.register(AppApplication.instance, ServerConfig::class.java)

/**
 * A single jar for every client, so cookies stored from one service's responses are offered to the
 * others wherever cookie domain rules match, and survive restarts through SharedPreferences.
 */
private val sharedCookieJar = PersistentCookieJar(SetCookieCache(), SharedPrefsCookiePersistor(AppApplication.instance))

/**
 * The initial office client has no service interceptor, while updateOfficeApi rebuilds it with
 * ApiOfficeInterceptor.
 */
var officeApi: OfficeApi = retrofitBuilder(arrayOf())
    .baseUrl(NetConfig.officeUrl)
    .build()
    .create(OfficeApi::class.java)
    private set

/**
 * Like officeApi, the initial game client has no service interceptor until updateGameApi rebuilds
 * it.
 */
var gameApi: GameApi = retrofitBuilder(arrayOf())
    .baseUrl(NetConfig.gameDefaultUrl)
    .build()
    .create(GameApi::class.java)
    private set

/**
 * CRM commands; the CRM address is fixed, not switched through ServerConfig.
 */
val crmApi: CrmApi = retrofitBuilder(arrayOf(ApiCrmInterceptor))
    .baseUrl(NetConfig.CRM_BASE_URL)
    .build()
    .create(CrmApi::class.java)

/**
 * Each lateinit service below throws UninitializedPropertyAccessException if it is read before
 * initApis has run refreshApis.
 */
lateinit var otherApi: OtherApi
    private set

lateinit var mogeApi: MogeApi
    private set

lateinit var popApi: PopApi
    private set

lateinit var authApi: AuthApi
    private set

lateinit var payApi: PayApi
    private set

lateinit var ssoApi: SsoApi
    private set

lateinit var feedCheckApi: FeedCheckApi
    private set

lateinit var communityApi: CommunityApi
    private set

lateinit var payCodeApi: PayCodeApi
    private set

lateinit var checkInApi: CheckInApi
    private set

/**
 * Unlike the other services, this one has a public setter.
 */
lateinit var cmsApi: CmsApi

/**
 * Every call creates a separate OkHttpClient through buildOkHttpClient, so each service keeps its
 * own interceptor chain.
 */
fun retrofitBuilder(interceptors: Array<out Interceptor>): Retrofit.Builder =
    Retrofit.Builder()
        .client(buildOkHttpClient(interceptors))
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())

private inline fun <reified T> apiBuilder(baseUrl: String, vararg interceptors: Interceptor): T =
    retrofitBuilder(interceptors)
        .baseUrl(baseUrl)
        .build()
        .create(T::class.java)

/**
 * The URL variable's value is read once, at build time, so a later change reaches the service only
 * when refreshApis rebuilds it.
 */
private inline fun <reified T> apiBuilder(
    urlVariable: (ServerConfig) -> Variable<String>,
    vararg interceptors: Interceptor
): T =
    retrofitBuilder(interceptors)
        .baseUrl(urlVariable(serverConfig).value)
        .build()
        .create(T::class.java)

fun initApis() {
    // The listener is registered before the first build, so each later environment change replaces
    // every switchable service.
    EnvVariable.onChange {
        refreshApis()
    }
    refreshApis()
}

fun refreshApis() {
    // otherApi and mogeApi share the Python server address; mogeApi and payApi both use
    // ApiMogeInterceptor.
    otherApi = apiBuilder(ServerConfig::pythonServer)
    mogeApi = apiBuilder(ServerConfig::pythonServer, ApiMogeInterceptor)
    popApi = apiBuilder(ServerConfig::popServer, ApiPopInterceptor)
    authApi = apiBuilder(ServerConfig::authServer, ApiAuthInterceptor)
    payApi = apiBuilder(ServerConfig::payServer, ApiMogeInterceptor)
    ssoApi = apiBuilder(ServerConfig::ssoServer, ApiSsoInterceptor)
    feedCheckApi = apiBuilder(ServerConfig::feedCheckServer)
    // feedCheckApi已用，取相同后端地址用于community
    communityApi = apiBuilder(ServerConfig::feedCheckServer)
    payCodeApi = apiBuilder(ServerConfig::payCodeServer, ApiPayCodeInterceptor)
    checkInApi = apiBuilder(ServerConfig::checkInServer, ApiCheckInInterceptor)
    cmsApi = apiBuilder(ServerConfig::cmsServer, ApiCMSInterceptor)
}

fun updateOfficeApi(baseUrl: String) {
    // NetConfig is updated first, so it holds the new address even if building the client throws,
    // for example when Retrofit rejects a base URL whose path does not end in "/".
    NetConfig.officeUrl = baseUrl
    officeApi = apiBuilder(baseUrl, ApiOfficeInterceptor)
}

fun updateGameApi(baseUrl: String) {
    NetConfig.gameDefaultUrl = baseUrl
    gameApi = apiBuilder(baseUrl, ApiGameInterceptor)
}

fun String.cmsImageAddress(): String = if (startsWith("http")) {
    this
} else {
    serverConfig.cmsServer.value + this
}

private fun buildOkHttpClient(interceptors: Array<out Interceptor>): OkHttpClient {
    // All clients share one in-memory cookie cache, with cookies persisted through the
    // application context.
    val cookieJar = sharedCookieJar

    // All three timeouts are 10 seconds; UniversalInterceptor is added first, so it runs before
    // any service interceptor.
    val builder = OkHttpClient.Builder()
        .cookieJar(cookieJar)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .connectTimeout(10, TimeUnit.SECONDS)
        .addInterceptor(UniversalInterceptor)

    // Service interceptors run in array order, after UniversalInterceptor and before
    // LoggerInterceptor.
    interceptors.forEach { builder.addInterceptor(it) }

    // Stetho is a network interceptor, so it sees requests as sent on the wire, after all the
    // application interceptors above.
    return builder
        .addNetworkInterceptor(StethoInterceptor())
        .addInterceptor(LoggerInterceptor) // 日志
        .build()
}
