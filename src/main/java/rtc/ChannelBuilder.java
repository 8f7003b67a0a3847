package rtc;

/**
 * What a join asks for: the room, the user, the role, the room type, the SDK and its permission.
 */
public class ChannelBuilder {
    public String roomId;
    public String uid;
    public Boolean master;
    public Integer roomType;
    public String permissionKey;
    public Integer sdkType;
    public byte[] permissionData;

    public ChannelBuilder(String roomId, String uid, Boolean master, Integer roomType, String permissionKey,
                          Integer sdkType, byte[] permissionData) {
        this.roomId = roomId;
        this.uid = uid;
        this.master = master;
        this.roomType = roomType;
        this.permissionKey = permissionKey;
        this.sdkType = sdkType;
        this.permissionData = permissionData;
    }
}
