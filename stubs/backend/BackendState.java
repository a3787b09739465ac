// Stand-in for the app's backend, for tests and local runs. Not the real service: it keeps its
// data in memory (optionally in a JSON file plus a folder of stored objects) and answers plain JSON.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Everything the stand-in backend remembers. Plain data holders; the rules live in {@link BackendApi}.
 * Serialised whole with Gson when a state file is given; stored object bytes go to a folder beside it.
 */
final class BackendState {

    /** An end time at or past this (year 3000) is read by the app as a lifetime membership. */
    static final long LIFETIME_END = 32503651200L;

    static final class User {
        String id, openid, unionid, nickname = "", sex = "", avator = "", province = "", city = "";
        int loginType;
        long createTime, lastTime;
        /** Membership end times in seconds; only a paid order moves them. */
        long vipEnd, bvipEnd, svipEnd;
        /** Transcription time in seconds: bought/granted total and used part. */
        int voicetextCount, voicetextUse;
        long cloudSizeCount, cloudSizeUse;
        /** Remaining free shares / exports / cloud downloads (the app shows them as "surplus"). */
        int shareCount, exportCount, downCount;
        /** 2 once the user has rated the app (addUserAppNum type 2), else 1. */
        int praise = 1;
        String registrationId = "", phoneInfo = "";
        boolean deleted;
    }

    /** A review ("sh") account: user name + password that yields an openid for api/login/login. */
    static final class Account {
        int id;
        String userName, password, openid;
    }

    /** A file the user uploaded to object storage and registered with voiceCloudAdd. */
    static final class Voice {
        String id, userId, type, folder, fileName, format, rate, objectKey;
        long size, createTime, updateTime;
        int time;
    }

    /** A transcription order. status: 2 = in progress, 4 = done, 5 = failed. */
    static final class TextOrder {
        String id, userId, voiceId, text = "";
        int status, charged, isDeduct;
        long createMillis;
        int queries;
    }

    /** A payment order from makeOrder. payStatus: 1 = unpaid, 2 = paid (only through markPaid). */
    static final class PayOrder {
        String sn, userId, goodsId, channel, price, name;
        int goodsType, goodsNum, payStatus = 1;
        long createTime, payTime;
    }

    /** status: 1 = waiting for a reply, 2 = replied. userIsRead: 1 = unread reply, 2 = read. */
    static final class Feedback {
        String id, userId, contact, content, reply = "";
        int status = 1, userIsRead = 2;
        long createTime, updateTime;
    }

    /** One customer-service chat message. */
    static final class TalkMsg {
        String msgId, from, type = "text", content;
        long time;
    }

    /** Temporary object-storage credentials handed out by getStsAccount. */
    static final class StsKey {
        String id, secret, token, userId;
        long expiresMillis;
    }

    static final class ObjectMeta {
        String key, contentType, etag, crc64;
        long size, lastModified;
    }

    int nextUserId = 10001, nextTextOrderId = 1, nextFeedbackId = 1, nextMsgId = 1, nextPaySeq = 1;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();            // login token -> user id
    final Map<String, Account> accounts = new LinkedHashMap<>();   // user name -> account
    final Map<String, Voice> voices = new LinkedHashMap<>();
    final Map<String, TextOrder> textOrders = new LinkedHashMap<>();
    final Map<String, PayOrder> payOrders = new LinkedHashMap<>();
    final List<Feedback> feedback = new ArrayList<>();
    final Map<String, List<TalkMsg>> talk = new HashMap<>();       // user id -> messages, oldest first
    final Map<String, String> txTokens = new HashMap<>();          // customer-service token -> user id
    final Map<String, StsKey> stsKeys = new HashMap<>();
    final Map<String, String> shares = new HashMap<>();            // share id -> voice id
    final Map<String, ObjectMeta> objects = new LinkedHashMap<>(); // "bucket/key" -> metadata
    int softUpdateStatus = 1;
    String softUpdateRemark = "", softUpdateUrl = "", softUpdateVersion = "";

    /** Object bytes; kept in memory, or in {@link #objectDir} when the state is persisted. */
    private final transient Map<String, byte[]> objectBytes = new ConcurrentHashMap<>();
    private transient Path stateFile, objectDir;

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    static BackendState load(Path stateFile) throws IOException {
        BackendState s = null;
        if (stateFile != null && Files.exists(stateFile)) {
            s = GSON.fromJson(Files.readString(stateFile, StandardCharsets.UTF_8), BackendState.class);
        }
        if (s == null) {
            s = new BackendState();
        }
        if (stateFile != null) {
            s.stateFile = stateFile;
            s.objectDir = stateFile.resolveSibling(stateFile.getFileName() + ".objects");
            Files.createDirectories(s.objectDir);
        }
        return s;
    }

    void save() {
        if (stateFile == null) {
            return;
        }
        try {
            Path tmp = stateFile.resolveSibling(stateFile.getFileName() + ".tmp");
            Files.writeString(tmp, GSON.toJson(this), StandardCharsets.UTF_8);
            Files.move(tmp, stateFile, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            System.err.println("backend: could not save state: " + e);
        }
    }

    void putBytes(String fullKey, byte[] data) {
        if (objectDir == null) {
            objectBytes.put(fullKey, data);
            return;
        }
        try {
            Files.write(objectDir.resolve(fileNameFor(fullKey)), data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    byte[] getBytes(String fullKey) {
        if (objectDir == null) {
            return objectBytes.get(fullKey);
        }
        try {
            Path p = objectDir.resolve(fileNameFor(fullKey));
            return Files.exists(p) ? Files.readAllBytes(p) : null;
        } catch (IOException e) {
            return null;
        }
    }

    void deleteBytes(String fullKey) {
        objectBytes.remove(fullKey);
        if (objectDir != null) {
            try {
                Files.deleteIfExists(objectDir.resolve(fileNameFor(fullKey)));
            } catch (IOException ignored) {
                // the metadata is gone already; a stray file does no harm
            }
        }
    }

    /** Hex of the UTF-8 key, so any object key maps to one safe file name. */
    private static String fileNameFor(String fullKey) {
        StringBuilder sb = new StringBuilder();
        for (byte b : fullKey.getBytes(StandardCharsets.UTF_8)) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
