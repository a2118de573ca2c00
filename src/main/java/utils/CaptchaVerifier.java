package utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.valvazo.aire.R;

/**
 * Gets a reCAPTCHA token for the sign-up request. A page loaded into the given WebView runs
 * Google's reCAPTCHA script (score based, no user interaction) and hands the token to a
 * JavaScript bridge, which passes it on to the listener on the main thread.
 */
public class CaptchaVerifier {

    /** Receives the token once the check has produced one. */
    public interface CaptchaListener {
        void onCaptchaVerified(String token);
    }

    /** Name under which the page reaches the bridge object. */
    private static final String BRIDGE_NAME = "CaptchaBridge";

    private static final String PAGE =
            "<html><head>"
            + "<script src=\"https://www.google.com/recaptcha/api.js?render=%1$s\"></script>"
            + "</head><body><script>"
            + "grecaptcha.ready(function() {"
            + " grecaptcha.execute('%1$s', {action: 'signup'}).then(function(token) {"
            + " " + BRIDGE_NAME + ".onCaptchaVerified(token); });"
            + "});"
            + "</script></body></html>";

    private final Activity activity;
    private final CaptchaListener listener;

    public CaptchaVerifier(Activity activity, CaptchaListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** Loads the reCAPTCHA page; the listener is called when the page reports the token. */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void verify(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
        String page = String.format(PAGE, activity.getString(R.string.captcha_site_key));
        // reCAPTCHA checks the page's domain against the site key, so the page gets the site's address.
        webView.loadDataWithBaseURL(activity.getString(R.string.captcha_base_url), page, "text/html", "UTF-8", null);
    }

    /** Called from the page's JavaScript, on a WebView thread. */
    private class Bridge {
        @JavascriptInterface
        public void onCaptchaVerified(String token) {
            activity.runOnUiThread(() -> listener.onCaptchaVerified(token));
        }
    }
}
