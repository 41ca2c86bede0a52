// Stand-in for the Google Drive v3 service: a small local HTTP server that keeps its files in a folder
// (the folder is "My Drive", its id is "root"). The app keeps the real Drive client library; the system
// property drive.rootUrl (read where the app builds its Drive client, Drive.Builder.setRootUrl) points
// the client here, and without it the client talks to the real service. It answers only the calls the
// app makes: files.list (q made of "and"ed terms: 'ID' in parents / parents = 'ID', trashed, mimeType,
// name; one page), files.get (metadata; alt=media, with Range), files.create (metadata; resumable media
// upload), files.copy, files.update (name, addParents/removeParents), files.delete (for good).
// A folder holds one item per name: creating a name that is taken reuses the folder or replaces the file.
package com.google.api.services.drive;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

public final class LocalDriveServer implements Closeable {
    public static final String FOLDER_MIME = "application/vnd.google-apps.folder";
    /**
     * Drive takes "root" only as an alias and reports the folder's own id; here "root" is the id
     * itself.
     */
    private static final String ROOT_ID = "root";

    private final File root;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Ids live only in these maps, so each new server gives items new ids and older ids get 404,
     * unlike Drive's lasting ids.
     */
    private final Map<String, String> pathsById = new HashMap<>();
    private final Map<String, String> idsByPath = new HashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final Gson gson = new Gson();

    private static final class Upload {
        final File parent;
        final String name;
        final File data;

        Upload(File parent, String name, File data) {
            this.parent = parent;
            this.name = name;
            this.data = data;
        }
    }

    /** Serves the files of root on localhost, on a free port. */
    public LocalDriveServer(File root) throws IOException {
        this.root = root.getCanonicalFile();
        this.root.mkdirs();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("localhost"), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** The value for drive.rootUrl. */
    public String rootUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---- ids: "root" is the folder itself; every other item gets an id when first listed ----

    private synchronized String idOf(File file) {
        if (file.equals(root)) return ROOT_ID;
        String path = file.getPath();
        String id = idsByPath.get(path);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            idsByPath.put(path, id);
            pathsById.put(id, path);
        }
        return id;
    }

    private synchronized File fileOf(String id) {
        if (ROOT_ID.equals(id)) return root;
        String path = pathsById.get(id);
        return path == null || !new File(path).exists() ? null : new File(path);
    }

    // After a rename or move the ids of the item and everything under it follow it.
    private synchronized void moved(File from, File to) {
        String prefix = from.getPath();
        for (Map.Entry<String, String> entry : new HashMap<>(pathsById).entrySet()) {
            String path = entry.getValue();
            if (path.equals(prefix) || path.startsWith(prefix + File.separator)) {
                String newPath = to.getPath() + path.substring(prefix.length());
                idsByPath.remove(path);
                idsByPath.put(newPath, entry.getKey());
                pathsById.put(entry.getKey(), newPath);
            }
        }
    }

    // ---- requests ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            // Any bearer token is accepted without being checked, where Drive validates it.
            if (auth == null || !auth.startsWith("Bearer ")) {
                error(exchange, 401, "Login Required.");
                return;
            }
            String method = exchange.getRequestMethod();
            String override = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            if (override != null) method = override;
            String path = exchange.getRequestURI().getRawPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            // Uploads are taken only at this exact path, so a media update of an existing file
            // (/upload/drive/v3/files/ID) gets 404 here, while Drive overwrites its content.
            if (path.equals("/upload/drive/v3/files")) {
                upload(exchange, method, query);
                return;
            }
            if (!path.startsWith("/drive/v3/files")) {
                error(exchange, 404, "Not Found");
                return;
            }
            String[] parts = path.substring("/drive/v3/files".length()).split("/");
            String id = parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : null;
            if (id == null) {
                if (method.equals("GET")) list(exchange, query);
                else if (method.equals("POST")) create(exchange, body(exchange));
                else error(exchange, 405, "Method not allowed");
                return;
            }
            File file = fileOf(id);
            if (file == null) {
                error(exchange, 404, "File not found: " + id + ".");
                return;
            }
            if (parts.length > 2 && parts[2].equals("copy") && method.equals("POST")) {
                copy(exchange, file, body(exchange));
            } else if (parts.length > 2) {
                error(exchange, 404, "Not Found");
            } else if (method.equals("GET")) {
                if ("media".equals(query.get("alt"))) media(exchange, file);
                else json(exchange, 200, metadata(file));
            } else if (method.equals("PATCH")) {
                update(exchange, file, body(exchange), query);
            } else if (method.equals("DELETE")) {
                deleteTree(file);
                exchange.sendResponseHeaders(204, -1);
            } else {
                error(exchange, 405, "Method not allowed");
            }
        } catch (Exception e) {
            error(exchange, 500, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private void list(HttpExchange exchange, Map<String, String> query) throws IOException {
        String q = query.getOrDefault("q", "");
        List<String[]> terms = new ArrayList<>();
        for (String term : splitAnd(q)) {
            String[] parsed = parseTerm(term.trim());
            if (parsed == null) {
                // Any other field or form, such as modifiedTime or fullText, gets 400 here, though
                // Drive supports them.
                error(exchange, 400, "Invalid Value");
                return;
            }
            terms.add(parsed);
        }
        List<File> candidates = new ArrayList<>();
        String parent = null;
        // Only the last parents term picks the folder, and its operator is never read, so parents
        // != 'ID' also lists the children; Drive allows only "in" for parents and would require
        // every term.
        for (String[] term : terms) if (term[0].equals("parents")) parent = term[2];
        if (parent != null) {
            File folder = fileOf(parent);
            File[] children = folder == null ? null : folder.listFiles();
            if (children != null) for (File child : children) candidates.add(child);
        } else {
            walk(root, candidates);
        }
        JsonArray files = new JsonArray();
        for (File file : candidates) {
            if (matches(file, terms)) files.add(metadata(file));
        }
        JsonObject result = new JsonObject();
        result.addProperty("kind", "drive#fileList");
        result.addProperty("incompleteSearch", false);
        result.add("files", files);
        json(exchange, 200, result);
    }

    private void walk(File folder, List<File> out) {
        File[] children = folder.listFiles();
        if (children == null) return;
        for (File child : children) {
            out.add(child);
            if (child.isDirectory()) walk(child, out);
        }
    }

    private boolean matches(File file, List<String[]> terms) {
        for (String[] term : terms) {
            String field = term[0], op = term[1], value = term[2];
            boolean equal;
            switch (field) {
                case "parents":
                    continue;
                case "trashed":
                    // Nothing here is ever trashed, so trashed = false matches every item and
                    // trashed = true none; Drive keeps a trash.
                    equal = value.equals("false");
                    break;
                case "mimeType":
                    equal = mimeType(file).equals(value);
                    break;
                case "name":
                    equal = op.equals("contains") ? file.getName().contains(value) : file.getName().equals(value);
                    break;
                default:
                    return false;
            }
            if (op.equals("!=") == equal) return false;
        }
        return true;
    }

    // Splits at " and " outside quotes.
    private static List<String> splitAnd(String q) {
        List<String> out = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean quoted = false;
        for (int i = 0; i < q.length(); i++) {
            char c = q.charAt(i);
            if (c == '\\' && quoted && i + 1 < q.length()) {
                current.append(c).append(q.charAt(++i));
                continue;
            }
            if (c == '\'') quoted = !quoted;
            if (!quoted && q.regionMatches(true, i, " and ", 0, 5)) {
                out.add(current.toString());
                current.setLength(0);
                i += 4;
                continue;
            }
            current.append(c);
        }
        if (current.toString().trim().length() > 0) out.add(current.toString());
        return out;
    }

    // A term as {field, operator, value}, or null when it is not one the stand-in knows.
    private static String[] parseTerm(String term) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("'((?:[^'\\\\]|\\\\.)*)'\\s+in\\s+parents").matcher(term);
        if (m.matches()) return new String[]{"parents", "in", unescape(m.group(1))};
        m = java.util.regex.Pattern
                .compile("(parents|mimeType|name|trashed)\\s*(=|!=|contains|in)\\s*(?:'((?:[^'\\\\]|\\\\.)*)'|(true|false))")
                .matcher(term);
        if (!m.matches()) return null;
        String value = m.group(3) != null ? unescape(m.group(3)) : m.group(4);
        if (m.group(1).equals("trashed") != (m.group(4) != null)) return null;
        return new String[]{m.group(1), m.group(2), value};
    }

    private static String unescape(String value) {
        return value.replaceAll("\\\\(.)", "$1");
    }

    private void create(HttpExchange exchange, byte[] body) throws IOException {
        JsonObject meta = body.length == 0 ? new JsonObject() : gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
        File parent = parentOf(meta);
        if (parent == null) {
            error(exchange, 404, "File not found: parent.");
            return;
        }
        String name = meta.has("name") ? meta.get("name").getAsString() : "Untitled";
        File target = new File(parent, name);
        // Any mimeType but the folder type is dropped, here and in uploads: metadata guesses the
        // type from the file name each time, whereas Drive keeps the type given.
        if (meta.has("mimeType") && FOLDER_MIME.equals(meta.get("mimeType").getAsString())) {
            target.mkdirs();
        } else {
            new FileOutputStream(target).close();
        }
        json(exchange, 200, metadata(target));
    }

    private File parentOf(JsonObject meta) {
        if (meta.has("parents") && meta.getAsJsonArray("parents").size() > 0) {
            File parent = fileOf(meta.getAsJsonArray("parents").get(0).getAsString());
            return parent != null && parent.isDirectory() ? parent : null;
        }
        return root;
    }

    // Resumable upload: the first POST carries the metadata and is answered with the session's
    // Location; PUTs to it carry the bytes (Content-Range), and the last one creates the file.
    private void upload(HttpExchange exchange, String method, Map<String, String> query) throws IOException {
        // Only resumable uploads are served; Drive also accepts uploadType media and multipart,
        // which get 400 here.
        if (!"resumable".equals(query.get("uploadType"))) {
            error(exchange, 400, "Invalid upload type");
            return;
        }
        String uploadId = query.get("upload_id");
        if (uploadId == null && method.equals("POST")) {
            byte[] body = body(exchange);
            JsonObject meta = body.length == 0 ? new JsonObject() : gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
            File parent = parentOf(meta);
            if (parent == null) {
                error(exchange, 404, "File not found: parent.");
                return;
            }
            String name = meta.has("name") ? meta.get("name").getAsString() : "Untitled";
            String id = UUID.randomUUID().toString();
            File data = File.createTempFile("drive-upload", ".part");
            synchronized (this) {
                // A session and its temporary file stay until the last chunk arrives; Drive's
                // sessions expire after a week.
                uploads.put(id, new Upload(parent, name, data));
            }
            exchange.getResponseHeaders().add("Location", rootUrl() + "upload/drive/v3/files?uploadType=resumable&upload_id=" + id);
            exchange.sendResponseHeaders(200, -1);
            return;
        }
        Upload upload;
        synchronized (this) {
            upload = uploadId == null ? null : uploads.get(uploadId);
        }
        if (upload == null || !method.equals("PUT")) {
            error(exchange, 404, "Upload not found");
            return;
        }
        byte[] chunk = body(exchange);
        String range = exchange.getRequestHeaders().getFirst("Content-Range");
        long total = -1;
        long start = upload.data.length();
        if (range != null && range.startsWith("bytes ")) {
            String spec = range.substring(6);
            String totalText = spec.substring(spec.indexOf('/') + 1);
            if (!totalText.equals("*")) total = Long.parseLong(totalText);
            if (!spec.startsWith("*")) start = Long.parseLong(spec.substring(0, spec.indexOf('-')));
        } else {
            total = chunk.length;
        }
        try (RandomAccessFile out = new RandomAccessFile(upload.data, "rw")) {
            out.seek(start);
            out.write(chunk);
        }
        long received = upload.data.length();
        if (total < 0 || received < total) {
            if (received > 0) exchange.getResponseHeaders().add("Range", "bytes=0-" + (received - 1));
            exchange.sendResponseHeaders(308, -1);
            return;
        }
        synchronized (this) {
            uploads.remove(uploadId);
        }
        File target = new File(upload.parent, upload.name);
        Files.move(upload.data.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        json(exchange, 200, metadata(target));
    }

    private void media(HttpExchange exchange, File file) throws IOException {
        if (file.isDirectory()) {
            error(exchange, 403, "Only files with binary content can be downloaded.");
            return;
        }
        long length = file.length();
        long start = 0, end = length - 1;
        String range = exchange.getRequestHeaders().getFirst("Range");
        boolean partial = range != null && range.startsWith("bytes=") && length > 0;
        if (partial) {
            String[] bounds = range.substring(6).split("-", -1);
            start = Long.parseLong(bounds[0]);
            if (bounds.length > 1 && !bounds[1].isEmpty()) end = Math.min(end, Long.parseLong(bounds[1]));
            exchange.getResponseHeaders().add("Content-Range", "bytes " + start + "-" + end + "/" + length);
        }
        exchange.getResponseHeaders().add("Content-Type", mimeType(file));
        long count = end - start + 1;
        exchange.sendResponseHeaders(partial ? 206 : 200, count == 0 ? -1 : count);
        if (count == 0) return;
        try (InputStream in = new FileInputStream(file); OutputStream out = exchange.getResponseBody()) {
            in.skip(start);
            byte[] buffer = new byte[8192];
            long left = count;
            int read;
            while (left > 0 && (read = in.read(buffer, 0, (int) Math.min(buffer.length, left))) > 0) {
                out.write(buffer, 0, read);
                left -= read;
            }
        }
    }

    private void copy(HttpExchange exchange, File file, byte[] body) throws IOException {
        if (file.isDirectory()) {
            error(exchange, 403, "This file cannot be copied by the user.");
            return;
        }
        JsonObject meta = body.length == 0 ? new JsonObject() : gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
        File parent = meta.has("parents") ? parentOf(meta) : file.getParentFile();
        if (parent == null) {
            error(exchange, 404, "File not found: parent.");
            return;
        }
        String name = meta.has("name") ? meta.get("name").getAsString() : "Copy of " + file.getName();
        File target = new File(parent, name);
        Files.copy(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        json(exchange, 200, metadata(target));
    }

    private void update(HttpExchange exchange, File file, byte[] body, Map<String, String> query) throws IOException {
        JsonObject meta = body.length == 0 ? new JsonObject() : gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
        File parent = file.getParentFile();
        // removeParents is never read, unlike Drive: addParents alone moves the item, since its
        // folder is its only parent here.
        if (query.containsKey("addParents")) {
            parent = fileOf(query.get("addParents"));
            if (parent == null || !parent.isDirectory()) {
                error(exchange, 404, "File not found: " + query.get("addParents") + ".");
                return;
            }
        }
        String name = meta.has("name") ? meta.get("name").getAsString() : file.getName();
        File target = new File(parent, name);
        if (!target.equals(file)) {
            Files.move(file.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            moved(file, target);
        }
        json(exchange, 200, metadata(target));
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteTree(child);
        file.delete();
    }

    /**
     * The fields parameter is not read: every reply carries this full set, whereas Drive v3
     * returns only kind, id, name and mimeType unless fields asks for more.
     */
    private JsonObject metadata(File file) {
        JsonObject meta = new JsonObject();
        meta.addProperty("kind", "drive#file");
        meta.addProperty("id", idOf(file));
        meta.addProperty("name", file.equals(root) ? "My Drive" : file.getName());
        meta.addProperty("mimeType", mimeType(file));
        if (!file.equals(root)) {
            JsonArray parents = new JsonArray();
            parents.add(idOf(file.getParentFile()));
            meta.add("parents", parents);
        }
        meta.addProperty("trashed", false);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        meta.addProperty("modifiedTime", format.format(new Date(file.lastModified())));
        // The link points at this server, which answers it with 401 or 404, not with the page
        // Drive's link opens.
        meta.addProperty("webViewLink", rootUrl() + "file/d/" + idOf(file) + "/view");
        if (file.isFile()) {
            meta.addProperty("size", String.valueOf(file.length()));
            int dot = file.getName().lastIndexOf('.');
            if (dot > 0) meta.addProperty("fileExtension", file.getName().substring(dot + 1));
        }
        return meta;
    }

    private static String mimeType(File file) {
        if (file.isDirectory()) return FOLDER_MIME;
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return type == null ? "application/octet-stream" : type;
    }

    // ---- plumbing ----

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) out.put(URLDecoder.decode(pair, "UTF-8"), "");
            else out.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return out;
    }

    private static byte[] body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) > 0) out.write(buffer, 0, read);
        return out.toByteArray();
    }

    private void json(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void error(HttpExchange exchange, int status, String message) throws IOException {
        JsonObject detail = new JsonObject();
        detail.addProperty("domain", "global");
        detail.addProperty("reason", status == 404 ? "notFound" : status == 401 ? "required" : "invalid");
        detail.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(detail);
        JsonObject error = new JsonObject();
        error.addProperty("code", status);
        error.addProperty("message", message);
        error.add("errors", errors);
        JsonObject body = new JsonObject();
        body.add("error", error);
        json(exchange, status, body);
    }
}
