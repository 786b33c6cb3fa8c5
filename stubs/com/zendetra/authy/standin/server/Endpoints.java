/*
 * Stand-in for the app's HTTP API server (not the real service): every endpoint that the app's API
 * interfaces declare, answered from in-memory state.
 *
 * JSON field names the server sends, by the app's model that reads them (field: type):
 *   ServerMessage (every error body too) -> message
 *   AuthyId                   -> id: int, message
 *   DeviceStatus              -> authy_id: int|absent, registered, devices_count, multi_device_enabled,
 *                                device_registered (the uuid is one of the user's devices)
 *   VerificationToken         -> token: JWT string
 *   RegisterNewDeviceResponse -> request_id, pin_length: int, approval_pin (via push only: the pairing
 *                                PIN the new device shows, to be typed on the confirming device), message
 *   StatusResponse            -> status: pending|approved|denied|expired|completed, pin (once approved:
 *                                the PIN that completes the registration), message
 *   DeviceRegistrationData    -> id: int, secret_seed, authy_id: int
 *   PhoneFormatResponse       -> formatted_number, number_type: int (0 = not a phone number, 1 = mobile)
 *   PushRegisterResponse      -> success, message
 *   DeviceListResponse        -> devices: [{id: int, name, created_at, last_sync_at: epoch s,
 *                                last_unlock_method}], multi_device_enabled
 *   LogTokenResponse          -> token
 *   AddDeviceRequest          -> request_id, device_name, created_at, expires_at: epoch s
 *   SyncAuthyTokensResponse   -> apps: [app], deleted_apps: [app id sent as vs<id> that the user no
 *                                longer has]; app = {_id, name, serial_id: long, secret_seed, digits,
 *                                version: int, member_since: epoch s, transactional_otp}
 *   SyncAuthenticatorResponse -> version: int, tokens: {lowercase part of an issuer or original name:
 *                                its account type}
 *   AuthenticatorTokensResponse -> authenticator_tokens: [{token_id, name, account_type,
 *                                encrypted_seed, salt, password_timestamp: long, original_name,
 *                                digits: int, issuer, logo, updated_at}], deleted: [token ids sent in
 *                                `apps` that the server no longer has]
 *   OneTouchRegistrationData  -> app_id, serial_id: long, device_id: int, message
 *   SyncResponse              -> device_deleted, health_check_needed, key_rotation_nonce,
 *                                add_device_request_present, password_outdated,
 *                                sync_google_authenticator, needs_backup_key_enrollment
 *   SyncPassword              -> password_timestamp: long
 *   PrivateRSAKey             -> private_key: PKCS#8 PEM
 *   EncryptedSecretSeed       -> encrypted_seed: Base64 of RSA/OAEP(SHA-1) over the seed's UTF-8
 *   time (GET /json/time)     -> time: epoch ms (every reply also has a Date header)
 *   AssetsApi.getAssets       -> {image name (logo, menu_item, menu_item_v2): its URL}; the assets
 *                                group is an app id
 * ConfigResponse, EnrollUserToAppResponse and PushRegisterResponse are the app's own; the login
 * requests and the phone verification follow NewOneTouchApi and TwilioVerification (stubs/).
 */
package com.zendetra.authy.standin.server;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class Endpoints {

    static final int PIN_LENGTH = 6;
    static final int CONFIG_VERSION = 1;
    static final long REQUEST_TTL_MILLIS = 10 * 60_000;

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A refused request: its status and a ServerMessage body, with any extra fields. */
    static final class Fail extends RuntimeException {
        final int status;
        final Map<String, Object> body;

        Fail(int status, String message, Object... extra) {
            super(message);
            this.status = status;
            this.body = json(extra);
            this.body.put("message", message);
        }
    }

    /** A reply that is not a JSON object: bytes of a type (null for none), with headers. */
    static final class Raw {
        final int status;
        final byte[] bytes;
        final String type;
        final Map<String, String> headers = new LinkedHashMap<>();

        Raw(int status, byte[] bytes, String type) {
            this.status = status;
            this.bytes = bytes;
            this.type = type;
        }
    }

    /** One request: path arguments, query and form parameters, headers. */
    static final class Req {
        final String method;
        final Map<String, String> args = new LinkedHashMap<>();
        final Map<String, List<String>> params;
        final Map<String, List<String>> headers;

        Req(String method, Map<String, List<String>> params, Map<String, List<String>> headers) {
            this.method = method;
            this.params = params;
            this.headers = headers;
        }

        String arg(String name) {
            return args.get(name);
        }

        String opt(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        String need(String name) {
            String value = opt(name);
            if (value == null) throw new Fail(400, "Missing parameter " + name);
            return value;
        }

        String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }
    }

    static final class User {
        int id;
        String countryCode, cellphone, email;
        boolean multiDevice = true;
        long passwordTimestamp;
        Map<String, Object> backupKey;
        /** A phone number change waiting for the PIN sent to the new number: country code, cellphone, PIN. */
        String[] newPhone;
        final Map<String, Map<String, Object>> backups = new LinkedHashMap<>();
        final List<App> apps = new ArrayList<>();
    }

    /** A user's membership in an app: the token that the app's codes come from. */
    static final class App {
        String id, name, seed;
        long serialId, memberSince;
        int digits, version = 1;
        /** Whether the app asks for transaction codes (a code over a transaction the user scans). */
        boolean transactionalOtp;
    }

    static final class Device {
        int id;
        User user;
        String uuid, name, seed, pushToken, logToken, rotationNonce, lastUnlockMethod;
        long createdAt, lastSyncAt;
        boolean deleted, healthCheck;
        KeyPair rsa;
        final Set<String> oneTouchApps = new HashSet<>();
        /** OneTouch public keys by the serial id of their app. */
        final Map<Long, PublicKey> oneTouchKeys = new HashMap<>();
    }

    /** A login request of an app (a site asking the user to approve a login). */
    static final class LoginRequest {
        String uuid, message, status = "pending";
        App app;
        User user;
        long createdAt, expiresAt;
        Map<String, String> details;
        Map<String, Object> answer;
    }

    /** A phone verification started with a JWT of /json/authentication_token/generate. */
    static final class Verification {
        String phone, code;
    }

    /** A device registration started by a new device; via push it waits for another device. */
    static final class Registration {
        String id, via, pin, signature, deviceName, status = "pending";
        User user;
        long createdAt;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
            StringBuilder regex = new StringBuilder();
            int at = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(at, m.start()))).append("([^/]+?)");
                names.add(m.group(1));
                at = m.end();
            }
            this.pattern = Pattern.compile(regex.append(Pattern.quote(template.substring(at))).toString());
        }
    }

    private static final Map<String, Object> CONFIG_TOKENS = json("google", "google", "gmail", "google",
            "github", "github", "dropbox", "dropbox", "microsoft", "microsoft", "outlook", "microsoft");

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<Integer, Device> devices = new LinkedHashMap<>();
    final Map<String, Registration> registrations = new LinkedHashMap<>();
    final Map<String, LoginRequest> loginRequests = new LinkedHashMap<>();
    /** Started verifications by the id (jti) of their JWT. */
    final Map<String, Verification> verifications = new HashMap<>();
    /** Verify tokens of checked phone numbers (digits with country code), for completeRegistrationWithToken. */
    final Map<String, String> verifyTokens = new LinkedHashMap<>();
    final byte[] jwtKey = Codes.randomHex(32).getBytes();
    String baseUrl = "";
    private final List<Route> routes = new ArrayList<>();
    private int nextUserId = 1001, nextDeviceId = 50001;
    private long nextSerialId = 70001;

    Endpoints() {
        registration();
        devices();
        apps();
        syncAndKeys();
        config();
        loginRequests();
        verification();
        account();
    }

    void on(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler));
    }

    /** The reply to a request, or a Fail: a JSON-able object or a Raw. */
    synchronized Object dispatch(String method, String path, Req r) throws Exception {
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches() || !(route.method.equals(method) || method.equals("HEAD") && route.method.equals("GET"))) continue;
            for (int i = 0; i < route.names.size(); i++) r.args.put(route.names.get(i), m.group(i + 1));
            return route.handler.handle(r);
        }
        throw new Fail(404, "No endpoint " + method + " " + path);
    }

    // ---------------------------------------------------------------- RegistrationApi

    private void registration() {
        on("POST", "/json/users/new", r -> {
            String cc = digits(r.need("country_code")), phone = digits(r.need("cellphone")), email = r.need("email").trim();
            if (cc.isEmpty() || phone.length() < 4 || !email.contains("@")) throw new Fail(400, "Invalid phone number or e-mail");
            User u = userByPhone(cc + phone);
            if (u != null) return json("id", u.id, "message", "The user already exists");
            return json("id", addUser(cc, phone, email).id, "message", "User created");
        });
        on("GET", "/json/users/{country_code}-{cellphone}/status", r -> {
            User u = userByPhone(digits(r.arg("country_code")) + digits(r.arg("cellphone")));
            List<Device> active = u == null ? new ArrayList<>() : activeDevices(u);
            return json("authy_id", u == null ? null : u.id, "registered", u != null, "devices_count", active.size(),
                    "multi_device_enabled", u == null || u.multiDevice,
                    "device_registered", active.stream().anyMatch(d -> d.uuid.equals(r.opt("uuid"))));
        });
        on("POST", "/json/users/{id}/request_reset", r -> {
            User u = user(r.arg("id"));
            send("E-mail to " + u.email, "Account recovery of +" + u.countryCode + " " + u.cellphone + " has started.");
            return json("message", "Account recovery started: check your e-mail");
        });
        on("POST", "/json/authentication_token/generate", r -> {
            String phone = digits(r.need("phone_number"));
            if (phone.length() < 5) throw new Fail(400, "Invalid phone number");
            long now = System.currentTimeMillis() / 1000;
            return json("token", Codes.jwt(jwtKey, json("sub", phone, "via", r.need("via"), "iat", now, "exp", now + 600,
                    "jti", Codes.randomHex(8))));
        });
        on("POST", "/json/users/{id}/devices/registration/start", r -> {
            User u = user(r.arg("id"));
            String via = r.need("via");
            if (!Arrays.asList("sms", "call", "push").contains(via)) throw new Fail(400, "Unknown via " + via);
            Registration g = startRegistration(u, via, r.need("signature"), deviceName(r));
            return json("request_id", g.id, "pin_length", PIN_LENGTH, "approval_pin", via.equals("push") ? g.pin : null,
                    "message", via.equals("push") ? "Approve this device on another device" : "PIN sent by " + via);
        });
        on("GET", "/json/users/{id}/devices/registration/{request_id}/status", r -> {
            Registration g = registration(user(r.arg("id")), r.arg("request_id"));
            if (!g.signature.equals(r.need("signature"))) throw new Fail(401, "The signature does not match the request");
            return json("status", statusOf(g), "pin", statusOf(g).equals("approved") ? g.pin : null,
                    "message", "Request " + statusOf(g));
        });
        on("POST", "/json/users/{id}/devices/registration/complete", r -> {
            User u = user(r.arg("id"));
            String uuid = r.need("uuid"), token = r.opt("verify_token"), name = "Android device";
            if (token != null) {
                String phone = verifyTokens.remove(token);
                if (!(u.countryCode + u.cellphone).equals(phone) && !u.cellphone.equals(phone)) throw new Fail(401, "Invalid verification token");
            } else {
                String pin = r.need("pin");
                Registration g = registrations.values().stream().filter(x -> x.user == u && x.pin.equals(pin)
                        && Arrays.asList("pending", "approved").contains(statusOf(x))).reduce((a, b) -> b).orElse(null);
                if (g == null) throw new Fail(401, "Wrong PIN");
                if (g.via.equals("push") && g.status.equals("pending")) throw new Fail(403, "The request is not approved yet");
                g.status = "completed";
                name = g.deviceName;
            }
            Device d = addDevice(u, uuid, name);
            return json("id", d.id, "secret_seed", d.seed, "authy_id", u.id);
        });
        on("GET", "/json/devices/{device_id}/soft_tokens/{app_id}/check", r -> {
            Device d = activeDevice(r.arg("device_id"));
            String seed = r.arg("app_id").equals("" + d.id) ? d.seed : app(d.user, r.arg("app_id")).seed;
            if (!Codes.sha256Hex(seed).equalsIgnoreCase(r.need("sha"))) throw new Fail(401, "The secret seed does not match");
            d.healthCheck = false;
            return json("message", "The secret seed is valid");
        });
        on("POST", "/json/devices/phone/format", r -> {
            String d = digits(r.need("phone_number"));
            String formatted = d.length() == 10 ? "(" + d.substring(0, 3) + ") " + d.substring(3, 6) + "-" + d.substring(6)
                    : String.join(" ", d.split("(?<=\\G...)"));
            return json("formatted_number", formatted, "number_type", d.length() >= 7 && d.length() <= 15 ? 1 : 0);
        });
    }

    // ---------------------------------------------------------------- DevicesApi

    private void devices() {
        on("POST", "/json/users/{user_id}/devices/{device_id}/push/register", r -> {
            userDevice(r).pushToken = r.need("device_token");
            return json("success", true, "message", "Push token registered");
        });
        on("GET", "/json/users/{user_id}/devices", r -> {
            User u = user(r.arg("user_id"));
            return json("devices", activeDevices(u).stream().map(d -> json("id", d.id, "name", d.name, "created_at", d.createdAt / 1000,
                    "last_sync_at", d.lastSyncAt / 1000, "last_unlock_method", d.lastUnlockMethod)).collect(Collectors.toList()),
                    "multi_device_enabled", u.multiDevice);
        });
        on("GET", "/json/users/{device_id}/log_token", r -> {
            Device d = activeDevice(r.arg("device_id"));
            if (d.logToken == null) d.logToken = Codes.randomHex(16);
            return json("token", d.logToken);
        });
        on("POST", "/json/users/{user_id}/devices/{device_id}/update", r -> {
            String name = r.need("name").trim();
            if (name.isEmpty()) throw new Fail(400, "The name is empty");
            userDevice(r).name = name;
            return json("message", "Device renamed");
        });
        on("POST", "/json/users/{user_id}/devices/{device_id}/delete", r -> {
            Device d = userDevice(r);
            d.deleted = true;
            send("Server", "device " + d.id + " (" + d.name + ") deleted");
            return json("message", "Device deleted");
        });
        on("GET", "/json/users/{user_id}/devices/{device_id}/registration/pending", r -> {
            Registration g = pendingPush(userDevice(r).user);
            if (g == null) throw new Fail(404, "No device is waiting for approval");
            return json("request_id", g.id, "device_name", g.deviceName, "created_at", g.createdAt / 1000,
                    "expires_at", (g.createdAt + REQUEST_TTL_MILLIS) / 1000);
        });
        on("POST", "/json/users/{user_id}/devices/disable", r -> multiDevice(r, false));
        on("POST", "/json/users/{user_id}/devices/enable", r -> multiDevice(r, true));
        on("POST", "/json/users/{user_id}/devices/{device_id}/registration/{request_id}/confirm", r -> answer(r, "approved"));
        on("POST", "/json/users/{user_id}/devices/{device_id}/registration/{request_id}/reject", r -> answer(r, "denied"));
    }

    private Object multiDevice(Req r, boolean enabled) {
        user(r.arg("user_id")).multiDevice = enabled;
        return json("message", "Multi-device " + (enabled ? "enabled" : "disabled"));
    }

    /** Confirming needs the pairing PIN that the new device shows; any device of the user may reject. */
    private Object answer(Req r, String status) {
        Registration g = registration(userDevice(r).user, r.arg("request_id"));
        if (!g.via.equals("push") || !statusOf(g).equals("pending")) throw new Fail(409, "The request is not waiting for approval");
        if (status.equals("approved") && !g.pin.equals(r.need("pin"))) throw new Fail(401, "Wrong PIN");
        g.status = status;
        send("Push to " + g.deviceName, "your request to join the account was " + status);
        return json("message", "Request " + status);
    }

    // ---------------------------------------------------------------- AppsApi

    private void apps() {
        on("POST", "/json/users/{user_id}/devices/{device_id}/apps/sync", r -> {
            Device d = userDevice(r);
            d.lastSyncAt = System.currentTimeMillis();
            d.lastUnlockMethod = r.opt("last_unlock_method_used");
            return json("apps", d.user.apps.stream().map(Endpoints::appJson).collect(Collectors.toList()),
                    "deleted_apps", r.params.keySet().stream().filter(k -> k.startsWith("vs"))
                            .map(k -> k.substring(2)).filter(id -> findApp(d.user, id) == null).collect(Collectors.toList()));
        });
        on("GET", "/json/authenticator_tokens/config", r -> json("version", CONFIG_VERSION, "tokens", CONFIG_TOKENS));
        on("GET", "/json/users/{user_id}/authenticator_tokens", r -> {
            User u = user(r.arg("user_id"));
            if (activeDevice(r.need("device_id")).user != u) throw new Fail(401, "The device is not the user's");
            Set<String> deleted = new LinkedHashSet<>(Arrays.asList(r.need("apps").split(",")));
            deleted.remove("");
            deleted.removeAll(u.backups.keySet());
            return json("authenticator_tokens", new ArrayList<>(u.backups.values()), "deleted", deleted);
        });
        on("POST", "/json/users/{user_id}/authenticator_tokens/update", r -> {
            User u = user(r.arg("user_id"));
            String id = r.need("token_id"), ts = r.opt("password_timestamp");
            if (ts != null) u.passwordTimestamp = Math.max(u.passwordTimestamp, Long.parseLong(ts));
            u.backups.put(id, json("token_id", id, "name", r.need("name"), "account_type", r.opt("account_type"),
                    "encrypted_seed", r.need("encrypted_seed"), "salt", r.need("salt"),
                    "password_timestamp", ts == null ? null : Long.parseLong(ts), "original_name", r.opt("original_name"),
                    "digits", Integer.parseInt(r.need("digits")), "issuer", r.opt("issuer"), "logo", r.opt("logo"),
                    "updated_at", System.currentTimeMillis()));
            return json("message", "Token backed up");
        });
        on("POST", "/json/users/{user_id}/authenticator_tokens/delete", r -> {
            if (user(r.arg("user_id")).backups.remove(r.need("token_id")) == null) throw new Fail(404, "No such token");
            return json("message", "Token deleted");
        });
        on("POST", "/json/devices/{device_id}/onetouch/enable", r -> {
            Device d = activeDevice(r.arg("device_id"));
            App a = app(d.user, r.need("app_id"));
            d.oneTouchApps.add(a.id);
            return json("app_id", a.id, "serial_id", a.serialId, "device_id", d.id, "message", "OneTouch enabled");
        });
        on("POST", "/json/devices/{device_id}/onetouch/disable", r -> {
            Device d = activeDevice(r.arg("device_id"));
            d.oneTouchApps.remove(app(d.user, r.need("app_id")).id);
            return json("message", "OneTouch disabled");
        });
        on("POST", "/json/v2/users/{user_id}/devices/{device_id}/registration/enroll", r -> {
            User u = userDevice(r).user;
            Map<String, Object> claims = Codes.verifyJwt(jwtKey, r.need("jwt_token"));
            if (claims == null || !(claims.get("app_name") instanceof String)) throw new Fail(422, "The token is invalid or expired");
            String name = (String) claims.get("app_name");
            App a = u.apps.stream().filter(x -> x.name.equals(name)).findFirst().orElse(null);
            boolean fresh = a == null;
            if (fresh) a = addApp(u, name, ((Number) claims.getOrDefault("digits", 7)).intValue());
            return json("message", (fresh ? "Enrolled in " : "Already enrolled in ") + name, "new_registration", fresh,
                    "app", json("_id", a.id, "name", a.name, "serial_id", a.serialId, "version", a.version, "sync", true));
        });
    }

    static Map<String, Object> appJson(App a) {
        return json("_id", a.id, "name", a.name, "serial_id", a.serialId, "secret_seed", a.seed, "digits", a.digits,
                "version", a.version, "member_since", a.memberSince, "transactional_otp", a.transactionalOtp);
    }

    // ---------------------------------------------------------------- SyncApi, RsaKeysApi, time

    private void syncAndKeys() {
        on("GET", "/json/devices/{device_id}/auth_sync", r -> {
            Device d = devices.get(number(r.arg("device_id")));
            if (d == null || d.deleted) throw new Fail(401, "The device was deleted", "device_deleted", true);
            User u = d.user;
            d.lastSyncAt = System.currentTimeMillis();
            String ga = r.opt("ga_timestamp");
            return json("device_deleted", false, "health_check_needed", d.healthCheck, "key_rotation_nonce", d.rotationNonce,
                    "add_device_request_present", pendingPush(u) != null,
                    "password_outdated", ga != null && Long.parseLong(ga) < u.passwordTimestamp,
                    "sync_google_authenticator", number(r.need("ga_ver")) < CONFIG_VERSION,
                    "needs_backup_key_enrollment", u.passwordTimestamp > 0 && u.backupKey == null);
        });
        on("GET", "/json/devices/{device_id}/non_auth_sync", r -> {
            Device d = devices.get(number(r.arg("device_id")));
            if (d == null || d.deleted) throw new Fail(404, "The device was deleted", "device_deleted", true);
            return json("device_deleted", false, "sync_google_authenticator", number(r.need("ga_ver")) < CONFIG_VERSION);
        });
        on("GET", "/json/users/{user_id}/authenticator_tokens/sync_password",
                r -> json("password_timestamp", user(r.arg("user_id")).passwordTimestamp));
        on("GET", "/json/devices/{device_id}/rsa_key", r -> json("private_key", Codes.pem(rsa(activeDevice(r.arg("device_id"))).getPrivate())));
        on("GET", "/json/devices/{device_id}/rsa_key/rotate_secret_seed", r -> {
            Device d = activeDevice(r.arg("device_id"));
            if (d.rotationNonce == null) throw new Fail(409, "No key rotation is pending");
            String nonce;
            try {
                nonce = Codes.rsaDecrypt(rsa(d).getPrivate(), r.need("encrypted_nonce"));
            } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
                nonce = null;
            }
            if (!d.rotationNonce.equals(nonce)) throw new Fail(401, "The nonce does not match");
            d.rotationNonce = null;
            d.seed = Codes.randomHex(16);
            return json("encrypted_seed", Codes.rsaEncrypt(rsa(d).getPublic(), d.seed));
        });
        on("GET", "/json/devices/{device_id}/rsa_key_check", r -> {
            Device d = activeDevice(r.arg("device_id"));
            if (!Codes.sha256Hex(Codes.pem(rsa(d).getPrivate())).equalsIgnoreCase(r.need("sha"))) throw new Fail(401, "The key does not match");
            return json("message", "The key is valid");
        });
        on("GET", "/json/time", r -> json("time", System.currentTimeMillis()));
    }

    private static KeyPair rsa(Device d) {
        if (d.rsa == null) d.rsa = Codes.rsaKeyPair();
        return d.rsa;
    }

    // ---------------------------------------------------------------- ConfigApi and logos

    private void config() {
        on("POST", "/json/users/{user_id}/assets/generate", r -> {
            user(r.arg("user_id"));
            String logo = r.opt("logo") != null && !r.opt("logo").isEmpty() ? r.opt("logo") : r.opt("original_name");
            if (logo == null || slug(logo).isEmpty()) throw new Fail(400, "Missing logo");
            String id = slug(logo), res = r.opt("resolution") == null ? "high" : r.opt("resolution");
            String issuer = r.opt("original_name") != null ? r.opt("original_name") : logo;
            String timer = String.format("#%06X", colour(id) & 0x7F7F7F);
            return json("id", id, "issuer", issuer, "name", issuer, "domain", id + ".example",
                    "timer_color", timer, "background_color", String.format("#%06X", colour(id)), "labels_color", "#4D4D4D",
                    "labels_shadow_color", "#FFFFFF", "token_color", "#1A1A1A", "circle_color", timer,
                    "circle_background_color", "#E0E0E0", "copy_icon_color", "#4D4D4D",
                    "urls", json("logo_url", assetUrl(id, "logo", res), "menu_item_url", assetUrl(id, "menu_item", res),
                            "menu_item_v2_url", assetUrl(id, "menu_item_v2", res)),
                    "update_after_date", System.currentTimeMillis() + 7 * 24 * 3600_000L);
        });
        on("GET", "/json/assets/{assets_group}", r -> {
            App a = users.values().stream().map(u -> findApp(u, r.arg("assets_group"))).filter(x -> x != null).findFirst()
                    .orElseThrow(() -> new Fail(404, "No such assets group"));
            String res = r.opt("resolution") == null ? "high" : r.opt("resolution");
            return json("logo", assetUrl(slug(a.name), "logo", res), "menu_item", assetUrl(slug(a.name), "menu_item", res),
                    "menu_item_v2", assetUrl(slug(a.name), "menu_item_v2", res));
        });
        on("GET", "/assets/{logo}/{type}.png", r -> {
            String res = r.opt("resolution") == null ? "high" : r.opt("resolution");
            String etag = "\"" + Codes.sha256Hex(r.arg("logo") + "/" + r.arg("type") + "/" + res).substring(0, 16) + "\"";
            Raw raw = etag.equals(r.header("If-None-Match")) ? new Raw(304, null, null)
                    : new Raw(200, Codes.png(colour(r.arg("logo") + r.arg("type")), res.equals("extra_high") ? 192 : res.equals("med") ? 96 : 128), "image/png");
            raw.headers.put("ETag", etag);
            return raw;
        });
    }

    private String assetUrl(String logo, String type, String resolution) {
        return baseUrl + "/assets/" + logo + "/" + type + ".png?resolution=" + resolution;
    }

    /** A light colour of its own for each name, so dark text stays readable on it. */
    private static int colour(String name) {
        return 0xA0A0A0 | (Codes.sha256Hex(name).hashCode() & 0x5F5F5F);
    }

    // ---------------------------------------------------------------- NewOneTouchApi (login requests)

    private void loginRequests() {
        on("GET", "/json/devices/{device_id}/approval_requests", r -> {
            Device d = activeDevice(r.arg("device_id"));
            List<String> statuses = Arrays.asList(r.need("statuses").split(","));
            String serials = r.opt("serial_ids"), start = r.opt("start_time"), end = r.opt("end_time");
            return json("approval_requests", loginRequests.values().stream().filter(q -> q.user == d.user
                    && statuses.contains(statusOf(q))
                    && (serials == null || Arrays.asList(serials.split(",")).contains("" + q.app.serialId))
                    && (start == null || q.createdAt >= Long.parseLong(start)) && (end == null || q.createdAt <= Long.parseLong(end)))
                    .map(q -> json("uuid", q.uuid, "serial_id", q.app.serialId, "status", statusOf(q), "created_at", q.createdAt,
                            "message", q.message, "details", q.details, "logos",
                            Arrays.asList(json("url", assetUrl(slug(q.app.name), "logo", "default"), "resolution", "default"))))
                    .collect(Collectors.toList()));
        });
        on("POST", "/json/devices/{device_id}/approval_requests/{uuid}/update", r -> {
            Device d = activeDevice(r.arg("device_id"));
            LoginRequest q = loginRequests.get(r.arg("uuid"));
            if (q == null || q.user != d.user) throw new Fail(404, "No such login request");
            String status = r.need("status");
            if (!status.equals("approved") && !status.equals("denied")) throw new Fail(400, "Unknown status " + status);
            if (!statusOf(q).equals("pending")) throw new Fail(409, "The login request is " + statusOf(q));
            PublicKey key = d.oneTouchKeys.get(q.app.serialId);
            if (key == null) throw new Fail(401, "No public key of this device for the account", "error_code", "60129");
            Signature verifier = Signature.getInstance("SHA256withECDSA");
            verifier.initVerify(key);
            verifier.update((q.uuid + "|" + status).getBytes(StandardCharsets.UTF_8));
            if (!verifier.verify(Base64.getMimeDecoder().decode(r.need("signature")))) throw new Fail(401, "The signature does not match");
            q.status = status;
            q.answer = json("device_id", d.id, "last_unlock_method", r.opt("last_unlock_method"),
                    "last_unlock_date", r.opt("last_unlock_date"), "enabled_unlock_methods", r.params.get("enabled_unlock_methods[]"));
            send("Server", "login request " + q.uuid + " of " + q.app.name + " " + status + " by device " + d.id);
            return json("message", "Login request " + status);
        });
        on("POST", "/json/devices/{device_id}/onetouch/public_key", r -> {
            Device d = activeDevice(r.arg("device_id"));
            long serial = Long.parseLong(r.need("serial_id"));
            if (d.user.apps.stream().noneMatch(a -> a.serialId == serial)) throw new Fail(404, "No such account");
            d.oneTouchKeys.put(serial, KeyFactory.getInstance("EC")
                    .generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(r.need("public_key")))));
            return json("message", "Public key saved");
        });
    }

    /** A login request of the app, as its site would send it; it expires after {@code ttlSeconds}. */
    LoginRequest addLoginRequest(String appId, String message, Map<String, String> details, long ttlSeconds) {
        LoginRequest q = new LoginRequest();
        q.user = users.values().stream().filter(u -> findApp(u, appId) != null).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No app " + appId));
        q.app = findApp(q.user, appId);
        q.uuid = java.util.UUID.randomUUID().toString();
        q.message = message;
        q.details = details;
        q.createdAt = System.currentTimeMillis();
        q.expiresAt = q.createdAt + ttlSeconds * 1000;
        loginRequests.put(q.uuid, q);
        send("Push to devices " + activeDevices(q.user).stream().map(d -> "" + d.id).collect(Collectors.joining(", ")),
                q.app.name + ": " + message + " (login request " + q.uuid + ")");
        return q;
    }

    String statusOf(LoginRequest q) {
        return q.status.equals("pending") && System.currentTimeMillis() > q.expiresAt ? "expired" : q.status;
    }

    // ---------------------------------------------------------------- phone verification (TwilioVerification)

    private void verification() {
        on("POST", "/json/verification/start", r -> {
            Map<String, Object> claims = Codes.verifyJwt(jwtKey, r.need("jwt"));
            if (claims == null || !(claims.get("sub") instanceof String)) throw new Fail(401, "The token is invalid or expired");
            Verification v = new Verification();
            v.phone = (String) claims.get("sub");
            v.code = Codes.randomDigits(PIN_LENGTH);
            verifications.put((String) claims.get("jti"), v);
            send((r.need("via").equals("call") ? "Call to +" : "SMS to +") + v.phone, "Your verification code is " + v.code);
            return json("status", "pending");
        });
        on("POST", "/json/verification/check", r -> {
            Map<String, Object> claims = Codes.verifyJwt(jwtKey, r.need("jwt"));
            Verification v = claims == null ? null : verifications.get((String) claims.get("jti"));
            if (v == null) throw new Fail(401, "No verification was started with this token");
            if (!v.code.equals(r.need("code").trim())) throw new Fail(401, "Wrong code");
            verifications.remove((String) claims.get("jti"));
            String token = Codes.randomHex(16);
            verifyTokens.put(token, v.phone);
            return json("status", "approved", "verification_token", token);
        });
    }

    // ---------------------------------------------------------------- AccountApi

    private void account() {
        on("POST", "/json/users/{user_id}/backup_key", r -> {
            User u = user(r.arg("user_id"));
            if (Base64.getMimeDecoder().decode(r.need("public_key")).length != 32) throw new Fail(400, "Not an Ed25519 public key");
            int iterations = number(r.need("iterations"));
            if (iterations <= 0) throw new Fail(400, "Bad iterations");
            u.backupKey = json("public_key", r.need("public_key"), "salt", r.need("salt"), "iterations", iterations);
            return json("message", "Backup key saved");
        });
        on("POST", "/json/users/{user_id}/email/update", r -> {
            User u = user(r.arg("user_id"));
            String email = r.need("email").trim();
            if (!email.contains("@")) throw new Fail(400, "Invalid e-mail");
            send("E-mail to " + u.email, "the e-mail of your account is now " + email);
            u.email = email;
            return json("message", "E-mail changed");
        });
        on("POST", "/json/users/{user_id}/cellphone/update", r -> {
            User u = user(r.arg("user_id"));
            String cc = digits(r.need("country_code")), phone = digits(r.need("cellphone")), via = r.need("via");
            if (cc.isEmpty() || phone.length() < 4) throw new Fail(400, "Invalid phone number");
            if (userByPhone(cc + phone) != null) throw new Fail(409, "The phone number belongs to an account");
            u.newPhone = new String[]{cc, phone, Codes.randomDigits(PIN_LENGTH)};
            send((via.equals("call") ? "Call to +" : "SMS to +") + cc + " " + phone, "Your code to change the phone number is " + u.newPhone[2]);
            return json("message", "PIN sent by " + via);
        });
        on("POST", "/json/users/{user_id}/cellphone/confirm", r -> {
            User u = user(r.arg("user_id"));
            if (u.newPhone == null || !u.newPhone[2].equals(r.need("pin").trim())) throw new Fail(401, "Wrong PIN");
            u.countryCode = u.newPhone[0];
            u.cellphone = u.newPhone[1];
            u.newPhone = null;
            return json("message", "Phone number changed");
        });
    }

    // ---------------------------------------------------------------- state

    User addUser(String countryCode, String cellphone, String email) {
        User u = new User();
        u.id = nextUserId++;
        u.countryCode = countryCode;
        u.cellphone = cellphone;
        u.email = email;
        users.put(u.id, u);
        return u;
    }

    App addApp(User u, String name, int digits) {
        App a = new App();
        a.id = Codes.randomHex(12);
        a.name = name;
        a.serialId = nextSerialId++;
        a.seed = Codes.randomHex(16);
        a.digits = digits;
        a.memberSince = System.currentTimeMillis() / 1000;
        u.apps.add(a);
        return a;
    }

    /** Registers the device; a device of the user with the same uuid is replaced. */
    Device addDevice(User u, String uuid, String name) {
        activeDevices(u).stream().filter(d -> d.uuid.equals(uuid)).forEach(d -> d.deleted = true);
        Device d = new Device();
        d.id = nextDeviceId++;
        d.user = u;
        d.uuid = uuid;
        d.name = name;
        d.seed = Codes.randomHex(16);
        d.createdAt = System.currentTimeMillis();
        devices.put(d.id, d);
        send("Server", "device " + d.id + " (" + name + ") registered for user " + u.id);
        return d;
    }

    /** Makes the PIN and "sends" it: by SMS or call to the user's phone, or by push to the user's devices. */
    Registration startRegistration(User u, String via, String signature, String deviceName) {
        List<Device> active = activeDevices(u);
        if (!active.isEmpty() && !u.multiDevice) throw new Fail(403, "This account does not allow more devices");
        if (via.equals("push") && active.isEmpty()) throw new Fail(400, "No device can approve this request");
        Registration g = new Registration();
        g.id = Codes.randomHex(8);
        g.user = u;
        g.via = via;
        g.pin = Codes.randomDigits(PIN_LENGTH);
        g.signature = signature;
        g.deviceName = deviceName;
        g.createdAt = System.currentTimeMillis();
        registrations.put(g.id, g);
        String phone = "+" + u.countryCode + " " + u.cellphone;
        if (via.equals("sms")) {
            send("SMS to " + phone, "Your registration code is " + g.pin + ". Or open vmverify://register/" + u.cellphone + "/" + g.pin);
        } else if (via.equals("call")) {
            send("Call to " + phone, "Your registration code is " + String.join(" ", g.pin.split("")));
        } else {
            send("Push to devices " + active.stream().map(d -> "" + d.id).collect(Collectors.joining(", ")),
                    deviceName + " asks to join the account: confirm with the PIN it shows");
        }
        return g;
    }

    /**
     * Nothing is delivered here: each SMS, call, e-mail or push that the real server would send to
     * a person only becomes one line on standard output, so a registration PIN, verification code
     * or phone-change code has to be read from the console.
     */
    static void send(String to, String text) {
        System.out.println("[stand-in server] " + to + ": " + text);
    }

    private static String deviceName(Req r) {
        String agent = r.header("User-Agent");
        return agent == null || agent.isEmpty() ? "Android device" : agent;
    }

    String statusOf(Registration g) {
        boolean open = g.status.equals("pending") || g.status.equals("approved");
        return open && System.currentTimeMillis() - g.createdAt > REQUEST_TTL_MILLIS ? "expired" : g.status;
    }

    Registration pendingPush(User u) {
        return registrations.values().stream().filter(g -> g.user == u && g.via.equals("push")
                && statusOf(g).equals("pending")).findFirst().orElse(null);
    }

    private Registration registration(User u, String id) {
        Registration g = registrations.get(id);
        if (g == null || g.user != u) throw new Fail(404, "No such request");
        return g;
    }

    User userByPhone(String digits) {
        return users.values().stream().filter(u -> (u.countryCode + u.cellphone).equals(digits)).findFirst().orElse(null);
    }

    User user(String id) {
        User u = users.get(number(id));
        if (u == null) throw new Fail(404, "No such user");
        return u;
    }

    List<Device> activeDevices(User u) {
        return devices.values().stream().filter(d -> d.user == u && !d.deleted).collect(Collectors.toList());
    }

    Device activeDevice(String id) {
        Device d = devices.get(number(id));
        if (d == null || d.deleted) throw new Fail(401, "No such device", "device_deleted", d != null);
        return d;
    }

    /** The device of the path's {device_id} that belongs to the path's {user_id}. */
    private Device userDevice(Req r) {
        Device d = activeDevice(r.arg("device_id"));
        if (d.user != user(r.arg("user_id"))) throw new Fail(401, "The device is not the user's");
        return d;
    }

    static App findApp(User u, String id) {
        return u.apps.stream().filter(a -> a.id.equals(id)).findFirst().orElse(null);
    }

    private static App app(User u, String id) {
        App a = findApp(u, id);
        if (a == null) throw new Fail(404, "No such app");
        return a;
    }

    static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            throw new Fail(400, "Not a number: " + s);
        }
    }

    static String digits(String s) {
        return s.replaceAll("\\D", "");
    }

    static String slug(String s) {
        return s.toLowerCase().replaceAll("[^a-z0-9]+", "");
    }

    /** A JSON object from name, value pairs; null values are left out. */
    static Map<String, Object> json(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) if (pairs[i + 1] != null) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }
}
