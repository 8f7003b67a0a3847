// Stand-in for the social SDK's Facebook login listener (renamed listener.DialogListener): the token and profile of a login, an error, or a cancel.
package listener;

import com.qualara.social.facebook.login.Profile;

public interface DialogListener {
    void onCancel();

    void onError();

    void onSuccess(String token, Profile user);
}
