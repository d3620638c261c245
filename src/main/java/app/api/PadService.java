package app.api;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface PadService {
    /**
     * Streams the body instead of buffering it, so large packages can be written as they arrive.
     */
    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);
}
