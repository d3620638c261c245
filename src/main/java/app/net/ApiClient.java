/*
 * Builds the shared HTTP setup the network code runs on. One OkHttpClient, with 10-second timeouts
 * and a network interceptor that stamps headers and logs each URL, serves every Retrofit instance.
 * A new Retrofit is built against baseUrl on each service request. GeneralService gets
 * ResultConverterFactory and main-thread callbacks, while PadService gets Gson and Retrofit's
 * default callback executor. trustManager holds the platform X509 trust manager, which TrustAllSsl
 * reads on each server check.
 */
package app.net;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import android.os.Handler;
import android.os.Looper;

import app.util.Logger;

import app.converter.ResultConverterFactory;

import app.api.GeneralService;
import app.api.PadService;

import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Initialized before httpClient in static-init order; if platformTrustManager throws, loading
     * ApiClient itself fails.
     */
    public static X509TrustManager trustManager = platformTrustManager();
    /**
     * Every Retrofit built here reuses this one client, so all services share its connection pool
     * and interceptor.
     */
    public static final OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .addNetworkInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    // Rebuilding with the same method and body keeps the request intact; header()
                    // then replaces any existing value under the same name rather than adding a
                    // second.
                    Request.Builder builder = request.newBuilder().method(request.method(), request.body());
                    builder.header("device-type", "android");
                    builder.header("version", "1.0.6_20230403");
                    // As a network interceptor this runs once per network exchange, so a
                    // redirected request logs each hop.
                    Logger.logDefault("请求：" + request.url().toString());
                    return chain.proceed(builder.build());
                }
            })
            .connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT))
            .build();
    /**
     * Read each time a Retrofit is built, so a new value only affects services created afterwards.
     */
    public static String baseUrl = "https://user.api.example";

    /**
     * Initializing with a null KeyStore loads the platform's default CA set, and the first
     * X509TrustManager the factory offers is returned.
     */
    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager tm : factory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    public static void ensureInitialized() {
    }

    public static PadService getApiService() {
        ensureInitialized();
        // A fresh Retrofit and service proxy per call; nothing is cached.
        return buildGsonRetrofit().create(PadService.class);
    }

    public static Retrofit buildRetrofit() {
        return new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(ResultConverterFactory.create())
                // Replies reach the callbacks on the main thread, as Retrofit does by itself only on
                // a Dalvik VM.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }

    public static GeneralService getGeneralService() {
        ensureInitialized();
        return buildRetrofit().create(GeneralService.class);
    }

    /**
     * With no callbackExecutor set, callbacks use Retrofit's own platform default rather than the
     * Handler used in buildRetrofit.
     */
    public static Retrofit buildGsonRetrofit() {
        return new Retrofit.Builder()
                .client(httpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
