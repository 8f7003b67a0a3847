// Stand-in for the Facebook SDK's Profile (an AAR, named unqualified in LoginFacebook): the logged-in user's id and first name.
package com.qualara.social.facebook.login;

public final class Profile {
    public final String id;
    public final String firstName;

    public Profile(String id, String firstName) {
        this.id = id;
        this.firstName = firstName;
    }

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }
}
