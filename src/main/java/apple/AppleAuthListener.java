package apple;

import com.briravio.streetworkoutrankmanager.ui.auth.apple.AppleException;

/** Result of the Apple sign-in web flow (AppleLogin.handleResult). */
public interface AppleAuthListener<T> {
    void onSuccess(T result);
    void onError(AppleException error);
    void onCancel();
}
