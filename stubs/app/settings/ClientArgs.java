// Stand-in for Play Services' ClientSettings (renamed app.settings.ClientArgs): the account a client acts for.
package app.settings;

import android.accounts.Account;

public final class ClientArgs {
    public final Account account;

    public ClientArgs(Account account) {
        this.account = account;
    }
}
