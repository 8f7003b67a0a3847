// Stand-in for the Tencent GME room (AAR): the entered room's type and its cross-room share.
package com.lorriria.TMG;

public class ITMGRoom {
    public final String roomId;
    public int roomType;
    public String sharedRoom;

    ITMGRoom(String roomId, int roomType) {
        this.roomId = roomId;
        this.roomType = roomType;
    }

    public int ChangeRoomType(int type) { ITMGContext.record("ChangeRoomType", type); roomType = type; return 0; }
    public int StartRoomSharing(String roomId, String openId, byte[] authBuffer) { ITMGContext.record("StartRoomSharing", roomId, openId); sharedRoom = roomId; return 0; }
    public int StopRoomSharing() { ITMGContext.record("StopRoomSharing"); sharedRoom = null; return 0; }
}
