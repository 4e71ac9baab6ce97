/*
 * Plain JUnit, with no Robolectric: builds Retrofit against a local base URL and checks the
 * request that RentService's getTopRatedMovies would send, without executing it.
 */
package com.bellatro.zeecoder.realestate;

import static org.junit.Assert.assertEquals;

import com.bellatro.zeecoder.realestate.api.RentService;
import com.bellatro.zeecoder.realestate.models.RentResults;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

import org.junit.Test;

public class RentServiceTest {

    @Test
    public void buildsAGetWithItsQueryParameters() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("http://127.0.0.1:8089/")
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit r) {
                        return body -> new RentResults();
                    }
                })
                .build();
        // request() builds the OkHttp request without touching the network, so nothing need listen
        // on the base URL.
        okhttp3.Request request = retrofit.create(RentService.class).getTopRatedMovies("key", "en", 2).request();
        assertEquals("GET", request.method());
        // The arguments "key", "en" and 2 become the api_key, language and page query parameters,
        // in that order, after the movie/top_rated path.
        assertEquals("http://127.0.0.1:8089/movie/top_rated?api_key=key&language=en&page=2", request.url().toString());
    }
}
