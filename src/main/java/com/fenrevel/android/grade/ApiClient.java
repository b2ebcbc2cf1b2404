package com.fenrevel.android.grade;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit instance every screen creates its APIService from. The server's address is
 * the setting api.url (a system property), so a run can point the app at any calculation server.
 */
public class ApiClient {

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        // api.url is read only while this field is null; a new address takes effect only after the
        // cached field is cleared.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("api.url", "http://localhost:8080/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
