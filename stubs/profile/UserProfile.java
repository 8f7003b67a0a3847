// Stand-in for a renamed library profile record (profile.UserProfile): four names and four name lists.
package profile;

import java.util.List;

public class UserProfile {
    public String first;
    public String second;
    public String third;
    public String fourth;
    public List<String> firstList;
    public List<String> secondList;
    public List<String> thirdList;
    public List<String> fourthList;
}
