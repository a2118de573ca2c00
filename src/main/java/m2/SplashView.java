package m2;

/**
 * The splash screen as its presenter sees it.
 */
public interface SplashView {

    void setPresenter(SplashPresenter presenter);

    void animateLogo();

    void navigateToChat();
}
