package m2;

/**
 * The splash screen's logic: initialize animates the logo, start opens the chat once the
 * animation has run.
 */
public interface SplashPresenter {

    void initialize();

    void start();
}
