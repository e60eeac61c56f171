package network;

import android.os.Handler;
import android.os.Looper;

import api.ApiService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit client of the app. The server's address is the setting "scrssk.server" (a
 * system property, ending in "/"); runs and tests point it at the stand-in server on this machine.
 */
public final class ApiClient {
    public static final String BASE_URL = System.getProperty("scrssk.server", "http://127.0.0.1:8090/");

    private static ApiClient instance;
    private final ApiService service;

    private ApiClient() {
        // Replies are handed to the main thread, as the screens' callbacks touch views.
        service = new Retrofit.Builder().baseUrl(BASE_URL).callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService.class);
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public ApiService getService() {
        return service;
    }
}
