// Stand-in for a renamed library interface (profiles.ProfileListSource): the names of a profile.
package profiles;

import java.util.ArrayList;

public interface ProfileListSource {
    ArrayList<String> getNames();
}
