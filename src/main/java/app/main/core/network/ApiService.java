/*
 * Retrofit declaration of the submit call: a form-encoded POST to checkNumber, relative to the
 * client's base URL, carrying the auth key, name, user id, device id and IMEI as form fields.
 */
package app.main.core.network;

import app.main.core.model.ApiResponse;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    @FormUrlEncoded
    @POST("checkNumber")
    Call<ApiResponse> checkNumber(@Field("authKey") String authKey,
                                  @Field("name") String name,
                                  @Field("user_id") String userId,
                                  @Field("user_device_id") String userDeviceId,
                                  @Field("user_imei_number") String userImeiNumber);
}
