package app.api;

import yb.b_2;

import com.valvazo.aire.data.model.ApiResponse;
import com.valvazo.aire.data.model.ApiResponse2;
import com.valvazo.aire.data.model.ApiResponse3;
import com.valvazo.aire.data.model.ApiResponse4;
import com.valvazo.aire.data.model.CloseAccountRequest;
import com.valvazo.aire.data.model.DeleteAccountRequest;
import com.valvazo.aire.data.model.FacebookLoginRequest;
import com.valvazo.aire.data.model.GoogleLoginRequest;
import com.valvazo.aire.data.model.LoginRequest;
import com.valvazo.aire.data.model.LoginResponse;
import com.valvazo.aire.data.model.LoginResponse2;
import com.valvazo.aire.data.model.PhoneNumber;
import com.valvazo.aire.data.model.RecoverPasswordRequest;
import com.valvazo.aire.data.model.ResendVerificationSmsRequest;
import com.valvazo.aire.data.model.ResponseEnvelope;
import com.valvazo.aire.data.model.ResponseEnvelope2;
import com.valvazo.aire.data.model.SignUpRequest;
import com.valvazo.aire.data.model.SignUpRequest2;
import com.valvazo.aire.data.model.Token;
import com.valvazo.aire.data.model.ValidateSmsRequest;

/**
 * Thin pass-through to AireApi; each method returns the call unexecuted, so the caller decides
 * when and where to run it.
 */
public class ApiClient {

    /**
     * Every request made through this client goes to this base URL.
     */
    private static final String URL_API = "https://pre-api.example/";

    /**
     * Built once for each ApiClient, but the shared Retrofit instance means the base URL used
     * first wins for the whole process.
     */
    private final AireApi APIService =
            RetrofitFactory.getClient(URL_API).b(AireApi.class);



    public b_2<ApiResponse2> loginUserGoogle(GoogleLoginRequest body) {
        return APIService.loginUserGoogle(body);
    }

    public b_2<LoginResponse> loginUserFacebook(FacebookLoginRequest body) {
        return APIService.loginUserFacebook(body);
    }

    public b_2<LoginResponse2> createUser(SignUpRequest2 body) {
        return APIService.createUser(body);
    }

    public b_2<ApiResponse3> loginUser(LoginRequest body) {
        return APIService.loginUser(body);
    }

    public b_2<ApiResponse4> validateSms(String userToken, ValidateSmsRequest body) {
        return APIService.validateSms(userToken, body);
    }

    public b_2<ResponseEnvelope2> resendVerificationSms(String userToken, ResendVerificationSmsRequest body) {
        return APIService.resendVerificationSms(userToken, body);
    }

    public b_2<ResponseEnvelope> forgotPassword(PhoneNumber body) {
        return APIService.forgotPassword(body);
    }

    public b_2<Object> resetPassword(RecoverPasswordRequest body) {
        return APIService.resetPassword(body);
    }

    public b_2<ApiResponse> editUser(String userToken, SignUpRequest body) {
        return APIService.editUser(userToken, body);
    }

    public b_2<Object> registerPushToken(String userToken, Token body) {
        return APIService.registerPushToken(userToken, body);
    }

    /**
     * Sends the user's token as the authorization header unchanged, so any required prefix must
     * already be part of it.
     */
    public b_2<Object> suppressAccount(String userToken, CloseAccountRequest body) {
        return APIService.suppressAccount(userToken, body);
    }

    public b_2<Object> deleteAccount(String userToken, DeleteAccountRequest body) {
        return APIService.deleteAccount(userToken, body);
    }
}
