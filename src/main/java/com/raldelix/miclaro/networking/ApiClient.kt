/*
 * Sends HTTP requests to the app's backend through OkHttp and turns each reply into an ApiResponse
 * that holds a status code, a body and parsed error details. performHttpRequest2 is the shared
 * entry point. Before sending, it may refresh the stored tokens through getNewTokens and
 * refreshUserSession2. It then builds an OkHttp Call with buildCall and reads a successful body as
 * a string or a byte stream, depending on the request's Accept type. performHttpRequest2,
 * getNewTokens and refreshUserSession2 catch exceptions and record codes and MessageError objects
 * in the ApiResponse, and token state is shared through Tokens and UserData stored for the
 * context.
 */
package com.raldelix.miclaro.networking

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.raldelix.miclaro.R
import com.raldelix.miclaro.entities.gson.response.MessageError
import com.raldelix.miclaro.entities.gson.response.SvaMessageResponse
import com.raldelix.miclaro.entities.gson.response.SvaResponse
import com.raldelix.miclaro.entities.users.Tokens
import com.raldelix.miclaro.entities.users.UserData
import com.raldelix.miclaro.utilities.AppUtils
import com.raldelix.miclaro.utilities.DateUtils
import com.raldelix.miclaro.utilities.StringUtils
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Call
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

abstract class ApiClient {

    companion object {
        private const val className = "Client"

        /**
         * Connect and read timeouts for ordinary requests; buildCall chooses them whenever
         * ApiRequest.isLogin is false.
         */
        private const val TIMEOUT_CONNECT = 40000
        private const val TIMEOUT_SOCKET = 40000

        /**
         * Shorter limits for login-style requests, which buildCall chooses when isLogin is set;
         * refreshUserSession2 always sets it.
         */
        private const val LOGIN_TIMEOUT_CONNECT = 20 * 1000
        // in millisecond
        private const val LOGIN_TIMEOUT_SOCKET = 35 * 1000
        // in millisecond

        const val BEARD_ = "Bearer "
        /**
         * Method names go straight to OkHttp's Request.Builder.method; buildCall compares against
         * GET, POST, PUT and DELETE to decide on a body and a Content-Type.
         */
        const val GET = "GET"
        const val PUT = "PUT"
        const val POST = "POST"
        const val DELETE = "DELETE"
        const val UPDATE = "UPDATE"

        /**
         * Values of the access-type header, chosen by whether the stored customer is a lite user.
         */
        private const val FULL = "full"
        private const val LITE = "lite"

        /**
         * performHttpRequest2 compares ApiRequest.connectionAccept to these by exact string match
         * when reading a successful body; any other Accept value leaves responseContent null.
         */
        const val APPLICATION_PDF = "application/pdf; charset=utf-8"
        internal const val APPLICATION_JSON = "application/json; charset=utf-8"

        private const val CERTIFICATE_TYPE = "X.509"
        const val AUTHORIZATION = "Authorization"
        private const val APP = "app"

        private const val CONTENT_TYPE = "Content-Type"
        private const val ACCEPT = "Accept"

        private const val APPLICATION_URLENCODED = "application/x-www-form-urlencoded"

        internal const val HEADER_APP_UUID = "android-uuid"
        internal const val HEADER_INSTANCE_ID = "instance-id"
        const val HEADER_AUTOLOGIN = "autologin"
        internal const val DEVICE_BRAND = "device_brand"

        /**
         * Same as [performHttpRequest2]; the name many callers use.
         */
        @JvmStatic
        fun performHttpRequest(request: ApiRequest): ApiResponse = performHttpRequest2(request)

        /**
         * Same as [performHttpRequest2]; the name the task runnables use.
         */
        @JvmStatic
        fun execute(request: ApiRequest): ApiResponse = performHttpRequest2(request)

        /**
         * Performs an API method call from a JSON API Request
         */
        @JvmStatic
        fun performHttpRequest2(request: ApiRequest): ApiResponse {
            val logPrefix = AppUtils.buildLogPrefix(ApiClient::class.java, "performHttpRequest()", "Information")

            // This one object is filled in place by every branch below, including the exception
            // handler, so callers receive a result object instead of a thrown Exception.
            val apiResponse = ApiResponse()

            try {
                // A refresh is tried only when the stored tokens are near expiry and the request
                // still allows a retry. On a 200 the new tokens are saved and their access token
                // replaces the request's token. On any other code the request is resent with its
                // old token. Both branches call disableRetry before the recursive call. If
                // Tokens.save returns null, control falls through and the request is sent
                // unchanged.
                if (shouldRefreshTokens(request.context) && request.isRetryRequest) {
                    val newTokensResponse = getNewTokens(request.context)
                    if (newTokensResponse.responseCode == HttpURLConnection.HTTP_OK) {
                        val newTokens = Tokens.save(request.context, newTokensResponse.responseContent as String?)
                        if (newTokens != null) {
                            request.accessToken = newTokens.accessToken
                            request.disableRetry()
                            return performHttpRequest2(request)
                        }
                    } else {
                        request.disableRetry()
                        return performHttpRequest2(request)
                    }
                }

                request.logRequestInfo()

                // The Call carries its own client, so its timeouts and TLS setup come from this
                // request alone.
                val call = buildCall(request)

                // use closes the response when the block ends, so the body must be consumed inside
                // it.
                call.execute().use { response ->
                    apiResponse.responseCode = response.code
                    AppUtils.log(Log.INFO, "$logPrefix - responseCode", apiResponse.responseCode.toString())

                    val responseBody = response.body
                    // A null body leaves responseContent and messageError unset, and the caller
                    // sees only the status code.
                    if (responseBody != null) {
                        if (response.isSuccessful) {
                            if (request.connectionAccept == APPLICATION_JSON) {
                                // string() reads the whole body into memory and can be called only
                                // once per response.
                                apiResponse.responseContent = responseBody.string()
                                AppUtils.log(Log.INFO, "$logPrefix - Result", apiResponse.responseContent as String?)
                            } else if (request.connectionAccept == APPLICATION_PDF) {
                                // The PDF is copied into memory in 4096-byte chunks so it stays
                                // readable after use closes the response; a 10,000-byte body takes
                                // reads of 4096, 4096 and 1808 bytes.
                                val inputStream = responseBody.byteStream()
                                var byteArrayInputStream: ByteArrayInputStream? = null
                                try {
                                    val byteArrayOutputStream = ByteArrayOutputStream()
                                    val buffer = ByteArray(4096)
                                    var read: Int
                                    while (inputStream.read(buffer).also { read = it } > 0) {
                                        byteArrayOutputStream.write(buffer, 0, read)
                                    }
                                    byteArrayOutputStream.close()
                                    byteArrayInputStream = ByteArrayInputStream(byteArrayOutputStream.toByteArray())
                                } catch (e: Exception) {
                                    // If copying fails, the error is recorded and
                                    // byteArrayInputStream stays null, so responseContent is set
                                    // to null below.
                                    handleException(e, apiResponse, logPrefix)
                                }
                                apiResponse.responseContent = byteArrayInputStream
                            }
                        } else {
                            // A non-2xx reply with a body is parsed into messageError and, when
                            // one is present, the SVA structure.
                            parseErrorResponse(response, logPrefix, apiResponse)
                        }
                    }
                }

                return apiResponse
            } catch (ex: Exception) {
                // Any exception from the token refresh, from building the call or from network I/O
                // becomes an error code and a message on the same response object.
                handleException(ex, apiResponse, logPrefix)
                return apiResponse
            }
        }

        /**
         * Request a new set of user tokens
         */
        @JvmStatic
        fun getNewTokens(context: Context): ApiResponse {
            // Builds a refresh_token grant from the stored refresh token and posts it to the auth
            // URL; on a 200, performHttpRequest2 passes the raw body to Tokens.save.
            return try {
                AppUtils.log(Log.INFO, "Client.getNewTokens()", "Tokens have expired...refreshing...")

                // Missing stored tokens become an exception, so they follow the same error path as
                // a failed call.
                val tokens = Tokens.get(context) ?: throw Exception("Received null tokens.")

                // Both token values are logged only as a redacted placeholder, while type and
                // expiry are logged in clear.
                AppUtils.log(Log.INFO, "Client.getNewTokens() - tokens.getAccessToken()", "[redacted]")
                AppUtils.log(Log.INFO, "Client.getNewTokens() - tokens.getRefreshToken()", "[redacted]")
                AppUtils.log(Log.INFO, "Client.getNewTokens() - tokens.getTokenType()", tokens.tokenType)
                AppUtils.log(Log.INFO, "Client.getNewTokens() - tokens.getExpiresIn()", tokens.expiresIn.toString())

                // refreshUserSession2 marks the request as a login request, so buildCall labels
                // this body application/x-www-form-urlencoded.
                val jsonArray = ArrayList<NameValuePair>(2)
                jsonArray.add(NameValuePair("grant_type", "refresh_token"))
                jsonArray.add(NameValuePair("refresh_token", tokens.refreshToken))

                refreshUserSession2(context, ApiEndpoints.getAuthUrl(), jsonArray)
            } catch (ex: Exception) {
                AppUtils.log(Log.INFO, "Client.getNewTokens() - ex.getMessage()", ex.message)
                val messageError = MessageError()
                messageError.errorMessage = ex.message
                val apiResponse = ApiResponse()
                // 303 serves as the generic failure code here; because it is not HTTP_OK,
                // performHttpRequest2 resends the original request without new tokens.
                apiResponse.responseCode = HttpURLConnection.HTTP_SEE_OTHER
                apiResponse.messageError = messageError

                apiResponse
            }
        }

        /**
         * Handles the exception of the HTTP request
         * @param ex the exception
         * @param apiResponse the object in which to place the error information
         * @param logPrefix the prefix used when logging the exception
         */
        @JvmStatic
        fun handleException(ex: Exception, apiResponse: ApiResponse, logPrefix: String) {
            // The exact exception message selects the code. A software connection abort gets
            // RequestKeys.CONNECTION_ABORT_CODE and keeps that text, and anything else gets 303
            // with a generic Spanish message for the user.
            val message = if (ex.message == "Software caused connection abort") {
                apiResponse.responseCode = RequestKeys.CONNECTION_ABORT_CODE
                "Software caused connection abort"
            } else {
                apiResponse.responseCode = HttpURLConnection.HTTP_SEE_OTHER
                "Ha ocurrido un error inesperado."
            }

            // The original exception text is only logged; the MessageError carries the chosen text
            // in both message and errorMessage, with code -1.
            AppUtils.log(Log.ERROR, "$logPrefix - Exception", ex.message)
            val messageError = MessageError().apply {
                this.message = message
                this.errorMessage = message
                this.code = "-1"
            }

            apiResponse.messageError = messageError
        }

        /**
         * Posts the refresh parameters as a login-style request and returns the raw reply. On a
         * 200 the body string becomes the content. Otherwise the body is parsed as a MessageError,
         * falling back to one that holds the raw text. The current access token is passed too, so
         * an Authorization header is added when it is not empty.
         */
        @JvmStatic
        fun refreshUserSession2(context: Context, endpoint: String, queryParams: ArrayList<NameValuePair>): ApiResponse {
            val logPrefix = AppUtils.buildLogPrefix(ApiClient::class.java, "refreshUserSession()", "Information")
            val apiResponse = ApiResponse()
            // Starts as an empty MessageError, so even a successful call returns a non-null
            // messageError.
            var messageError = MessageError()
            // Declared outside try so that finally can close the response whichever path ran.
            var execute: Response? = null
            try {
                val apiRequest = ApiRequest(
                    context = context,
                    accessToken = Tokens.getAccessToken(context),
                    url = endpoint,
                    httpMethod = POST,
                    headers = null,
                    queryParams = queryParams,
                    jsonContent = null,
                    isLogin = true
                )
                apiRequest.logRequestInfo()
                val buildCall = buildCall(apiRequest)
                execute = buildCall.execute()
                apiResponse.responseCode = execute.code
                AppUtils.log(Log.INFO, "$logPrefix - statusCode", apiResponse.responseCode.toString())
                val responseBody = execute.body
                if (responseBody != null) {
                    // Only exactly 200 counts as success here, unlike the isSuccessful check in
                    // performHttpRequest2, which accepts any 2xx code.
                    if (apiResponse.responseCode == HttpURLConnection.HTTP_OK) {
                        // If HTTP_OK, means we get the request access token
                        apiResponse.responseContent = responseBody.string()
                    } else {
                        // The body can only be read once
                        val bodyString = responseBody.string()
                        // Gson returns null for an empty body, and then the raw text is kept as
                        // errorMessage; malformed JSON throws and is handled by the catch.
                        messageError = Gson().fromJson(bodyString, MessageError::class.java) ?: MessageError().apply {
                            errorMessage = bodyString
                        }

                        // Prefers the string code; when it is empty, the numeric statusCode is
                        // logged instead.
                        val code = if (TextUtils.isEmpty(messageError.code)) messageError.statusCode.toString() else messageError.code
                        AppUtils.log(Log.INFO, "$logPrefix - Error", AppUtils.formatError(code, messageError.message))
                    }
                }

                AppUtils.log(Log.INFO, "$logPrefix - result", if (apiResponse.responseContent != null) "[redacted]" else null)
            } catch (ex: Exception) {
                AppUtils.log(Log.ERROR, "$logPrefix - ex.getMessage()", ex.message)
                // On an exception the code becomes 303, and messageError keeps whatever was built
                // before the failure.
                apiResponse.responseCode = HttpURLConnection.HTTP_SEE_OTHER
            } finally {
                // Closing in finally releases the connection even when reading the body or parsing
                // the error failed.
                execute?.close()
            }
            apiResponse.messageError = messageError
            return apiResponse
        }


        /**
         * Decides whether stored tokens should be refreshed before a request. Only tokens with a
         * non-empty refresh token and an expiry date qualify, and lite users never refresh.
         */
        @JvmStatic
        fun shouldRefreshTokens(context: Context): Boolean {
            val tokens = Tokens.get(context)

            var shouldRefreshTokens = false
            if (tokens != null && !TextUtils.isEmpty(tokens.refreshToken) && tokens.expiredDate != null
                && !UserData.isLiteUser(context)
            ) {

                // Throttle: tokens refreshed less than 60 seconds ago are left alone, so a
                // refreshTime 45 s in the past returns false while one 90 s in the past goes on to
                // the expiry check. A refreshTime that fails to parse is logged and ignored.
                if (tokens.refreshTime != null) {
                    try {
                        val refreshTimeInSeconds = DateUtils.parseIsoDateTime(tokens.refreshTime).millis / 1000
                        val currentTimeInSeconds = System.currentTimeMillis() / 1000

                        if (currentTimeInSeconds - refreshTimeInSeconds < 60) {
                            return false
                        }
                    } catch (e: Exception) {
                        android.util.Log.e("TOKEN_REFRESH", "Error parsing refresh time", e)
                    }
                }

                // Refreshes early by a margin of getElapseTime days. With now = 1,000,000 s and 2
                // days, the horizon is 1,000,000 + 172,800 = 1,172,800 s, so a token expiring at
                // 1,100,000 s is refreshed and one expiring at 1,200,000 s is not.
                val currentTimeInSeconds = ((System.currentTimeMillis()) / 1000)
                val expiredDateInSeconds = tokens.expiredDateAsDateTime.millis / 1000
                val numberOfDays = Tokens.getElapseTime(context)
                val refreshTime = currentTimeInSeconds + numberOfDays * 86400L

                if (refreshTime > expiredDateInSeconds) {
                    shouldRefreshTokens = true
                }
            }
            return shouldRefreshTokens
        }

        /**
         * Reads an error body once and interprets the same string three ways: as a MessageError,
         * as an SvaMessageResponse wrapper and, if the wrapper holds no inner response, as a bare
         * SvaResponse.
         */
        @JvmStatic
        fun parseErrorResponse(response: Response, logPrefix: String, apiResponse: ApiResponse) {
            try {
                // The string is reused for every parse because an OkHttp body can be read only
                // once.
                val bodyString = response.body?.string()
                var messageError = Gson().fromJson(bodyString, MessageError::class.java)
                val svaMessageResponse = Gson().fromJson(bodyString, SvaMessageResponse::class.java)

                // Falls back to reading the body as a top-level SvaResponse when it is not nested
                // inside the wrapper.
                if (svaMessageResponse.svaResponse == null) {
                    val svaResponse = Gson().fromJson(bodyString, SvaResponse::class.java)
                    if (svaResponse != null) {
                        svaMessageResponse.svaResponse = svaResponse
                    }
                }

                // The SVA code and message are only logged here; they reach the caller through
                // svaMessageResponse below.
                if (svaMessageResponse.svaResponse != null) {
                    val svaErrorCode = svaMessageResponse.svaResponse.svaResponseCode.toString()
                    val svaErrorMessage = svaMessageResponse.svaResponse.svaResponseMessage

                    AppUtils.log(Log.INFO, "$logPrefix SVA - Error", AppUtils.formatError(svaErrorCode, svaErrorMessage))
                }

                // When the parsed MessageError has no message, it is replaced by one whose message
                // is the raw body, so the caller still gets some text.
                if (messageError.message != null) {
                    val code = if (TextUtils.isEmpty(messageError.code)) messageError.statusCode.toString() else messageError.code
                    AppUtils.log(Log.INFO, "$logPrefix - Error", AppUtils.formatError(code, messageError.message))
                } else {
                    messageError = MessageError()
                    messageError.message = bodyString
                }

                apiResponse.messageError = messageError

                // svaMessageResponse is set only when an SVA payload was found; otherwise any
                // earlier value on apiResponse is left as it was.
                if (svaMessageResponse.svaResponse != null) {
                    apiResponse.svaMessageResponse = svaMessageResponse
                }
            } catch (ex: Exception) {
                // If parsing fails before messageError is assigned, messageError stays unset and
                // only this log line, with the response's status line, remains.
                AppUtils.log(Log.INFO, "$logPrefix - Error parsing bad response", ex.message + " \n HTTP bad response error message: " + response.toString())
            }
        }

        /***
         * Initialize a new HttpConnection with the given properties.
         */
        @JvmStatic
        fun buildCall(request: ApiRequest): Call {
            // Timeouts and content type both depend on the request kind chosen below.
            var timeoutConnection: Int
            var timeoutSocket: Int

            val builder = Request.Builder()
            builder.url(request.url)

            var contentType: String

            // Login requests are sent form-encoded with the shorter timeouts and get no Accept
            // header; all other requests use JSON and the longer timeouts.
            if (request.isLogin) {
                contentType = APPLICATION_URLENCODED
                builder.addHeader(CONTENT_TYPE, APPLICATION_URLENCODED)

                // timeouts in milliseconds
                timeoutConnection = LOGIN_TIMEOUT_CONNECT
                timeoutSocket = LOGIN_TIMEOUT_SOCKET
            } else {

                contentType = APPLICATION_JSON

                // Content-Type is added only for methods that may carry a body, so GET and the
                // other method names get none.
                if (request.httpMethod == POST || request.httpMethod == PUT || request.httpMethod == DELETE) {
                    builder.addHeader(CONTENT_TYPE, contentType)
                }

                // The Accept value is also what performHttpRequest2 later uses to decide how to
                // read the body.
                builder.addHeader(ACCEPT, request.connectionAccept)

                // timeouts in milliseconds
                timeoutConnection = TIMEOUT_CONNECT
                timeoutSocket = TIMEOUT_SOCKET
            }

            // Set authorization header
            if (!StringUtils.isEmpty(request.accessToken)) {
                // BEARD_ already ends in a space, so the header reads as the scheme, a space and
                // then the token.
                builder.addHeader(AUTHORIZATION, BEARD_ + request.accessToken)
            }

            // Set additional headers
            val userData = UserData.getInstance(request.context)
            val osVersion = Build.VERSION.SDK_INT.toString()
            val appVersion = AppUtils.getAppVersion(request.context)
            // The access-type header is lite or full, based on the stored customer.
            val userType = if (userData.customer.isLiteUser()) LITE else FULL

            // Brand and model are joined with a space, and a null part becomes an empty string;
            // for example, brand X and model Y give "X Y".
            val manufacturer = if (Build.BRAND != null) Build.BRAND else ""
            val deviceTypeName = "$manufacturer ${Build.MODEL ?: ""}"

            val headerLogPrefix = AppUtils.buildLogPrefix(ApiClient::class.java, "initializeHttpConnection()", "- header - ")

            builder.addHeader("os", "Android")
            builder.addHeader("osv", osVersion)
            builder.addHeader("source", "app")
            builder.addHeader("version", appVersion)
            builder.addHeader("market", "REGULAR")
            builder.addHeader("access-type", userType)
            builder.addHeader("device_brand", deviceTypeName)

            // Caller-supplied headers are added after the fixed ones. addHeader appends instead of
            // replacing, so a repeated name is sent twice.
            val additionalHeaders = request.headers
            if (additionalHeaders != null && additionalHeaders.size > 0) {
                for (additionalHeader in additionalHeaders) {
                    builder.addHeader(additionalHeader.name, additionalHeader.value)
                    AppUtils.log(Log.INFO, headerLogPrefix, additionalHeader.name + ": " + additionalHeader.value)
                }
            }

            AppUtils.log(Log.INFO, headerLogPrefix, "os: Android")
            AppUtils.log(Log.INFO, headerLogPrefix, "osv: $osVersion")
            AppUtils.log(Log.INFO, headerLogPrefix, "source: app")
            AppUtils.log(Log.INFO, headerLogPrefix, "version: $appVersion")
            AppUtils.log(Log.INFO, headerLogPrefix, "market: REGULAR")
            AppUtils.log(Log.INFO, headerLogPrefix, "access-type: $userType")
            AppUtils.log(Log.INFO, headerLogPrefix, "device_brand: $deviceTypeName")

            // Attach body to every request that is not a GET
            var requestBody: RequestBody? = null
            // Only non-GET requests get a body, and jsonContent wins over queryParams; with
            // neither one, the body stays null.
            if (request.httpMethod != GET) {
                val jsonContent = request.jsonContent

                if (!jsonContent.isNullOrEmpty()) {
                    requestBody = RequestBody.create(contentType.toMediaTypeOrNull(), jsonContent)
                } else {
                    val queryParams = request.queryParams
                    if (!queryParams.isNullOrEmpty()) {
                        requestBody = RequestBody.create(contentType.toMediaTypeOrNull(), queryParams)
                    }
                }
            }
            // The method string is passed through unchanged, so OkHttp applies its own rules on
            // which methods need a body.
            builder.method(request.httpMethod, requestBody)

            // A new OkHttpClient is built for every call, so the settings here apply to this call
            // only.
            val clientBuilder = OkHttpClient.Builder()
            clientBuilder.connectTimeout(timeoutConnection.toLong(), TimeUnit.MILLISECONDS)
            clientBuilder.readTimeout(timeoutSocket.toLong(), TimeUnit.MILLISECONDS)

            val context = request.context
            // Below API 22 the bundled certificate becomes the only trust anchor for this client;
            // on newer versions the platform's default trust store is used.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                try {
                    val keyStoreType = KeyStore.getDefaultType()
                    val keyStore = KeyStore.getInstance(keyStoreType)
                    keyStore.load(null)
                    keyStore.setCertificateEntry("ca", loadCertificate(context))

                    val tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm()
                    val trustManagerFactory = TrustManagerFactory.getInstance(tmfAlgorithm)
                    trustManagerFactory.init(keyStore)

                    // create an SSLContext that uses our TrustManager
                    val sslContext = SSLContext.getInstance("TLS")
                    sslContext.init(null, trustManagerFactory.trustManagers, null)

                    // The first trust manager is cast to X509TrustManager because OkHttp needs it
                    // alongside the socket factory.
                    clientBuilder.sslSocketFactory(sslContext.socketFactory, trustManagerFactory.trustManagers[0] as X509TrustManager)
                } catch (e: KeyStoreException) {
                    // Any failure to set up the custom trust is logged, and the client keeps the
                    // default TLS settings.
                    AppUtils.log(Log.ERROR, "addCustomCertificate", e.message)
                } catch (e: CertificateException) {
                    AppUtils.log(Log.ERROR, "addCustomCertificate", e.message)
                } catch (e: NoSuchAlgorithmException) {
                    AppUtils.log(Log.ERROR, "addCustomCertificate", e.message)
                } catch (e: IOException) {
                    AppUtils.log(Log.ERROR, "addCustomCertificate", e.message)
                } catch (e: KeyManagementException) {
                    AppUtils.log(Log.ERROR, "addCustomCertificate", e.message)
                }
            }

            val client = clientBuilder.build()

            val httpRequest = builder.build()

            // The Call is returned unexecuted; both callers here run it synchronously with
            // execute().
            return client.newCall(httpRequest)
        }

        /***
         * Load the server certificate.
         *
         * @return the certificate from the raw resource, or null if it could not be loaded
         */
        @JvmStatic
        fun loadCertificate(context: Context): Certificate? {
            // Parses an X.509 certificate from a raw resource; parse errors or a missing resource
            // are logged and give a null result.
            val certificateFactory: CertificateFactory
            var inputStream: InputStream? = null
            var certificate: Certificate? = null
            try {
                certificateFactory = CertificateFactory.getInstance(CERTIFICATE_TYPE)
                inputStream = context.resources.openRawResource(R.raw.claro_certificate_1720081)

                certificate = certificateFactory.generateCertificate(inputStream)
            } catch (e: CertificateException) {
                AppUtils.log(Log.ERROR, "loadCertificate", e.message)
            } catch (e: Resources.NotFoundException) {
                AppUtils.log(Log.ERROR, "loadCertificate", e.message)
            } finally {
                try {
                    // The stream is closed on every path, and an error while closing is only
                    // logged, so it does not replace the result.
                    inputStream?.close()
                } catch (e: IOException) {
                    AppUtils.log(Log.ERROR, "loadCertificate", "Error closing InputStream: " + e.message)
                }
            }
            // A null certificate here reaches setCertificateEntry in buildCall, whose errors are
            // logged there.
            return certificate
        }
    }
}
