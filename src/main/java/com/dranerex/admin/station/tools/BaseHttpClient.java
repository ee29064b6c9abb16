package com.dranerex.admin.station.tools;

import com.loopj.android.http.AsyncHttpClient;

/**
 * The client every back-office call goes through. With a token, it sends the token saved at login
 * in the "token" header, which is how the back office knows the staff member.
 */
public class BaseHttpClient extends AsyncHttpClient {

    public BaseHttpClient(boolean withToken) {
        super();
        if (withToken) {
            // The token is read when the client is built, so a client made before login keeps the
            // token it read then.
            addHeader("token", Tools.getToken());
        }
    }
}
