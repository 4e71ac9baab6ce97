/*
 * Retrofit service interface with one GET call on the movie/top_rated path, sending an API key,
 * language and page number as query parameters and returning RentResults.
 */
package com.bellatro.zeecoder.realestate.api;

import com.bellatro.zeecoder.realestate.models.RentResults;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RentService {
    @GET("movie/top_rated")
    Call<RentResults> getTopRatedMovies(@Query("api_key") String apiKey,
                                             @Query("language") String language,
                                             @Query("page") int page
    );
}
