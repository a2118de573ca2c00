package app.api;

import ac.a_2;
import ac.i_2;
import ac.k_2;
import ac.o_2;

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
 * Every endpoint is a POST that sends a fixed api-key header; the secure paths and SMS steps also
 * need the user's token in the authorization header.
 */
public interface AireApi {
    @k_2({"api-key: AIRE_TOKEN_SAFE"})
    @o_2("/api/v1/auth/logic/loginAireGoogle")
    b_2<ApiResponse2> loginUserGoogle(@a_2 GoogleLoginRequest body);

    @k_2({"api-key: AIRE_TOKEN_SAFE"})
    @o_2("/api/v1/auth/logic/loginAireFacebook")
    b_2<LoginResponse> loginUserFacebook(@a_2 FacebookLoginRequest body);

    @k_2({"api-key: AIRE_TOKEN_SAFE"})
    @o_2("/api/v1/auth/logic/registerUserAire")
    b_2<LoginResponse2> createUser(@a_2 SignUpRequest2 body);

    @k_2({"api-key: AIRE_TOKEN_SAFE"})
    @o_2("/api/v1/auth/logic/loginAire")
    b_2<ApiResponse3> loginUser(@a_2 LoginRequest body);

    /**
     * Both header annotations apply here whatever their order, so the request carries the api-key
     * and the authorization token together.
     */
    @o_2("/api/v1/auth/logic/validateAire")
    @k_2({"api-key: AIRE_TOKEN_SAFE"})
    b_2<ApiResponse4> validateSms(@i_2("authorization") String userToken, @a_2 ValidateSmsRequest body);

    @o_2("/api/v1/auth/logic/resendVerificationSmsAire")
    @k_2({"api-key: AIRE_TOKEN_SAFE"})
    b_2<ResponseEnvelope2> resendVerificationSms(@i_2("authorization") String userToken, @a_2 ResendVerificationSmsRequest body);

    @o_2("/api/v1/auth/logic/forgotPasswordAire")
    @k_2({"api-key: AIRE_TOKEN_SAFE"})
    b_2<ResponseEnvelope> forgotPassword(@a_2 PhoneNumber body);

    /**
     * The reply body is typed as Object, so callers get no typed fields from it.
     */
    @o_2("/api/v1/auth/logic/resetPasswordAire")
    @k_2({"api-key: AIRE_TOKEN_SAFE"})
    b_2<Object> resetPassword(@a_2 RecoverPasswordRequest body);

    @o_2("/api/secure/v1/users/logic/editUserAire")
    @k_2({"api-key: AIRE_TOKEN_SAFE"})
    b_2<ApiResponse> editUser(@i_2("authorization") String userToken, @a_2 SignUpRequest body);

    @o_2("/api/secure/v1/users/logic/registerPushToken")
    @k_2({"api-key: AIRE_TOKEN_SAFE"})
    b_2<Object> registerPushToken(@i_2("authorization") String userToken, @a_2 Token body);

    /**
     * Closing an account and deleting an account go to separate endpoints with separate request
     * types; keep them apart.
     */
    @o_2("/api/secure/v1/users/logic/closeAccountAire")
    @k_2({"api-key: AIRE_TOKEN_SAFE"})
    b_2<Object> suppressAccount(@i_2("authorization") String userToken, @a_2 CloseAccountRequest body);

    @o_2("/api/secure/v1/users/logic/deleteAccountAire")
    @k_2({"api-key: AIRE_TOKEN_SAFE"})
    b_2<Object> deleteAccount(@i_2("authorization") String userToken, @a_2 DeleteAccountRequest body);

}
