package app.api;

import com.valvazo.aire.StandIns;
import com.valvazo.aire.data.model.LoginResponse;
import com.valvazo.aire.data.model.CreateUserRequest;
import com.valvazo.aire.data.model.LoginRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    @Test
    public void loginIsAcceptedWithThePasswordAndRefusedWithAnother() throws Exception {
        StandIns.start();
        CreateUserRequest user = new CreateUserRequest();
        user.setPhone("611222333");
        user.setPassword("reciclo1");
        user.setName("Ana");
        user.setAgreeTerms(true);
        user.setAgreePrivatePolicy(true);
        new ApiClient().createUser(user).execute();

        LoginRequest login = new LoginRequest();
        login.setPhone("611222333");
        login.setPassword("reciclo1");
        Response<LoginResponse> accepted = new ApiClient().loginUser(login).execute();
        assertNotNull(accepted.body().getResponse().getAccess_token());
        assertNull(accepted.body().getErrorResponse());

        login.setPassword("otra-clave");
        Response<LoginResponse> refused = new ApiClient().loginUser(login).execute();
        assertNull(refused.body().getResponse());
        assertEquals(302, refused.body().getErrorResponse().getCode());
    }
}
