/*
 * Runs an HTTP endpoint on loopback that answers friend-servant calls from in-memory state. Each
 * request body is parsed as a RequestPacket, recorded, routed by func to answer, and the reply
 * message is wrapped in a ResponsePacket. The contacts map, the online-room map and the logical
 * clock are guarded by the FriendServer monitor, which the dispatcher thread and the seeding
 * methods contact and online all take. The clock is bumped by seeding, userSig and every relation
 * change, and it stamps each contact's created field, so ContactList can return only entries
 * changed after a client's last syncTime. Tests seed state, point the client at http, then read
 * requests or funcs to see what was called.
 */
package com.beldeza.breathing;

import com.google.protobuf.nano.MessageNano;
import com.tencent.imsdk.v2.V2TIMManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import pb.nano.FriendExt$ClearPmMsgListReq;
import pb.nano.FriendExt$ClearPmMsgListRes;
import pb.nano.FriendExt$ContactListMD5Res;
import pb.nano.FriendExt$ContactListReq;
import pb.nano.FriendExt$ContactListRes;
import pb.nano.FriendExt$ContactOnline;
import pb.nano.FriendExt$ContactOnlineListReq;
import pb.nano.FriendExt$ContactOnlineListRes;
import pb.nano.FriendExt$FriendAliasReq;
import pb.nano.FriendExt$FriendBatchOperReq;
import pb.nano.FriendExt$FriendBatchOperRes;
import pb.nano.FriendExt$FriendCommonRes;
import pb.nano.FriendExt$FriendOperReq;
import pb.nano.FriendExt$FriendOperRes;
import pb.nano.FriendExt$Friender;
import pb.nano.FriendExt$UserSigRes;
import protocol.RequestPacket;
import protocol.ResponsePacket;

/**
 * Local replacement of the friend servant (friend.FriendExtObj) behind the RPC proxy, for one user:
 * a friend graph (peer -> type as the user sees it: 1 followed, 2 friend, 5 fan, -1 blacklisted)
 * that friendOper/FriendBatchOper change by the follow rules, contact lists and their digest, online
 * contacts, aliases, user signatures, and ClearPmMsgList, which sends the clear mark (custom
 * {"type":99}) into the C2C thread through the IM server.
 */
public class FriendServer {
    public final MockWebServer http = new MockWebServer();
    /**
     * Every parsed packet is appended in arrival order, including ones later answered with 404;
     * the synchronized wrapper lets the dispatcher add while a test reads.
     */
    public final List<RequestPacket> requests = Collections.synchronizedList(new ArrayList<>());
    /**
     * The TreeMap keeps contacts sorted by id, which fixes the order ContactList pages through and
     * the positions digest samples; oper removes a peer whose relation drops to 0.
     */
    private final Map<Long, FriendExt$Friender> contacts = new TreeMap<>();
    /**
     * Peer id to room id; nothing removes entries, and a peer is listed by ContactOnlineList only
     * while it is also a contact of the requested type.
     */
    private final Map<Long, Integer> onlineRoom = new TreeMap<>();
    /**
     * A logical clock, not wall time: every use pre-increments it, so the first stamp is 1001 and
     * no two stamps are equal.
     */
    private long clock = 1000;

    public FriendServer() throws Exception {
        // Port 0 lets the system pick a free port, which can be read back through http.getPort().
        this(0);
    }

    /** Listens on 127.0.0.1:port (0: any free port). */
    public FriendServer(int port) throws Exception {
        // The dispatcher runs on MockWebServer's threads, so every state access below goes through
        // the FriendServer lock.
        http.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                ResponsePacket out = new ResponsePacket();
                try {
                    // A body that is not a RequestPacket falls to the generic catch and gets a
                    // bare HTTP 400 with no packet.
                    RequestPacket in = RequestPacket.parseFrom(request.getBody().readByteArray());
                    // The packet is recorded before the servant check, so calls aimed at another
                    // servant still appear in requests and funcs.
                    requests.add(in);
                    // Matching by suffix accepts any prefix in front of friend.FriendExtObj.
                    if (!in.obj.endsWith("friend.FriendExtObj")) {
                        out.ret = 404;
                        out.desc = "no servant " + in.obj;
                    } else {
                        // This is the same monitor as the synchronized seeding methods, so seeding
                        // never interleaves with a request being answered.
                        synchronized (FriendServer.this) {
                            MessageNano rsp = answer(in.func, in.req);
                            // answer returns null only for an unknown func; a known func that
                            // fails throws instead.
                            if (rsp == null) {
                                out.ret = 404;
                                out.desc = "no function " + in.func;
                            } else {
                                out.rsp = MessageNano.toByteArray(rsp);
                            }
                        }
                    }
                } catch (RpcError e) {
                    // A rule violation travels inside a normal packet with ret and desc, not as an
                    // HTTP error.
                    out.ret = e.ret;
                    out.desc = e.getMessage();
                } catch (Exception e) {
                    // Any other failure, such as a malformed inner req, also ends as HTTP 400
                    // without a ResponsePacket.
                    return new MockResponse().setResponseCode(400);
                }
                // MockResponse defaults to status 200, so answers and RpcError replies both reach
                // the client as successful HTTP.
                return new MockResponse().setBody(new Buffer().write(MessageNano.toByteArray(out)));
            }
        });
        http.start(java.net.InetAddress.getByName("127.0.0.1"), port);
    }

    /**
     * Serves on the port given (for the launcher: point the aircraft plugin's setupConfig at it),
     * with a fan 4002 "Bob" and a friend 4003 "Carol" who is online in room 77, until stopped.
     */
    public static void main(String[] args) throws Exception {
        // args[0] is required; a missing or non-numeric port throws before anything is seeded.
        FriendServer server = new FriendServer(Integer.parseInt(args[0]));
        server.contact(4002, 5, "Bob");
        server.contact(4003, 2, "Carol");
        // Carol is a friend (type 2), so ContactOnlineList shows her for contactType 2; Bob, a
        // fan, has no room entry.
        server.online(4003, 77);
        System.out.println("friend server on 127.0.0.1:" + server.http.getPort());
        // Joining the current thread never returns, so main blocks and the server keeps serving
        // until the process ends.
        Thread.currentThread().join();
    }

    /**
     * Carries its ret code into the ResponsePacket: 1001 for a disallowed relation change, 1002
     * for an alias on a non-contact.
     */
    static final class RpcError extends Exception {
        final int ret;

        RpcError(int ret, String desc) {
            super(desc);
            this.ret = ret;
        }
    }

    /** Seeds a contact the user already has on the server. */
    public synchronized void contact(long id, int type, String name) {
        FriendExt$Friender f = new FriendExt$Friender();
        f.id = id;
        f.type = type;
        f.name = name;
        // Seeding bumps the clock too, so a client whose beginTime predates this stamp gets the
        // entry from ContactList. Seeding the same id again replaces the old entry along with its
        // alias.
        f.created = ++clock;
        contacts.put(id, f);
    }

    public synchronized void online(long id, int roomId) {
        onlineRoom.put(id, roomId);
    }

    public List<String> funcs() {
        List<String> names = new ArrayList<>();
        synchronized (requests) {
            for (RequestPacket p : requests) {
                names.add(p.func);
            }
        }
        return names;
    }

    private MessageNano answer(String func, byte[] body) throws Exception {
        switch (func) {
            case "userSig": {
                FriendExt$UserSigRes res = new FriendExt$UserSigRes();
                // The shared clock makes every signature distinct: with the clock at 1002, this
                // returns sig-1003 and leaves the clock at 1003.
                res.sig = "sig-" + (++clock);
                return res;
            }
            case "friendOper": {
                FriendExt$FriendOperReq req = MessageNano.mergeFrom(new FriendExt$FriendOperReq(), body);
                FriendExt$FriendOperRes res = new FriendExt$FriendOperRes();
                res.operFriend = oper(req.id, req.oper);
                return res;
            }
            case "FriendBatchOper": {
                FriendExt$FriendBatchOperReq req = MessageNano.mergeFrom(new FriendExt$FriendBatchOperReq(), body);
                FriendExt$FriendBatchOperRes res = new FriendExt$FriendBatchOperRes();
                // Each id gets the same oper in order. The first disallowed one throws RpcError,
                // and changes already made for earlier ids stay applied. A repeated id sees its
                // own earlier result: following a fan twice goes from 5 to 2, then from 2 to 2.
                res.operFriend = new FriendExt$Friender[req.playerId.length];
                for (int i = 0; i < req.playerId.length; i++) {
                    res.operFriend[i] = oper(req.playerId[i], req.oper);
                }
                return res;
            }
            case "friendAlias": {
                FriendExt$FriendAliasReq req = MessageNano.mergeFrom(new FriendExt$FriendAliasReq(), body);
                FriendExt$Friender f = contacts.get(req.id);
                if (f == null) {
                    throw new RpcError(1002, "not a contact");
                }
                // The alias is set on the stored entry without touching created, so an incremental
                // ContactList from a later syncTime leaves it out, while a full sync includes it.
                f.alias = req.name;
                return new FriendExt$FriendCommonRes();
            }
            case "ContactList": {
                FriendExt$ContactListReq req = MessageNano.mergeFrom(new FriendExt$ContactListReq(), body);
                List<FriendExt$Friender> changed = new ArrayList<>();
                for (FriendExt$Friender f : contacts.values()) {
                    // forceFullSync lists every contact; otherwise only those stamped after
                    // beginTime are listed. Ended relations never appear, because oper removes
                    // them from the map.
                    if (req.forceFullSync || f.created > req.beginTime) {
                        changed.add(f);
                    }
                }
                // Pages are 1-based with 50 entries each, and page 0 or below is read as page 1.
                // from is clamped, so a page past the end gives an empty list instead of a subList
                // error. Example: 120 changed entries and page 3 give from 100 and entries 100 to
                // 119.
                int from = Math.min(changed.size(), Math.max(0, req.page - 1) * 50);
                List<FriendExt$Friender> page = changed.subList(from, Math.min(changed.size(), from + 50));
                FriendExt$ContactListRes res = new FriendExt$ContactListRes();
                res.list = page.toArray(new FriendExt$Friender[0]);
                // total counts every matching contact, not just this page.
                res.total = changed.size();
                // syncTime is the current clock, so a client that passes it back as beginTime gets
                // only later changes.
                res.syncTime = clock;
                return res;
            }
            case "ContactListMD5": {
                FriendExt$ContactListMD5Res res = new FriendExt$ContactListMD5Res();
                // An empty contact map yields an empty string, not a hash.
                res.md5 = digest();
                return res;
            }
            case "ContactOnlineList": {
                FriendExt$ContactOnlineListReq req = MessageNano.mergeFrom(new FriendExt$ContactOnlineListReq(), body);
                // Maps the requested list to a stored type: 2 to friends (2), 3 to followed (1), 4
                // to fans (5), and any other value to blacklisted (-1).
                int type = req.contactType == 2 ? 2 : req.contactType == 3 ? 1 : req.contactType == 4 ? 5 : -1;
                List<FriendExt$ContactOnline> online = new ArrayList<>();
                for (Map.Entry<Long, Integer> e : onlineRoom.entrySet()) {
                    FriendExt$Friender f = contacts.get(e.getKey());
                    // Online peers that are not contacts are skipped.
                    if (f != null && f.type == type) {
                        FriendExt$ContactOnline o = new FriendExt$ContactOnline();
                        o.playerId = e.getKey();
                        o.roomId = e.getValue();
                        o.roomName = "room " + e.getValue();
                        online.add(o);
                    }
                }
                // Uses the same 1-based, 50-per-page clamping as ContactList; the room name is
                // derived from the id, e.g. room 77.
                int from = Math.min(online.size(), Math.max(0, req.page - 1) * 50);
                FriendExt$ContactOnlineListRes res = new FriendExt$ContactOnlineListRes();
                res.list = online.subList(from, Math.min(online.size(), from + 50)).toArray(new FriendExt$ContactOnline[0]);
                res.total = online.size();
                return res;
            }
            case "ClearPmMsgList": {
                FriendExt$ClearPmMsgListReq req = MessageNano.mergeFrom(new FriendExt$ClearPmMsgListReq(), body);
                V2TIMManager.getInstance().receiveCustom(String.valueOf(req.friendId), "{\"type\":99}".getBytes(StandardCharsets.UTF_8));
                return new FriendExt$ClearPmMsgListRes();
            }
            default:
                // null makes the dispatcher reply 404 "no function".
                return null;
        }
    }

    /** 1 follow, 2 unfollow, 3 blacklist, 4 out of the blacklist; a relation that ends is sent as deleted. */
    private FriendExt$Friender oper(long id, int oper) throws RpcError {
        FriendExt$Friender f = contacts.get(id);
        // A peer with no entry counts as relation 0.
        int type = f == null ? 0 : f.type;
        int next;
        // Follow: a fan or friend becomes a friend (2); any other non-blacklisted peer, including
        // a stranger, becomes followed (1).
        if (oper == 1 && type != -1) {
            next = type == 5 || type == 2 ? 2 : 1;
        } else if (oper == 2 && (type == 1 || type == 2)) {
            // Unfollow is allowed only from followed or friend: a friend falls back to fan (5),
            // and a followed peer to no relation (0).
            next = type == 2 ? 5 : 0;
        } else if (oper == 3) {
            // Blacklisting is allowed from any relation, including one that is already
            // blacklisted.
            next = -1;
        } else if (oper == 4 && type == -1) {
            // Unblocking is allowed only from the blacklist and ends the relation.
            next = 0;
        } else {
            // This catches cases such as unfollowing a fan, following a blacklisted peer, or
            // unblocking someone who is not blacklisted.
            throw new RpcError(1001, "operation " + oper + " not allowed on relation " + type);
        }
        if (f == null) {
            // A peer met for the first time gets a generated name, e.g. user4010.
            f = new FriendExt$Friender();
            f.id = id;
            f.name = "user" + id;
        }
        f.type = next;
        // Every change restamps created, so an incremental ContactList picks it up.
        f.created = ++clock;
        f.isDelete = next == 0;
        // An ended relation is removed from the map but still returned, with type 0 and isDelete
        // true, so the caller learns of the deletion from this response.
        if (next == 0) {
            contacts.remove(id);
        } else {
            contacts.put(id, f);
        }
        return f;
    }

    /** The contact digest: sorted by id, first, last and the halving samples, "id_type;" each, MD5 hex. */
    private String digest() throws Exception {
        List<FriendExt$Friender> all = new ArrayList<>(contacts.values());
        if (all.isEmpty()) {
            return "";
        }
        List<FriendExt$Friender> samples = new ArrayList<>();
        samples.add(all.get(0));
        samples.add(all.get(all.size() - 1));
        // Halves the index down from the middle. For 5 contacts the samples are indices 0, 4, 2
        // and 1. For one contact, the first and last are the same entry taken twice, and the loop
        // adds nothing.
        for (int middle = all.size() / 2; middle > 0; middle /= 2) {
            samples.add(all.get(middle));
        }
        StringBuilder sb = new StringBuilder();
        for (FriendExt$Friender f : samples) {
            // Only id and type of the sampled entries count, so names, aliases and unsampled
            // contacts do not change the digest.
            sb.append(f.id).append("_").append(f.type).append(";");
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8))) {
            // Two lower-case hex digits per byte give a 32-character MD5 string.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /**
     * Stops the listener; the seeded and changed state stays in memory.
     */
    public void shutdown() throws Exception {
        http.shutdown();
    }
}
