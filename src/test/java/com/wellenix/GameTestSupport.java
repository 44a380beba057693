package com.wellenix;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.wellenix.util.ZipUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.dbutils.handlers.ScalarHandler;
import org.junit.BeforeClass;

/**
 * Base of the tests: starts the server once per JVM the way the README does (GameServerLauncher.main
 * against the database the README creates), and talks to it as a game client or a GM tool would.
 */
public abstract class GameTestSupport {

    public static final String HOST = "127.0.0.1";
    public static final int GAME_PORT = 9101;
    public static final int HTTP_PORT = 9102;
    private static final String DB_URL = "jdbc:mysql://127.0.0.1:3306/gameserver?useUnicode=true&characterEncoding=utf8";
    private static boolean started;
    private static final AtomicInteger names = new AtomicInteger();

    @BeforeClass
    public static synchronized void startServer() {
        if (!started) {
            GameServerLauncher.main(new String[0]);
            started = true;
        }
    }

    /** A username (4-16 chars) no earlier run has used. */
    public static String newName() {
        return "t" + Long.toString(System.currentTimeMillis() % 100000000L, 36) + names.incrementAndGet();
    }

    /** Creates the player with a first login and returns its id once it is offline again, so rows
     *  changed now are what the next Client.login(name) loads. */
    public static long newPlayer(String name) throws Exception {
        Client.login(name).close();
        waitOffline(name);
        return playerId(name);
    }

    /** Waits until the server has taken the player off the online list after its client closed. */
    public static void waitOffline(String name) throws InterruptedException {
        for (int i = 0; i < 100 && com.wellenix.service.user.UserService.getInstance().getOnlineUserByUsername(name) != null; i++) {
            Thread.sleep(50);
        }
    }

    public static long playerId(String name) throws SQLException {
        return number("select player_id from p_player_info where nickname = ?", name);
    }

    public static Object scalar(String sql, Object... params) throws SQLException {
        try (Connection conn = DriverManager.getConnection(DB_URL, "root", "")) {
            return new QueryRunner().query(conn, sql, new ScalarHandler<Object>(), params);
        }
    }

    public static long number(String sql, Object... params) throws SQLException {
        Object value = scalar(sql, params);
        return value == null ? -1 : ((Number) value).longValue();
    }

    public static int update(String sql, Object... params) throws SQLException {
        try (Connection conn = DriverManager.getConnection(DB_URL, "root", "")) {
            return new QueryRunner().update(conn, sql, params);
        }
    }

    /** POSTs cmd=...&params to the GM port and returns the JSON body of the reply. */
    public static JSONObject gm(int cmd, String params) throws IOException {
        byte[] body = ("cmd=" + cmd + (params.isEmpty() ? "" : "&" + params)).getBytes(StandardCharsets.UTF_8);
        return post("Content-Length: " + body.length, body);
    }

    /** POSTs a form body with the given length header and returns the JSON body of the reply. */
    public static JSONObject post(String lengthHeader, byte[] body) throws IOException {
        try (Socket socket = new Socket(HOST, HTTP_PORT)) {
            socket.setSoTimeout(10000);
            OutputStream out = socket.getOutputStream();
            out.write(("POST / HTTP/1.1\r\nHost: " + HOST + "\r\nContent-Type: application/x-www-form-urlencoded\r\n"
                    + lengthHeader + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.write(body);
            out.flush();
            InputStream in = socket.getInputStream();
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0;) {
                all.write(buf, 0, n);
            }
            String reply = new String(all.toByteArray(), StandardCharsets.UTF_8);
            return JSON.parseObject(reply.substring(reply.indexOf("\r\n\r\n") + 4));
        }
    }

    /** Writes one socket frame: mark, length, timestamp, cmd, body length, compressed JSON body. */
    public static void writeFrame(DataOutputStream out, int cmd, String json) throws IOException {
        byte[] body = ZipUtils.Compress(json);
        out.write("Game".getBytes(StandardCharsets.US_ASCII));
        out.writeInt(16 + body.length);
        out.writeLong(System.currentTimeMillis());
        out.writeInt(cmd);
        out.writeInt(body.length);
        out.write(body);
    }

    /** One frame from the server: its cmd and its JSON body. */
    public static class Frame {
        public final int cmd;
        public final JSONObject body;

        Frame(int cmd, JSONObject body) {
            this.cmd = cmd;
            this.body = body;
        }

        @Override
        public String toString() {
            return cmd + " " + body;
        }
    }

    /** A game client on the socket port; frames are read in the background into a queue. */
    public static class Client implements Closeable {
        private final Socket socket;
        private final DataOutputStream out;
        private final LinkedBlockingQueue<Frame> frames = new LinkedBlockingQueue<Frame>();
        /** Every frame taken from the queue, in arrival order. */
        public final List<Frame> seen = new ArrayList<Frame>();
        public volatile boolean closed;

        public Client() throws IOException {
            socket = new Socket(HOST, GAME_PORT);
            out = new DataOutputStream(socket.getOutputStream());
            Thread reader = new Thread(this::readLoop, "test-client-reader");
            reader.setDaemon(true);
            reader.start();
        }

        /** Connects and logs in with 3000, returning the login reply. */
        public static Client login(String username) throws IOException {
            Client client = new Client();
            JSONObject reply = client.call(3000, "{username:'" + username + "'}");
            if (reply.getIntValue("codeState") != 1) {
                throw new IllegalStateException("login failed: " + reply);
            }
            return client;
        }

        public void send(int cmd, String json) throws IOException {
            synchronized (out) {
                writeFrame(out, cmd, json);
                out.flush();
            }
        }

        /** Sends cmd and waits for the frame of the same cmd. */
        public JSONObject call(int cmd, String json) throws IOException {
            send(cmd, json);
            return await(cmd);
        }

        /** Waits up to 5 s for the next frame of this cmd; fails when none comes. */
        public JSONObject await(int cmd) {
            JSONObject body = poll(cmd, 5000);
            if (body == null) {
                throw new AssertionError("no frame " + cmd + "; seen: " + seen);
            }
            return body;
        }

        /** The next frame of this cmd within timeoutMs, or null; other frames are kept in seen. */
        public JSONObject poll(int cmd, long timeoutMs) {
            long end = System.currentTimeMillis() + timeoutMs;
            try {
                for (long left; (left = end - System.currentTimeMillis()) > 0;) {
                    Frame frame = frames.poll(left, TimeUnit.MILLISECONDS);
                    if (frame == null) {
                        break;
                    }
                    seen.add(frame);
                    if (frame.cmd == cmd) {
                        return frame.body;
                    }
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return null;
        }

        /** The frames of this cmd seen so far. */
        public List<JSONObject> seen(int cmd) {
            List<JSONObject> list = new ArrayList<JSONObject>();
            for (Frame frame : seen) {
                if (frame.cmd == cmd) {
                    list.add(frame.body);
                }
            }
            return list;
        }

        private void readLoop() {
            try {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    in.readFully(new byte[4]);
                    in.readInt();
                    in.readLong();
                    int cmd = in.readInt();
                    byte[] body = new byte[in.readInt()];
                    in.readFully(body);
                    frames.add(new Frame(cmd, JSON.parseObject(ZipUtils.UnCompress(body))));
                }
            } catch (Exception e) {
                closed = true;
            }
        }

        @Override
        public void close() throws IOException {
            socket.close();
        }
    }
}
