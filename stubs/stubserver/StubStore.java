/*
 * Stand-in for the data and the state behind the app's API server and sign-in server, which
 * can't be had here (StubServer serves it over HTTP). The content comes from the data file
 * (stubs/api-data.json, which a user can edit); what the app sends (members, tokens, tracks,
 * mobile configs, journal entries, lesson completion, subscriptions, unlocks) is stored in memory
 * for the server's life, and every answer is computed from the two.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class StubStore {

    /** An HTTP error answer: its status and message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** An item found by id: the app that holds it, its kind and the item. */
    record Hit(JsonObject app, String kind, JsonObject item) {}

    /** Kinds served by /apps/{appid}/content/{kind} and /content/{id}. */
    static final List<String> CONTENT = List.of("articles", "audios", "videos", "journals", "questions", "tips",
            "documents", "products", "galleries", "lessons", "messages", "podcasts", "resources", "action_lists");

    /** Kinds a topic lists (/topics/{id}/{kind}), with the sub-topic name the app shows for each. */
    static final Map<String, String> TOPIC_KINDS = new LinkedHashMap<>();

    static {
        String[] pairs = {"videos", "Videos", "articles", "Articles", "audios", "Audios", "lessons", "Lessons",
                "resources", "Resources", "action_lists", "Action Lists", "documents", "Documents", "products", "Products",
                "profiles", "Profile", "questions", "Questions", "journals", "Journals", "podcasts", "Podcasts",
                "galleries", "Galleries"};
        for (int i = 0; i < pairs.length; i += 2) TOPIC_KINDS.put(pairs[i], pairs[i + 1]);
    }

    /** Query keys that filter a list by the item's field of the same name; other keys are ignored. */
    private static final List<String> FILTERS =
            List.of("featured", "actionclip", "app_profile", "listing", "category", "directory_id", "item_number");

    private static final DateTimeFormatter RSS_DATE = DateTimeFormatter.ofPattern("EEE, d MMM yyyy HH:mm:ss Z", Locale.ENGLISH);

    /** The folder of local files served at /files/{name}. */
    final Path files;
    private final Map<String, JsonObject> apps = new LinkedHashMap<>();
    /** Access and id tokens, and refresh tokens: token → {app id, member id}. */
    private final Map<String, String[]> tokens = new HashMap<>();
    private final Map<String, String[]> refreshTokens = new HashMap<>();
    private final List<JsonObject> journalEntries = new ArrayList<>();

    StubStore(Path dataFile) throws IOException {
        JsonObject root = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        for (JsonElement e : arr(root, "apps")) {
            JsonObject app = e.getAsJsonObject();
            apps.put(str(app, "id"), app);
            for (JsonElement alias : arr(app, "aliases")) apps.putIfAbsent(alias.getAsString(), app);
        }
        String name = dataFile.getFileName().toString();
        files = dataFile.toAbsolutePath().resolveSibling(name.endsWith(".json") ? name.substring(0, name.length() - 5) : name + ".files").normalize();
    }

    // region helpers

    /** The array under key, or an empty one (not added to o). */
    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The array under key, added to o when absent, for storing into. */
    private static JsonArray list(JsonObject o, String key) {
        if (!(o.get(key) instanceof JsonArray)) o.add(key, new JsonArray());
        return o.getAsJsonArray(key);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static boolean holds(JsonArray a, String value) {
        for (JsonElement e : a) if (e.isJsonPrimitive() && e.getAsString().equals(value)) return true;
        return false;
    }

    private static void drop(JsonArray a, String value) {
        for (int i = a.size() - 1; i >= 0; i--) if (a.get(i).getAsString().equals(value)) a.remove(i);
    }

    private static JsonObject data(JsonObject body) {
        JsonElement d = body.get("data");
        if (d == null || !d.isJsonObject()) throw new Fail(400, "the body has no data object");
        return d.getAsJsonObject();
    }

    private static JsonObject idOnly(String id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        return o;
    }

    private static String newId() {
        return UUID.randomUUID().toString();
    }

    JsonObject app(String id) {
        JsonObject app = apps.get(id);
        if (app == null) throw new Fail(404, "unknown app " + id);
        return app;
    }

    private static JsonObject byId(JsonObject app, String kind, String id) {
        for (JsonElement e : arr(app, kind)) if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** The item with this id among the given kinds of every app; 404 when there is none. */
    Hit find(String id, List<String> kinds) {
        for (JsonObject app : new LinkedHashSet<>(apps.values()))
            for (String kind : kinds) {
                JsonObject item = byId(app, kind, id);
                if (item != null) return new Hit(app, kind, item);
            }
        throw new Fail(404, "no " + String.join("/", kinds) + " with id " + id);
    }

    /** Every {course, lesson} pair, in course, module and lesson order. */
    private List<JsonObject[]> lessons() {
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonObject app : new LinkedHashSet<>(apps.values()))
            for (JsonElement c : arr(app, "courses"))
                for (JsonElement m : arr(c.getAsJsonObject(), "modules"))
                    for (JsonElement l : arr(m.getAsJsonObject(), "lessons"))
                        out.add(new JsonObject[]{c.getAsJsonObject(), l.getAsJsonObject()});
        return out;
    }

    // endregion

    // region members and sign-in

    private JsonObject memberByEmail(JsonObject app, String email) {
        for (JsonElement e : arr(app, "members"))
            if (str(e.getAsJsonObject(), "email").equalsIgnoreCase(email.trim())) return e.getAsJsonObject();
        return null;
    }

    /** The member that holds this token, or null. */
    JsonObject member(String token) {
        String[] who = token == null ? null : tokens.get(token);
        return who == null ? null : byId(apps.get(who[0]), "members", who[1]);
    }

    private JsonObject requireMember(String token) {
        JsonObject member = member(token);
        if (member == null) throw new Fail(401, "a valid bearer token is needed");
        return member;
    }

    /** The member of this app that holds the token; with an id, it must be that member (else 403: signed in, not allowed). */
    private JsonObject requireMember(JsonObject app, String token, String id) {
        JsonObject member = requireMember(token);
        if (apps.get(tokens.get(token)[0]) != app || (id != null && !str(member, "id").equals(id)))
            throw new Fail(403, "the token is not this member's");
        return member;
    }

    private JsonObject memberJson(JsonObject app, JsonObject member) {
        JsonObject o = new JsonObject();
        for (String key : List.of("id", "name", "email")) o.addProperty(key, str(member, key));
        JsonArray tags = new JsonArray();
        for (JsonElement id : arr(member, "tag_ids")) {
            JsonObject tag = byId(app, "tags", id.getAsString());
            if (tag == null) continue;
            JsonObject t = new JsonObject();
            for (String key : List.of("id", "name", "code", "category")) t.addProperty(key, str(tag, key));
            tags.add(t);
        }
        o.add("tags", tags);
        JsonArray courses = new JsonArray();
        for (JsonElement id : arr(member, "course_ids")) {
            JsonObject course = byId(app, "courses", id.getAsString());
            if (course == null) continue;
            JsonObject c = idOnly(str(course, "id"));
            c.addProperty("title", str(course, "title"));
            courses.add(c);
        }
        o.add("courses", courses);
        return o;
    }

    /** POST /oauth/token: the password and refresh_token grants. */
    JsonObject token(JsonObject body) {
        String[] who;
        switch (str(body, "grant_type")) {
            case "password" -> {
                JsonObject app = apps.get(str(body, "client_id"));
                if (app == null) throw new Fail(400, "invalid_client");
                JsonObject member = memberByEmail(app, str(body, "email"));
                if (member == null || !str(member, "password").equals(str(body, "password")))
                    throw new Fail(400, "invalid_grant");
                who = new String[]{str(app, "id"), str(member, "id")};
            }
            case "refresh_token" -> {
                who = refreshTokens.remove(str(body, "refresh_token"));
                if (who == null) throw new Fail(400, "invalid_grant");
            }
            default -> throw new Fail(400, "unsupported_grant_type");
        }
        JsonObject o = new JsonObject();
        for (String key : List.of("access_token", "id_token")) {
            String token = newId();
            tokens.put(token, who);
            o.addProperty(key, token);
        }
        String refresh = newId();
        refreshTokens.put(refresh, who);
        o.addProperty("refresh_token", refresh);
        o.addProperty("token_type", "Bearer");
        // Tokens handed out here stay in memory and never expire: only deleting the member removes
        // them, though this answer reports a 7200-second lifetime. Under OAuth 2.0, expires_in
        // gives how long the access token lasts, after which a server following the standard no
        // longer accepts it.
        o.addProperty("expires_in", 7200);
        o.addProperty("scope", str(body, "scope").isEmpty() ? "openid profile" : str(body, "scope"));
        o.addProperty("created_at", System.currentTimeMillis() / 1000);
        return o;
    }

    /** POST /api/v1/users/reset_password: 404 when no app has a member with the email. */
    JsonObject resetPassword(JsonObject body) {
        JsonObject d = data(body);
        String email = d.get("attributes") instanceof JsonObject a ? str(a, "email") : "";
        if (email.isBlank()) throw new Fail(400, "email is required");
        for (JsonObject app : new LinkedHashSet<>(apps.values()))
            if (memberByEmail(app, email) != null) return d;
        throw new Fail(404, "no member with this email");
    }

    JsonObject loginMember(String appId, String token) {
        JsonObject app = app(appId);
        return memberJson(app, requireMember(app, token, null));
    }

    JsonObject getMember(String appId, String id, String token) {
        JsonObject app = app(appId);
        return memberJson(app, requireMember(app, token, id));
    }

    JsonObject addMember(String appId, JsonObject body) {
        JsonObject app = app(appId);
        JsonObject d = data(body);
        String name = str(d, "name").trim(), email = str(d, "email").trim(), password = str(d, "password");
        if (name.isEmpty() || email.isEmpty() || password.isEmpty())
            throw new Fail(400, "name, email and password are required");
        if (memberByEmail(app, email) != null) throw new Fail(409, "the email is already registered");
        JsonObject member = idOnly(newId());
        member.addProperty("name", name);
        member.addProperty("email", email);
        member.addProperty("password", password);
        list(app, "members").add(member);
        return idOnly(str(member, "id"));
    }

    JsonObject updateMember(String appId, String id, JsonObject body, String token) {
        JsonObject app = app(appId);
        JsonObject member = requireMember(app, token, id);
        JsonObject d = data(body);
        for (String key : List.of("name", "password"))
            if (d.has(key) && !d.get(key).isJsonNull() && str(d, key).isBlank()) throw new Fail(422, key + " must not be empty");
        for (String key : List.of("name", "password"))
            if (!str(d, key).isEmpty()) member.addProperty(key, key.equals("name") ? str(d, key).trim() : str(d, key));
        return idOnly(id);
    }

    JsonObject deleteMember(String appId, String id, String token) {
        JsonObject app = app(appId);
        requireMember(app, token, id);
        drop(app, "members", id);
        tokens.values().removeIf(who -> who[1].equals(id));
        refreshTokens.values().removeIf(who -> who[1].equals(id));
        return idOnly(id);
    }

    private static void drop(JsonObject app, String kind, String id) {
        JsonArray a = arr(app, kind);
        for (int i = a.size() - 1; i >= 0; i--) if (str(a.get(i).getAsJsonObject(), "id").equals(id)) a.remove(i);
    }

    // endregion

    // region content

    JsonObject appSetup(String appId) {
        JsonObject app = app(appId);
        JsonObject o = app.get("app_setup") instanceof JsonObject s ? s.deepCopy() : new JsonObject();
        o.addProperty("id", str(app, "id"));
        return o;
    }

    /** Whether an item passes the list query (see FILTERS); member content shows only when asked for. */
    private static boolean matches(JsonObject item, Map<String, String> query) {
        if (query.containsKey("tag_id")) {
            if (!holds(arr(item, "tag_ids"), query.get("tag_id"))) return false;
        } else if ("true".equals(query.get("member_content")) != "true".equals(str(item, "member_content"))) return false;
        for (String key : FILTERS) {
            String want = query.get(key);
            if (want == null) continue;
            String have = str(item, key);
            if (!have.equalsIgnoreCase(want) && !(have.isEmpty() && want.equalsIgnoreCase("false"))) return false;
        }
        return true;
    }

    JsonArray list(String appId, String kind, Map<String, String> query, String token) {
        JsonObject app = app(appId);
        JsonObject member = member(token);
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(app, kind))
            if (matches(e.getAsJsonObject(), query)) out.add(decorate(app, kind, e.getAsJsonObject(), member));
        return out;
    }

    JsonObject one(String id, String token, List<String> kinds) {
        Hit hit = find(id, kinds);
        return decorate(hit.app(), hit.kind(), hit.item(), member(token));
    }

    /** GET /topics/{id}/{kind}: the items of that kind that name the topic in topic_ids. */
    JsonArray topicList(String topicId, String kind, Map<String, String> query, String token) {
        if (!TOPIC_KINDS.containsKey(kind)) throw new Fail(404, "topics list no " + kind);
        Hit topic = find(topicId, List.of("topics"));
        JsonObject member = member(token);
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(topic.app(), kind)) {
            JsonObject item = e.getAsJsonObject();
            if (holds(arr(item, "topic_ids"), topicId) && matches(item, query)) out.add(decorate(topic.app(), kind, item, member));
        }
        return out;
    }

    /** GET /course_categories/{id}/courses. */
    JsonArray categoryCourses(String categoryId, String token) {
        Hit category = find(categoryId, List.of("course_categories"));
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(category.app(), "courses"))
            if (str(e.getAsJsonObject(), "category_id").equals(categoryId))
                out.add(decorate(category.app(), "courses", e.getAsJsonObject(), member(token)));
        return out;
    }

    /** Replaces an id (or a list of ids) under key with the items of that kind. */
    private static void resolve(JsonObject app, JsonObject o, String key, String kind) {
        JsonElement v = o.get(key);
        if (v == null) return;
        if (v.isJsonPrimitive()) {
            JsonObject item = byId(app, kind, v.getAsString());
            if (item != null) o.add(key, item.deepCopy());
            else o.remove(key);
        } else if (v.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement e : v.getAsJsonArray()) {
                JsonObject item = e.isJsonPrimitive() ? byId(app, kind, e.getAsString()) : e.getAsJsonObject();
                if (item != null) out.add(item.deepCopy());
            }
            o.add(key, out);
        }
    }

    private static JsonObject moduleJson(JsonObject course, JsonObject module) {
        JsonObject m = module.deepCopy();
        m.remove("lessons");
        m.addProperty("course_id", str(course, "id"));
        m.addProperty("course_name", str(course, "title"));
        return m;
    }

    /** A copy of the item as the app gets it: references resolved, the member's state filled in. */
    private JsonObject decorate(JsonObject app, String kind, JsonObject item, JsonObject member) {
        JsonObject o = item.deepCopy();
        String id = str(item, "id");
        switch (kind) {
            case "action_lists" -> {
                o.addProperty("is_subscribed", member != null && holds(arr(member, "subscribed_ids"), id));
                // only a signed-in member can subscribe (the subscribe route needs a member)
                o.addProperty("can_subscribe", member != null && "true".equals(str(item, "can_subscribe")));
            }
            case "topics" -> {
                for (String[] ref : new String[][]{{"video", "videos"}, {"article", "articles"}, {"lesson", "lessons"},
                        {"resource", "resources"}, {"action_list", "action_lists"}})
                    resolve(app, o, ref[0], ref[1]);
                if (!o.has("sub_topics")) {
                    JsonArray subs = new JsonArray();
                    for (Map.Entry<String, String> k : TOPIC_KINDS.entrySet())
                        for (JsonElement e : arr(app, k.getKey()))
                            if (holds(arr(e.getAsJsonObject(), "topic_ids"), id)) {
                                subs.add(k.getValue());
                                break;
                            }
                    o.add("sub_topics", subs);
                }
            }
            case "virtual_events" -> {
                resolve(app, o, "speakers", "profiles");
                resolve(app, o, "resources", "resources");
            }
            case "summits" -> {
                for (JsonElement speaker : arr(o, "speakers")) resolve(app, speaker.getAsJsonObject(), "profile", "profiles");
            }
            case "courses" -> {
                JsonArray modules = new JsonArray();
                String last = "", next = "";
                for (JsonElement m : arr(item, "modules")) {
                    modules.add(moduleJson(item, m.getAsJsonObject()));
                    for (JsonElement l : arr(m.getAsJsonObject(), "lessons")) {
                        String lessonId = str(l.getAsJsonObject(), "id");
                        if (member != null && holds(arr(member, "completed_ids"), lessonId)) last = lessonId;
                        else if (next.isEmpty()) next = lessonId;
                    }
                }
                o.add("modules", modules);
                o.addProperty("is_enrolled", member != null && holds(arr(member, "course_ids"), id));
                o.addProperty("last_completed_lesson_id", last);
                o.addProperty("next_lesson_id", next);
            }
            default -> { }
        }
        return o;
    }

    // endregion

    // region courses, lessons and journal entries

    /** GET /courses/{id}/course_lessons: with the member's completion and journal answers (an empty entry, id "", when none). */
    JsonArray courseLessons(String courseId, String token) {
        JsonObject course = find(courseId, List.of("courses")).item();
        JsonObject member = member(token);
        JsonArray out = new JsonArray();
        for (JsonElement m : arr(course, "modules"))
            for (JsonElement l : arr(m.getAsJsonObject(), "lessons")) {
                JsonObject lesson = l.getAsJsonObject().deepCopy();
                lesson.add("course_module", moduleJson(course, m.getAsJsonObject()));
                lesson.addProperty("is_completed", member != null && holds(arr(member, "completed_ids"), str(lesson, "id")));
                for (JsonElement s : arr(lesson, "sections")) {
                    JsonObject entry = member == null ? null : entryFor(str(member, "id"), str(s.getAsJsonObject(), "id"));
                    JsonObject answers = idOnly(str(entry, "id"));
                    for (int i = 1; i <= 5; i++) answers.addProperty("answer_" + i, str(entry, "question_" + i));
                    s.getAsJsonObject().add("journal_entry", answers);
                }
                out.add(lesson);
            }
        return out;
    }

    /** GET /apps/{appid}/course_lessons: the lessons of every course of the app, as above. */
    JsonArray appCourseLessons(String appId, String token) {
        JsonArray out = new JsonArray();
        for (JsonElement c : arr(app(appId), "courses")) out.addAll(courseLessons(str(c.getAsJsonObject(), "id"), token));
        return out;
    }

    /** PATCH /course_lessons/{id}: sets or clears the member's completion of the lesson. */
    JsonObject completeLesson(String lessonId, JsonObject body, String token) {
        JsonObject member = requireMember(token);
        if (lessons().stream().noneMatch(cl -> str(cl[1], "id").equals(lessonId))) throw new Fail(404, "no course lesson " + lessonId);
        JsonObject d = data(body);
        JsonElement done = d.get("is_completed");
        if (done == null || !done.isJsonPrimitive()) throw new Fail(422, "is_completed is required");
        JsonArray completed = list(member, "completed_ids");
        drop(completed, lessonId);
        if (done.getAsBoolean()) completed.add(lessonId);
        return idOnly(lessonId);
    }

    private JsonObject entryFor(String memberId, String sectionId) {
        JsonObject found = null;
        for (JsonObject e : journalEntries)
            if (str(e, "member_id").equals(memberId) && str(e, "lesson_section_id").equals(sectionId)) found = e;
        return found;
    }

    private JsonObject entry(String id, JsonObject member) {
        for (JsonObject e : journalEntries)
            if (str(e, "id").equals(id) && str(e, "member_id").equals(str(member, "id"))) return e;
        throw new Fail(404, "no journal entry " + id);
    }

    /** POST /lesson_sections/{id}/journal_entries. */
    JsonObject addJournalEntry(String sectionId, JsonObject body, String token) {
        JsonObject member = requireMember(token);
        JsonObject d = data(body);
        for (JsonObject[] cl : lessons())
            for (JsonElement s : arr(cl[1], "sections")) {
                JsonObject section = s.getAsJsonObject();
                if (!str(section, "id").equals(sectionId)) continue;
                JsonObject entry = idOnly(newId());
                entry.addProperty("lesson_section_id", sectionId);
                entry.addProperty("user_id", str(member, "id"));
                JsonObject questions = new JsonObject();
                for (int i = 1; i <= 5; i++) {
                    entry.addProperty("question_" + i, str(d, "question_" + i));
                    questions.addProperty("question_" + i, str(section, "question_" + i));
                }
                entry.addProperty("lesson_id", str(cl[1], "id"));
                entry.addProperty("lesson_title", str(cl[1], "title"));
                entry.add("lesson_section_questions", questions);
                entry.addProperty("course_id", str(cl[0], "id"));
                entry.addProperty("member_id", str(member, "id"));
                journalEntries.add(entry);
                return entry;
            }
        throw new Fail(404, "no lesson section " + sectionId);
    }

    JsonArray courseJournalEntries(String courseId, String token) {
        JsonObject member = requireMember(token);
        find(courseId, List.of("courses"));
        JsonArray out = new JsonArray();
        for (JsonObject e : journalEntries)
            if (str(e, "course_id").equals(courseId) && str(e, "member_id").equals(str(member, "id"))) out.add(e);
        return out;
    }

    JsonObject updateJournalEntry(String id, JsonObject body, String token) {
        JsonObject entry = entry(id, requireMember(token));
        JsonObject d = data(body);
        for (int i = 1; i <= 5; i++)
            if (d.has("question_" + i) && !d.get("question_" + i).isJsonNull()) entry.addProperty("question_" + i, str(d, "question_" + i));
        return entry;
    }

    JsonObject deleteJournalEntry(String id, String token) {
        journalEntries.remove(entry(id, requireMember(token)));
        return idOnly(id);
    }

    // endregion

    // region track now, tracks, subscriptions, mobile configs

    /** POST /apps/{appid}/track_now: routes the code to the offer, tag, course, app or trackable item holding it. */
    JsonObject trackNow(String appId, JsonObject body, String token) {
        JsonObject app = app(appId);
        String code = str(data(body), "code").trim();
        if (code.isEmpty()) throw new Fail(404, "no code");
        for (JsonElement e : arr(app, "offers"))
            if (str(e.getAsJsonObject(), "code").equals(code)) return e.getAsJsonObject().deepCopy();
        for (JsonElement e : arr(app, "tags")) {
            JsonObject tag = e.getAsJsonObject();
            if (!str(tag, "code").equals(code) && !str(tag, "unlock_code").equals(code)) continue;
            JsonArray held = list(requireMember(app, token, null), "tag_ids");
            List<String> ids = new ArrayList<>();
            for (JsonElement t : arr(tag, "tags")) ids.add(str(t.getAsJsonObject(), "id"));
            if (ids.isEmpty()) ids.add(str(tag, "id"));
            if (ids.stream().allMatch(id -> holds(held, id))) throw new Fail(409, "already unlocked");
            for (String id : ids) if (!holds(held, id)) held.add(id);
            return tag.deepCopy();
        }
        for (JsonElement e : arr(app, "courses")) {
            JsonObject course = e.getAsJsonObject();
            if (!str(course, "code").equals(code)) continue;
            JsonObject member = requireMember(app, token, null);
            JsonArray enrolled = list(member, "course_ids");
            if (holds(enrolled, str(course, "id"))) throw new Fail(409, "already enrolled");
            enrolled.add(str(course, "id"));
            return decorate(app, "courses", course, member);
        }
        for (JsonElement e : arr(app, "unlock_apps")) {
            if (!str(e.getAsJsonObject(), "code").equals(code)) continue;
            JsonObject target = app(str(e.getAsJsonObject(), "app_id"));
            JsonObject o = idOnly(str(target, "id"));
            o.addProperty("name", str(target, "name"));
            return o;
        }
        if (code.matches("\\d{1,18}")) {
            long number = Long.parseLong(code);
            for (JsonElement e : arr(app, "track_items")) {
                JsonObject item = e.getAsJsonObject();
                if (number < item.get("start_number").getAsLong() || number > item.get("end_number").getAsLong()) continue;
                JsonObject o = item.deepCopy();
                o.add("tracks", list(appId, "tracks", Map.of("item_number", code), token));
                return o;
            }
        }
        throw new Fail(404, "unknown code " + code);
    }

    /** GET /apps/{appid}/tracks: by item_number, else the tracks of the token's member. */
    JsonArray tracks(String appId, Map<String, String> query, String token) {
        if (query.containsKey("item_number")) return list(appId, "tracks", query, token);
        JsonObject app = app(appId);
        JsonObject member = requireMember(app, token, null);
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(app, "tracks"))
            if (str(e.getAsJsonObject(), "member_email").equalsIgnoreCase(str(member, "email"))) out.add(e.deepCopy());
        return out;
    }

    JsonObject addTrack(String appId, JsonObject body, String token) {
        JsonObject app = app(appId);
        JsonObject d = data(body);
        if (!(d.get("item_number") instanceof JsonPrimitive)) throw new Fail(400, "item_number is required");
        JsonObject track = idOnly(newId());
        for (Map.Entry<String, JsonElement> field : d.entrySet())
            if (!field.getKey().equals("id") && !field.getValue().isJsonNull()) track.add(field.getKey(), field.getValue());
        JsonObject member = member(token);
        if (member != null && str(track, "member_email").isEmpty()) track.addProperty("member_email", str(member, "email"));
        list(app, "tracks").add(track);
        return idOnly(str(track, "id"));
    }

    JsonObject updateTrack(String id, JsonObject body) {
        JsonObject track = find(id, List.of("tracks")).item();
        JsonObject d = data(body);
        for (String key : List.of("message", "receive_messages"))
            if (d.has(key) && !d.get(key).isJsonNull()) track.add(key, d.get(key));
        return idOnly(id);
    }

    /** POST /content/{id}/subscribe and /unsubscribe, for the token's member. */
    JsonObject subscribe(String id, boolean on, String token) {
        JsonObject member = requireMember(token);
        find(id, List.of("action_lists"));
        JsonArray subscribed = list(member, "subscribed_ids");
        if (holds(subscribed, id) == on) throw new Fail(409, on ? "already subscribed" : "not subscribed");
        if (on) subscribed.add(id);
        else drop(subscribed, id);
        JsonObject o = idOnly(id);
        o.addProperty("is_subscribed", on);
        return o;
    }

    JsonObject addMobileConfig(String appId, JsonObject body) {
        JsonObject app = app(appId);
        JsonObject config = data(body).deepCopy();
        config.addProperty("id", newId());
        list(app, "mobile_configs").add(config);
        return idOnly(str(config, "id"));
    }

    JsonObject updateMobileConfig(String appId, String id, JsonObject body) {
        JsonObject config = mobileConfig(appId, id);
        for (Map.Entry<String, JsonElement> field : data(body).entrySet())
            if (!field.getKey().equals("id") && !field.getValue().isJsonNull()) config.add(field.getKey(), field.getValue());
        return idOnly(id);
    }

    /** associate links the config to the token's member; deassociate unlinks it. */
    JsonObject associate(String appId, String id, boolean on, String token) {
        JsonObject config = mobileConfig(appId, id);
        if (on) config.addProperty("member_id", str(requireMember(app(appId), token, null), "id"));
        else config.remove("member_id");
        JsonObject o = idOnly(id);
        o.addProperty("member_id", str(config, "member_id"));
        return o;
    }

    private JsonObject mobileConfig(String appId, String id) {
        JsonObject config = byId(app(appId), "mobile_configs", id);
        if (config == null) throw new Fail(404, "no mobile config " + id);
        return config;
    }

    // endregion

    // region podcast feed and files

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** GET /podcasts/{id}/rss: an RSS 2.0 feed of the podcast's episodes. */
    String rss(String podcastId) {
        JsonObject podcast = find(podcastId, List.of("podcasts")).item();
        StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
                .append("<rss version=\"2.0\" xmlns:itunes=\"http://www.itunes.com/dtds/podcast-1.0.dtd\">\n<channel>\n")
                .append("<title>").append(xml(str(podcast, "title"))).append("</title>\n")
                .append("<link>").append(xml(str(podcast, "web_url"))).append("</link>\n")
                .append("<description>").append(xml(str(podcast, "description"))).append("</description>\n")
                .append("<language>en</language>\n")
                .append("<itunes:image href=\"").append(xml(str(podcast, "image_url"))).append("\"/>\n")
                .append("<image><url>").append(xml(str(podcast, "image_url"))).append("</url><title>")
                .append(xml(str(podcast, "title"))).append("</title><link>").append(xml(str(podcast, "web_url"))).append("</link></image>\n");
        for (JsonElement e : arr(podcast, "episodes")) {
            JsonObject ep = e.getAsJsonObject();
            String audio = str(ep, "audio_url");
            x.append("<item>\n<title>").append(xml(str(ep, "title"))).append("</title>\n")
                    .append("<guid isPermaLink=\"false\">").append(xml(str(ep, "id"))).append("</guid>\n")
                    .append("<pubDate>").append(LocalDate.parse(str(ep, "date")).atTime(9, 0).atOffset(ZoneOffset.UTC).format(RSS_DATE)).append("</pubDate>\n")
                    .append("<description>").append(xml(str(ep, "description"))).append("</description>\n")
                    .append("<enclosure url=\"").append(xml(audio)).append("\" length=\"").append(fileSize(audio)).append("\" type=\"audio/mpeg\"/>\n")
                    .append("<itunes:image href=\"").append(xml(str(ep, "image_url"))).append("\"/>\n")
                    .append("<itunes:duration>").append(xml(str(ep, "duration"))).append("</itunes:duration>\n</item>\n");
        }
        return x.append("</channel>\n</rss>\n").toString();
    }

    private long fileSize(String url) {
        try {
            return url.startsWith("{base}/files/") ? Files.size(files.resolve(url.substring(13))) : 0;
        } catch (IOException e) {
            return 0;
        }
    }

    /** GET /files/{name}: a file of the data folder. */
    byte[] file(String name) {
        Path file = files.resolve(name).normalize();
        if (!files.equals(file.getParent()) || !Files.isRegularFile(file)) throw new Fail(404, "no file " + name);
        try {
            return Files.readAllBytes(file);
        } catch (IOException e) {
            throw new Fail(500, e.toString());
        }
    }

    // endregion
}
