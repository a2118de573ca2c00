package m2;

import android.os.Handler;
import android.os.Looper;

public class SplashPresenterImpl implements SplashPresenter {

    /**
     * The logo animation lasts 600 ms, so the chat opens when it has finished.
     */
    private static final long SPLASH_DELAY_MS = 600;

    private final SplashView view;

    public SplashPresenterImpl(SplashView view) {
        this.view = view;
        // The view keeps the presenter it is given here
        view.setPresenter(this);
    }

    @Override
    public void initialize() {
        view.animateLogo();
    }

    @Override
    public void start() {
        new Handler(Looper.getMainLooper()).postDelayed(view::navigateToChat, SPLASH_DELAY_MS);
    }
}
