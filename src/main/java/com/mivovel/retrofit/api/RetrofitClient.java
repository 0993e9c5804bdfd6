/*
 * Builds the Retrofit instances that the service interfaces are created from: JSON clients use
 * Gson and XML clients use the non-strict Simple XML converter. Every getter except getStaticData
 * installs a network interceptor that passes the request on with the same headers. Most of those
 * interceptors also overwrite response headers before the converter sees the response. Two caching
 * patterns coexist. The JSON, gzip JSON and gzip XML getters keep their instance in a static field
 * set on the first call. The other XML getters build a new instance each time and store it in the
 * shared xmlClient field, so whichever of them ran last owns that field.
 */
package com.mivovel.retrofit.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivovel.settings.SbConstants;

import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class RetrofitClient {

    /**
     * Written by every XML getter except getGzipXmlClient, each call replacing it, so it holds the
     * most recently built plain, integration, local or static-data instance.
     */
    public static Retrofit xmlClient;
    /**
     * Set once by getGzipXmlClient on its first call and returned unchanged afterwards.
     */
    public static Retrofit gzipXmlClient;
    /**
     * Cached JSON instance from getJsonClient; it is null until the first call.
     */
    private static Retrofit retrofit;
    /**
     * Cached gzip JSON instance from getGzipJsonClient; it is null until the first call.
     */
    private static Retrofit retrofitGzip;

    public static Retrofit getJsonClient() {

        // Lenient parsing accepts slightly malformed JSON such as unquoted names. Disabled HTML
        // escaping keeps characters like < and & literal when request bodies are serialised.
        Gson gson = new GsonBuilder().disableHtmlEscaping()
                .setLenient()
                .create();

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        // Both timeouts come from SbConstants.timeout and are read as seconds.
        httpClient.connectTimeout(SbConstants.timeout, TimeUnit.SECONDS);
        httpClient.readTimeout(SbConstants.timeout, TimeUnit.SECONDS);

        // Rebuilds the request with a copy of its own headers, so the server receives the same
        // headers, and hands the response back without changing it.
        httpClient.addNetworkInterceptor(chain -> {
            Request original = chain.request();
            Headers.Builder headerBuilder =
                    original.headers()
                            .newBuilder();

            Request request = original.newBuilder()
                    .headers(headerBuilder.build())
                    .build();

            Response response = chain.proceed(request);
            return response.newBuilder().build();
        });

        // The OkHttpClient configured above is used only on the first call; later calls return the
        // cached instance and drop the new builder.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(SbConstants.host("https://www.api.example/"))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(httpClient.build())
                    .build();
        }

        return retrofit;

    }

    public static Retrofit getGzipJsonClient() {

        // Unlike getJsonClient, HTML escaping stays on here, so serialised request bodies escape
        // characters like < and &.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        httpClient.connectTimeout(SbConstants.timeout, TimeUnit.SECONDS);
        httpClient.readTimeout(SbConstants.timeout, TimeUnit.SECONDS);

        httpClient.addNetworkInterceptor(
                chain -> {
                    Request original = chain.request();
                    Headers.Builder headerBuilder = original.headers()
                            .newBuilder();

                    Request request = original.newBuilder()
                            .headers(headerBuilder.build())
                            .build();

                    // Every response is relabelled as gzip-encoded JSON, whatever the server sent,
                    // before the layers above and the Gson converter see it.
                    Response response = chain.proceed(request);
                    return response.newBuilder()
                            .header("Content-Encoding", "gzip")
                            .header("Content-Type", "application/json")
                            .build();
                });

        if (retrofitGzip == null) {
            retrofitGzip = new Retrofit.Builder()
                    .baseUrl(SbConstants.host("https://www.api.example/"))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .client(httpClient.build())
                    .build();
        }

        return retrofitGzip;

    }

    public static Retrofit getGzipXmlClient() {

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        httpClient.connectTimeout(SbConstants.timeout, TimeUnit.SECONDS);
        httpClient.readTimeout(SbConstants.timeout, TimeUnit.SECONDS);

        httpClient.addNetworkInterceptor(chain -> {
            Request original = chain.request();
            Headers.Builder headerBuilder =
                    original.headers()
                            .newBuilder();

            Request request = original.newBuilder()
                    .headers(headerBuilder.build())
                    .build();

            // Overwrites Content-Encoding, Content-Type and Accept-Encoding on each response, so
            // the body is always declared gzip-encoded XML regardless of the server's own headers.
            Response response = chain.proceed(request);
            return response.newBuilder()
                    .header("Content-Encoding", "gzip")
                    .header("Content-Type", "application/xml")
                    .header("Accept-Encoding", "identity")
                    .build();
        });

        // Cached like the JSON clients: the OkHttpClient from the first call is kept, and builders
        // from later calls are discarded.
        if (gzipXmlClient == null) {
            // Non-strict Simple XML conversion skips elements and attributes the target class does
            // not map instead of failing the parse.
            gzipXmlClient = new Retrofit.Builder()
                    .baseUrl(SbConstants.host("https://www.api.example/"))
                    .client(httpClient.build())
                    .addConverterFactory(SimpleXmlConverterFactory.createNonStrict())
                    .build();
        }

        return gzipXmlClient;

    }

    public static Retrofit getXmlClient() {

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        httpClient.connectTimeout(SbConstants.timeout, TimeUnit.SECONDS);
        httpClient.readTimeout(SbConstants.timeout, TimeUnit.SECONDS);

        httpClient.addNetworkInterceptor(chain -> {
            Request original = chain.request();
            Headers.Builder headerBuilder =
                    original.headers()
                            .newBuilder();

            Request request = original.newBuilder()
                    .headers(headerBuilder.build())
                    .build();

            // Only Content-Type is forced to XML; the server's Content-Encoding is left as sent.
            Response response = chain.proceed(request);
            return response.newBuilder()
                    .header("Content-Type", "application/xml")
                    .build();
        });

        // Built anew on every call with no null check, replacing whatever any other XML getter
        // stored in xmlClient.
        xmlClient = new Retrofit.Builder()
                .baseUrl(SbConstants.host("https://www.api.example/"))
                .client(httpClient.build())
                .addConverterFactory(SimpleXmlConverterFactory.createNonStrict())
                .build();

        return xmlClient;

    }

    /**
     * readWriteSeconds sets both the connect and the read timeout, so 15 gives 15 seconds for
     * connecting and another 15 for each read. SbConstants.timeout is not used here.
     */
    public static Retrofit getXmlNoUrlClient(int readWriteSeconds) {

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        httpClient.connectTimeout(readWriteSeconds, TimeUnit.SECONDS);
        httpClient.readTimeout(readWriteSeconds, TimeUnit.SECONDS);

        httpClient.addNetworkInterceptor(chain -> {
            Request original = chain.request();
            Headers.Builder headerBuilder =
                    original.headers()
                            .newBuilder();

            Request request = original.newBuilder()
                    .headers(headerBuilder.build())
                    .build();

            Response response = chain.proceed(request);
            return response.newBuilder()
                    .header("Content-Type", "application/xml")
                    .build();
        });

        // Retrofit requires a base URL, but calls that pass a full URL through @Url, as
        // IntegrationService does, replace it entirely.
        xmlClient = new Retrofit.Builder()
                .baseUrl("http://google.com/")
                .client(httpClient.build())
                .addConverterFactory(SimpleXmlConverterFactory.createNonStrict())
                .build();

        return xmlClient;

    }

    public static Retrofit getXmlLocalClient() {

        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

        httpClient.connectTimeout(SbConstants.timeout, TimeUnit.SECONDS);
        httpClient.readTimeout(SbConstants.timeout, TimeUnit.SECONDS);

        httpClient.addNetworkInterceptor(chain -> {
            Request original = chain.request();
            Headers.Builder headerBuilder =
                    original.headers()
                            .newBuilder();

            Request request = original.newBuilder()
                    .headers(headerBuilder.build())
                    .build();

            Response response = chain.proceed(request);
            return response.newBuilder()
                    .header("Content-Type", "application/xml")
                    .build();
        });

        // Fixed base URL instead of SbConstants.host; like the other non-cached XML getters, it
        // replaces xmlClient on each call.
        xmlClient = new Retrofit.Builder()
                .baseUrl("http://172.17.1.99:8080")
                .client(httpClient.build())
                .addConverterFactory(SimpleXmlConverterFactory.createNonStrict())
                .build();

        return xmlClient;

    }

    public static Retrofit getStaticData() {

        // No OkHttpClient is supplied, so Retrofit uses a default client with no interceptor and
        // without the SbConstants timeouts. The result also replaces xmlClient.
        xmlClient = new Retrofit.Builder()
                .baseUrl(SbConstants.host("https://www.api.example/"))
                .addConverterFactory(SimpleXmlConverterFactory.createNonStrict())
                .build();

        return xmlClient;

    }

}
