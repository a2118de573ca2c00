package app.api;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    /**
     * Cached for the process lifetime; it is created on the first call and reused after that.
     */
    private static Retrofit retrofit = null;
    public static Retrofit getClient(String BASE_URL) {
        // Not synchronized, so two threads making the first call together may each build an
        // instance.
        if (retrofit == null) {
            //Definir le interceptor que mostrará en el logcat nuestras
            //llamadas
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            // BASIC logs only request and response lines, not headers or bodies.
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

            //Se define el cliente OkHttp que usará retrofit y
            //se le añade el interceptor
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(loggingInterceptor).build();

            retrofit = new Retrofit
                    .Builder()
                    .baseUrl(BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    // answers reach the screens on the main thread on any host, not only where Retrofit detects Dalvik
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        // Later calls return the cached instance and ignore their BASE_URL argument.
        return retrofit;
    }
}
