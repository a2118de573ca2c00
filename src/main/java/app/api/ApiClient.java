/*
 * Wraps AireApi so callers get each endpoint's Call through one object, and every method forwards
 * its arguments unchanged to the Retrofit-generated service. The service is created once per
 * ApiClient instance from the Retrofit instance held by RetrofitFactory. No request is sent until
 * the returned Call is executed or enqueued.
 */
package app.api;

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

public class ApiClient {

    /**
     * The base URL comes from the aire.api.url system property, read once when the class loads,
     * with a fallback when the property is unset. Retrofit requires the value to end in a slash.
     */
    private static final String URL_API = System.getProperty("aire.api.url", "https://pre-api.example/");

    /**
     * RetrofitFactory keeps the Retrofit instance it builds on its first call and ignores any
     * later URL. URL_API therefore takes effect only if this is the first getClient call in the
     * process; otherwise the earlier base URL is used.
     */
    private final AireApi APIService =
            RetrofitFactory.getClient(URL_API).create(AireApi.class);



    public Call<GoogleLoginResponse> loginUserGoogle(GoogleLoginRequest body) {
        return APIService.loginUserGoogle(body);
    }

    public Call<FacebookLoginResponse> loginUserFacebook(FacebookLoginRequest body) {
        return APIService.loginUserFacebook(body);
    }

    public Call<CreateUserResponse> createUser(CreateUserRequest body) {
        return APIService.createUser(body);
    }

    public Call<LoginResponse> loginUser(LoginRequest body) {
        return APIService.loginUser(body);
    }

    /**
     * userToken is passed straight through as the authorization header value.
     */
    public Call<ValidateSmsResponse> validateSms(String userToken, ValidateSmsRequest body) {
        return APIService.validateSms(userToken, body);
    }

    public Call<ResendVerificationSmsResponse> resendVerificationSms(String userToken, ResendVerificationSmsRequest body) {
        return APIService.resendVerificationSms(userToken, body);
    }

    public Call<ForgotPasswordResponse> forgotPassword(PhoneNumber body) {
        return APIService.forgotPassword(body);
    }

    public Call<Object> resetPassword(RecoverPasswordRequest body) {
        return APIService.resetPassword(body);
    }

    public Call<EditUserResponse> editUser(String userToken, SignUpRequest body) {
        return APIService.editUser(userToken, body);
    }

    public Call<Object> registerPushToken(String userToken, Token body) {
        return APIService.registerPushToken(userToken, body);
    }

    public Call<Object> suppressAccount(String userToken, CloseAccountRequest body) {
        return APIService.suppressAccount(userToken, body);
    }

    public Call<Object> deleteAccount(String userToken, DeleteAccountRequest body) {
        return APIService.deleteAccount(userToken, body);
    }
}
