package app.api;

import xa.z_2;

import yb.u_2;

public class RetrofitFactory {

    /**
     * Cached for the process lifetime; it is created on the first call and reused after that.
     */
    private static u_2 retrofit = null;
    public static u_2 getClient(String BASE_URL) {
        // Not synchronized, so two threads making the first call together may each build an
        // instance.
        if (retrofit == null) {
            //Definir le interceptor que mostrará en el logcat nuestras
            //llamadas
            lb.a_2 loggingInterceptor = new lb.a_2();
            // BASIC logs only request and response lines, not headers or bodies.
            loggingInterceptor.e(lb.a_2.a_3.BASIC);

            //Se define el cliente OkHttp que usará retrofit y
            //se le añade el interceptor
            z_2 client = new z_2.a_2().a(loggingInterceptor).b();

            retrofit = new u_2
                    .b_2()
                    .b(BASE_URL)
                    .f(client)
                    .a(zb.a_2.f())
                    .d();
        }
        // Later calls return the cached instance and ignore their BASE_URL argument.
        return retrofit;
    }
}
