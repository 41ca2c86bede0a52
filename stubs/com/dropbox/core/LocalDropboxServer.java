// Stand-in for the Dropbox API v2 service (api.dropboxapi.com, content.dropboxapi.com): a small local
// HTTPS server (the SDK only speaks https) with a self-signed certificate for localhost, keeping the
// account's files in a folder. The app keeps the real Dropbox core SDK; the system property dropbox.host
// (read where the app builds its DbxClientV2, as its DbxHost) points the client here, and without it
// the client talks to the real service. It answers only the routes the app calls: users/
// get_current_account, files/list_folder (one page) and list_folder/continue, get_metadata,
// create_folder_v2, delete_v2, copy_v2, move_v2, download and upload. Paths are matched without
// regard to case, as Dropbox does.
package com.dropbox.core;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class LocalDropboxServer implements Closeable {
    private final File root;
    private final HttpsServer server;
    private final SSLContext clientContext;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Gson gson = new Gson();

    /** Serves the files of root on localhost, on a free port. */
    public LocalDropboxServer(File root) throws Exception {
        this.root = root.getCanonicalFile();
        this.root.mkdirs();
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        X500Name name = new X500Name("CN=localhost");
        long now = System.currentTimeMillis();
        JcaX509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now),
                new Date(now - 86_400_000L), new Date(now + 86_400_000L * 365), name, pair.getPublic());
        builder.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName[]{
                new GeneralName(GeneralName.dNSName, "localhost"), new GeneralName(GeneralName.iPAddress, "127.0.0.1")}));
        X509Certificate certificate = new JcaX509CertificateConverter()
                .getCertificate(builder.build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
        char[] password = "local".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(null, null);
        keys.setKeyEntry("local", pair.getPrivate(), password, new Certificate[]{certificate});
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        keyManagers.init(keys, password);
        SSLContext serverContext = SSLContext.getInstance("TLS", "SunJSSE");
        serverContext.init(keyManagers.getKeyManagers(), null, null);

        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("local", certificate);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
        trustManagers.init(trusted);
        clientContext = SSLContext.getInstance("TLS", "SunJSSE");
        clientContext.init(null, trustManagers.getTrustManagers(), null);

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        server.createContext("/2/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /**
     * The value for dropbox.host: api, content and notify host alike. The SDK builds its URLs with
     * java.net.URI's host form, which keeps a port only after a bracketed address, so the host is
     * 127.0.0.1 written as an IPv4-mapped IPv6 address (the connection still goes over IPv4).
     */
    public String host() {
        return "[::ffff:127.0.0.1]:" + server.getAddress().getPort();
    }

    /** A TLS context that trusts this server's certificate (what a device that trusts it uses). */
    public SSLContext clientContext() {
        return clientContext;
    }

    @Override
    public void close() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            // Any non-empty bearer token is accepted, whereas the service checks the token and
            // answers for the account that owns it.
            if (auth == null || !auth.startsWith("Bearer ") || auth.length() <= 7) {
                error(exchange, 401, "invalid_access_token", tag("invalid_access_token"));
                return;
            }
            String route = exchange.getRequestURI().getPath().substring("/2/".length());
            String header = exchange.getRequestHeaders().getFirst("Dropbox-API-Arg");
            byte[] body = body(exchange);
            JsonObject arg = header != null ? parse(header)
                    : route.equals("files/upload") || body.length == 0 ? new JsonObject() : parse(new String(body, StandardCharsets.UTF_8));
            switch (route) {
                case "users/get_current_account": account(exchange); break;
                case "files/list_folder": listFolder(exchange, arg); break;
                case "files/list_folder/continue": listContinue(exchange, arg); break;
                case "files/get_metadata": getMetadata(exchange, arg); break;
                case "files/create_folder_v2": createFolder(exchange, arg); break;
                case "files/delete_v2": delete(exchange, arg); break;
                case "files/copy_v2": relocate(exchange, arg, false); break;
                case "files/move_v2": relocate(exchange, arg, true); break;
                case "files/download": download(exchange, arg); break;
                case "files/upload": upload(exchange, arg, body); break;
                default:
                    exchange.sendResponseHeaders(404, -1);
            }
        } catch (Exception e) {
            byte[] bytes = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, bytes.length);
            exchange.getResponseBody().write(bytes);
        } finally {
            exchange.close();
        }
    }

    /**
     * Always answers with the same fixed local account, whatever token was sent.
     */
    private void account(HttpExchange exchange) throws IOException {
        JsonObject name = new JsonObject();
        name.addProperty("given_name", "Local");
        name.addProperty("surname", "User");
        name.addProperty("familiar_name", "Local");
        name.addProperty("display_name", "Local User");
        name.addProperty("abbreviated_name", "LU");
        JsonObject rootInfo = tag("user");
        rootInfo.addProperty("root_namespace_id", "1");
        rootInfo.addProperty("home_namespace_id", "1");
        JsonObject account = new JsonObject();
        account.addProperty("account_id", "dbid:AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA");
        account.add("name", name);
        account.addProperty("email", "local.user@localhost");
        account.addProperty("email_verified", true);
        account.addProperty("disabled", false);
        account.addProperty("locale", "en");
        account.addProperty("referral_link", "https://" + host() + "/referrals");
        account.addProperty("is_paired", false);
        account.add("account_type", tag("basic"));
        account.add("root_info", rootInfo);
        json(exchange, 200, account);
    }

    private void listFolder(HttpExchange exchange, JsonObject arg) throws IOException {
        // Only path is read, so recursive, limit and the other listing options are ignored. A
        // listing is always the folder's direct children, in one page.
        String path = arg.get("path").getAsString();
        File folder = resolve(path);
        if (!folder.isDirectory()) {
            lookupError(exchange, "path", folder.exists() ? "not_folder" : "not_found");
            return;
        }
        JsonArray entries = new JsonArray();
        File[] children = folder.listFiles();
        if (children != null) for (File child : children) entries.add(metadata(child));
        JsonObject result = new JsonObject();
        result.add("entries", entries);
        result.addProperty("cursor", "cursor:" + path);
        result.addProperty("has_more", false);
        json(exchange, 200, result);
    }

    // A listing here is always complete, so its cursor has nothing more to hand out.
    private void listContinue(HttpExchange exchange, JsonObject arg) throws IOException {
        JsonObject result = new JsonObject();
        result.add("entries", new JsonArray());
        // Changes made after the first listing are never reported here, whereas the service's
        // cursor also hands out later additions and deletions.
        result.addProperty("cursor", arg.get("cursor").getAsString());
        result.addProperty("has_more", false);
        json(exchange, 200, result);
    }

    private void getMetadata(HttpExchange exchange, JsonObject arg) throws IOException {
        File file = resolve(arg.get("path").getAsString());
        if (!file.exists() || file.equals(root)) {
            lookupError(exchange, "path", "not_found");
            return;
        }
        json(exchange, 200, metadata(file));
    }

    private void createFolder(HttpExchange exchange, JsonObject arg) throws IOException {
        // autorename is ignored, so an existing path is always a conflict, where the service can
        // pick a free name instead.
        File folder = resolve(arg.get("path").getAsString());
        if (folder.exists()) {
            JsonObject conflict = tag("conflict");
            conflict.add("conflict", tag(folder.isDirectory() ? "folder" : "file"));
            JsonObject error = tag("path");
            error.add("path", conflict);
            error(exchange, 409, "path/conflict/", error);
            return;
        }
        folder.mkdirs();
        JsonObject result = new JsonObject();
        result.add("metadata", metadata(folder));
        json(exchange, 200, result);
    }

    private void delete(HttpExchange exchange, JsonObject arg) throws IOException {
        // parent_rev is not checked, whereas the service can refuse a delete when the file's
        // current rev differs from it.
        File file = resolve(arg.get("path").getAsString());
        if (!file.exists() || file.equals(root)) {
            lookupError(exchange, "path_lookup", "not_found");
            return;
        }
        JsonObject result = new JsonObject();
        result.add("metadata", metadata(file));
        deleteTree(file);
        json(exchange, 200, result);
    }

    private void relocate(HttpExchange exchange, JsonObject arg, boolean move) throws IOException {
        // autorename and the other relocation options are ignored, so a taken to_path that is not
        // from_path itself is always a conflict.
        File from = resolve(arg.get("from_path").getAsString());
        File to = resolve(arg.get("to_path").getAsString());
        if (!from.exists() || from.equals(root)) {
            lookupError(exchange, "from_lookup", "not_found");
            return;
        }
        if (to.exists() && !to.equals(from)) {
            JsonObject conflict = tag("conflict");
            conflict.add("conflict", tag(to.isDirectory() ? "folder" : "file"));
            JsonObject error = tag("to");
            error.add("to", conflict);
            error(exchange, 409, "to/conflict/", error);
            return;
        }
        if (to.getParentFile() == null || !to.getParentFile().isDirectory()) {
            lookupError(exchange, "to", "not_found");
            return;
        }
        if (move) Files.move(from.toPath(), to.toPath());
        else copyTree(from, to);
        JsonObject result = new JsonObject();
        result.add("metadata", metadata(to));
        json(exchange, 200, result);
    }

    private void download(HttpExchange exchange, JsonObject arg) throws IOException {
        File file = resolve(arg.get("path").getAsString());
        if (!file.isFile()) {
            lookupError(exchange, "path", file.isDirectory() ? "not_file" : "not_found");
            return;
        }
        exchange.getResponseHeaders().add("Dropbox-API-Result", headerSafe(gson.toJson(metadata(file))));
        exchange.getResponseHeaders().add("Content-Type", "application/octet-stream");
        long length = file.length();
        exchange.sendResponseHeaders(200, length == 0 ? -1 : length);
        if (length == 0) return;
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }

    private void upload(HttpExchange exchange, JsonObject arg, byte[] body) throws IOException {
        File file = resolve(arg.get("path").getAsString());
        // Any mode but overwrite, update included, is handled like add, so the rev that an update
        // mode carries is never compared with the file's.
        String mode = arg.has("mode") ? (arg.get("mode").isJsonObject()
                ? arg.getAsJsonObject("mode").get(".tag").getAsString() : arg.get("mode").getAsString()) : "add";
        boolean autorename = arg.has("autorename") && arg.get("autorename").getAsBoolean();
        if (file.exists() && !mode.equals("overwrite") && !(file.isFile() && Arrays.equals(Files.readAllBytes(file.toPath()), body))) {
            if (autorename) {
                file = freeName(file);
            } else {
                JsonObject conflict = tag("conflict");
                conflict.add("conflict", tag(file.isDirectory() ? "folder" : "file"));
                JsonObject error = tag("path");
                error.add("reason", conflict);
                error.addProperty("upload_session_id", UUID.randomUUID().toString());
                error(exchange, 409, "path/conflict/", error);
                return;
            }
        }
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), body);
        json(exchange, 200, metadata(file));
    }

    private static File freeName(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        File candidate = file;
        for (int i = 1; candidate.exists(); i++) candidate = new File(file.getParentFile(), base + " (" + i + ")" + ext);
        return candidate;
    }

    // ---- paths and metadata ----

    // Each segment matches a child whose name is the same, ignoring case; a missing one is taken as written.
    private File resolve(String path) {
        File current = root;
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) continue;
            File match = new File(current, segment);
            if (!match.exists()) {
                File[] children = current.listFiles();
                if (children != null) for (File child : children) {
                    if (child.getName().equalsIgnoreCase(segment)) match = child;
                }
            }
            current = match;
        }
        return current;
    }

    private String display(File file) {
        return file.getPath().substring(root.getPath().length()).replace(File.separatorChar, '/');
    }

    private JsonObject metadata(File file) {
        String display = display(file);
        JsonObject meta = tag(file.isDirectory() ? "folder" : "file");
        meta.addProperty("name", file.getName());
        // The id comes from the lower-case path, so a moved or renamed entry gets a new id, unlike
        // the service, whose ids stay with the file.
        meta.addProperty("id", "id:" + UUID.nameUUIDFromBytes(display.toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8)));
        meta.addProperty("path_lower", display.toLowerCase(Locale.ROOT));
        meta.addProperty("path_display", display);
        if (file.isFile()) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            String modified = format.format(new Date(file.lastModified()));
            // The client_modified an upload sends is not kept; both times here are the file's
            // last-modified time on disk.
            meta.addProperty("client_modified", modified);
            meta.addProperty("server_modified", modified);
            // rev is the modification time in hex rather than a revision the service keeps, and no
            // content_hash is sent.
            meta.addProperty("rev", String.format(Locale.US, "%015x", file.lastModified()));
            meta.addProperty("size", file.length());
            meta.addProperty("is_downloadable", true);
        }
        return meta;
    }

    private static void copyTree(File from, File to) throws IOException {
        if (from.isDirectory()) {
            to.mkdirs();
            File[] children = from.listFiles();
            if (children != null) for (File child : children) copyTree(child, new File(to, child.getName()));
        } else {
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.COPY_ATTRIBUTES);
        }
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteTree(child);
        file.delete();
    }

    // ---- plumbing ----

    private static JsonObject tag(String tag) {
        JsonObject object = new JsonObject();
        object.addProperty(".tag", tag);
        return object;
    }

    private void lookupError(HttpExchange exchange, String field, String lookup) throws IOException {
        JsonObject error = tag(field);
        error.add(field, tag(lookup));
        error(exchange, 409, field + "/" + lookup + "/", error);
    }

    private void error(HttpExchange exchange, int status, String summary, JsonObject error) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("error_summary", summary);
        body.add("error", error);
        json(exchange, status, body);
    }

    // A route without arguments sends the JSON null.
    private JsonObject parse(String json) {
        JsonElement element = JsonParser.parseString(json);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    // Header values carry only ASCII: other characters go as \\uXXXX escapes, as the service sends them.
    private static String headerSafe(String json) {
        StringBuilder out = new StringBuilder();
        for (char c : json.toCharArray()) {
            if (c < 0x20 || c > 0x7e) out.append(String.format(Locale.US, "\\u%04x", (int) c));
            else out.append(c);
        }
        return out.toString();
    }

    private static byte[] body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) > 0) out.write(buffer, 0, read);
        return out.toByteArray();
    }

    private void json(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.getResponseHeaders().add("X-Dropbox-Request-Id", UUID.randomUUID().toString().replace("-", ""));
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
