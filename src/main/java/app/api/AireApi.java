/*
 * Declares the backend's authentication and account endpoints as a Retrofit interface. Retrofit
 * generates the implementation, and each method returns an unstarted Call that the caller must
 * execute or enqueue. Request bodies are model objects serialized by the Retrofit instance's
 * converter, and responses are parsed the same way. Every method sends the same fixed api-key
 * header. The login, registration and password-recovery methods send nothing else, while the SMS,
 * profile, push-token and account-closing methods also carry the user's token in an authorization
 * header.
 */
package app.api;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import retrofit2.Call;

import com.valvazo.aire.data.model.EditUserResponse;
import com.valvazo.aire.data.model.GoogleLoginResponse;
import com.valvazo.aire.data.model.LoginResponse;
import com.valvazo.aire.data.model.ValidateSmsResponse;
import com.valvazo.aire.data.model.CloseAccountRequest;
import com.valvazo.aire.data.model.DeleteAccountRequest;
import com.valvazo.aire.data.model.FacebookLoginRequest;
import com.valvazo.aire.data.model.GoogleLoginRequest;
import com.valvazo.aire.data.model.LoginRequest;
import com.valvazo.aire.data.model.FacebookLoginResponse;
import com.valvazo.aire.data.model.CreateUserResponse;
import com.valvazo.aire.data.model.PhoneNumber;
import com.valvazo.aire.data.model.RecoverPasswordRequest;
import com.valvazo.aire.data.model.ResendVerificationSmsRequest;
import com.valvazo.aire.data.model.ForgotPasswordResponse;
import com.valvazo.aire.data.model.ResendVerificationSmsResponse;
import com.valvazo.aire.data.model.SignUpRequest;
import com.valvazo.aire.data.model.CreateUserRequest;
import com.valvazo.aire.data.model.Token;
import com.valvazo.aire.data.model.ValidateSmsRequest;

public interface AireApi {
    /**
     * Paths start with a slash, so Retrofit resolves them against the host of the base URL and
     * drops any path the base URL carries.
     */
    @Headers({"api-key: AIRE_TOKEN_SAFE"})
    @POST("/api/v1/auth/logic/loginAireGoogle")
    Call<GoogleLoginResponse> loginUserGoogle(@Body GoogleLoginRequest body);

    @Headers({"api-key: AIRE_TOKEN_SAFE"})
    @POST("/api/v1/auth/logic/loginAireFacebook")
    Call<FacebookLoginResponse> loginUserFacebook(@Body FacebookLoginRequest body);

    @Headers({"api-key: AIRE_TOKEN_SAFE"})
    @POST("/api/v1/auth/logic/registerUserAire")
    Call<CreateUserResponse> createUser(@Body CreateUserRequest body);

    @Headers({"api-key: AIRE_TOKEN_SAFE"})
    @POST("/api/v1/auth/logic/loginAire")
    Call<LoginResponse> loginUser(@Body LoginRequest body);

    /**
     * The userToken argument becomes the authorization header value as given, with no scheme
     * prefix added here, so the caller must pass the complete value the server expects.
     */
    @POST("/api/v1/auth/logic/validateAire")
    @Headers({"api-key: AIRE_TOKEN_SAFE"})
    Call<ValidateSmsResponse> validateSms(@Header("authorization") String userToken, @Body ValidateSmsRequest body);

    @POST("/api/v1/auth/logic/resendVerificationSmsAire")
    @Headers({"api-key: AIRE_TOKEN_SAFE"})
    Call<ResendVerificationSmsResponse> resendVerificationSms(@Header("authorization") String userToken, @Body ResendVerificationSmsRequest body);

    @POST("/api/v1/auth/logic/forgotPasswordAire")
    @Headers({"api-key: AIRE_TOKEN_SAFE"})
    Call<ForgotPasswordResponse> forgotPassword(@Body PhoneNumber body);

    /**
     * With Call<Object> the response is bound to no model class, so Gson maps whatever JSON comes
     * back into generic maps, lists, strings, numbers or booleans.
     */
    @POST("/api/v1/auth/logic/resetPasswordAire")
    @Headers({"api-key: AIRE_TOKEN_SAFE"})
    Call<Object> resetPassword(@Body RecoverPasswordRequest body);

    /**
     * Editing reuses SignUpRequest as its body, and like the other /api/secure paths below it
     * needs the user token.
     */
    @POST("/api/secure/v1/users/logic/editUserAire")
    @Headers({"api-key: AIRE_TOKEN_SAFE"})
    Call<EditUserResponse> editUser(@Header("authorization") String userToken, @Body SignUpRequest body);

    @POST("/api/secure/v1/users/logic/registerPushToken")
    @Headers({"api-key: AIRE_TOKEN_SAFE"})
    Call<Object> registerPushToken(@Header("authorization") String userToken, @Body Token body);

    @POST("/api/secure/v1/users/logic/closeAccountAire")
    @Headers({"api-key: AIRE_TOKEN_SAFE"})
    Call<Object> suppressAccount(@Header("authorization") String userToken, @Body CloseAccountRequest body);

    @POST("/api/secure/v1/users/logic/deleteAccountAire")
    @Headers({"api-key: AIRE_TOKEN_SAFE"})
    Call<Object> deleteAccount(@Header("authorization") String userToken, @Body DeleteAccountRequest body);

}
