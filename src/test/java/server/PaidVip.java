package server;

import com.google.gson.JsonObject;

import java.time.LocalDate;

/** Test code alone: sets a stored user of the backend stand-in VIP (a year from today) or not, as a finished payment would. */
public final class PaidVip {
    private PaidVip() {
    }

    public static void set(BackendServer server, String userId, boolean vip) {
        synchronized (server) {
            JsonObject u = server.users.get(userId);
            if (u != null) u.addProperty("_vipEnd", vip ? LocalDate.now().plusYears(1).toString() : "");
        }
    }
}
